/*
 * An immutable value type describing a map: an int id, optional width, height, display flag and
 * default flag, a required name, an image name and a row id. Map here is this package's own type,
 * not java.util.Map. Because the constructor rejects a null name, equals and hashCode can call
 * mapName's methods without a null check.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Map extends Map {

  private final int mapId;
  private final Integer mapWidth;
  private final Integer mapHeight;
  private final Integer displayOnPs;
  private final Boolean isDefault;
  private final String mapName;
  private final String imageName;
  private final Integer rowId;

  /**
   * mapId is a primitive int, so it can never be null and defaults to whatever the caller passes,
   * including 0.
   */
  $AutoValue_Map(
      int mapId,
      Integer mapWidth,
      Integer mapHeight,
      Integer displayOnPs,
      Boolean isDefault,
      String mapName,
      String imageName,
      Integer rowId) {
    this.mapId = mapId;
    this.mapWidth = mapWidth;
    this.mapHeight = mapHeight;
    this.displayOnPs = displayOnPs;
    this.isDefault = isDefault;
    // Fails fast on a null name. Without this check, equals and hashCode would throw later when
    // they dereference mapName.
    if (mapName == null) {
      throw new NullPointerException("Null mapname");
    }
    this.mapName = mapName;
    this.imageName = imageName;
    this.rowId = rowId;
  }

  @Override
  public int getMapId() {
    return mapId;
  }

  @Override
  public Integer getMapWidth() {
    return mapWidth;
  }

  @Override
  public Integer getMapHeight() {
    return mapHeight;
  }

  @Override
  public Integer getDisplayOnPs() {
    return displayOnPs;
  }

  @Override
  public Boolean getIsDefault() {
    return isDefault;
  }

  @Override
  public String getMapName() {
    return mapName;
  }

  @Override
  public String getImageName() {
    return imageName;
  }

  @Override
  public Integer getRowId() {
    return rowId;
  }

  @Override
  public String toString() {
    return "Map{"
        + "mapid=" + mapId + ", "
        + "mapw=" + mapWidth + ", "
        + "maph=" + mapHeight + ", "
        + "displayonps=" + displayOnPs + ", "
        + "isdefault=" + isDefault + ", "
        + "mapname=" + mapName + ", "
        + "imagename=" + imageName + ", "
        + "_id=" + rowId
        + "}";
  }

  /**
   * Matches any Map implementation through its getters. mapId is compared with == because it is a
   * primitive.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Map) {
      Map that = (Map) o;
      // Two nulls count as equal for each boxed field, for example two maps whose isDefault is
      // null. mapName needs no null branch because the constructor guarantees it is set.
      return (this.mapId == that.getMapId())
           && ((this.mapWidth == null) ? (that.getMapWidth() == null) : this.mapWidth.equals(that.getMapWidth()))
           && ((this.mapHeight == null) ? (that.getMapHeight() == null) : this.mapHeight.equals(that.getMapHeight()))
           && ((this.displayOnPs == null) ? (that.getDisplayOnPs() == null) : this.displayOnPs.equals(that.getDisplayOnPs()))
           && ((this.isDefault == null) ? (that.getIsDefault() == null) : this.isDefault.equals(that.getIsDefault()))
           && (this.mapName.equals(that.getMapName()))
           && ((this.imageName == null) ? (that.getImageName() == null) : this.imageName.equals(that.getImageName()))
           && ((this.rowId == null) ? (that.getRowId() == null) : this.rowId.equals(that.getRowId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR fold as equals, with null as 0. The int mapId is XORed in
    // directly: for mapId 5 the value after that step is 1000003 ^ 5 = 1000006. mapName
    // contributes its hash with no null guard.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= mapId;
    h$ *= 1000003;
    h$ ^= (mapWidth == null) ? 0 : this.mapWidth.hashCode();
    h$ *= 1000003;
    h$ ^= (mapHeight == null) ? 0 : this.mapHeight.hashCode();
    h$ *= 1000003;
    h$ ^= (displayOnPs == null) ? 0 : this.displayOnPs.hashCode();
    h$ *= 1000003;
    h$ ^= (isDefault == null) ? 0 : this.isDefault.hashCode();
    h$ *= 1000003;
    h$ ^= this.mapName.hashCode();
    h$ *= 1000003;
    h$ ^= (imageName == null) ? 0 : this.imageName.hashCode();
    h$ *= 1000003;
    h$ ^= (rowId == null) ? 0 : this.rowId.hashCode();
    return h$;
  }

}
