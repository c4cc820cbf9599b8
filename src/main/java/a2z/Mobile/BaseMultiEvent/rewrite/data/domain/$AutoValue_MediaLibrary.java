/*
 * An immutable value type for a media-library asset. It holds a nullable row id, int company and
 * booth ids, a required external asset id and type, and optional title, date, exhibitor name and
 * booth label. The two required strings are checked in the constructor so that equals and hashCode
 * can use them directly.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_MediaLibrary extends MediaLibrary {

  private final Integer rowId;
  private final int coId;
  private final int boothId;
  private final String externalAssetId;
  private final String externalAssetType;
  private final String title;
  private final String dateAdded;
  private final String exhibitorName;
  private final String boothLabel;

  /**
   * coId and boothId are primitives and cannot be null. rowId and the optional strings may be
   * null.
   */
  $AutoValue_MediaLibrary(
      Integer rowId,
      int coId,
      int boothId,
      String externalAssetId,
      String externalAssetType,
      String title,
      String dateAdded,
      String exhibitorName,
      String boothLabel) {
    this.rowId = rowId;
    this.coId = coId;
    this.boothId = boothId;
    // Both external asset fields are rejected when null, so a MediaLibrary cannot exist without
    // them. The exception message names the missing field.
    if (externalAssetId == null) {
      throw new NullPointerException("Null ExternalAssetID");
    }
    this.externalAssetId = externalAssetId;
    if (externalAssetType == null) {
      throw new NullPointerException("Null ExternalAssetType");
    }
    this.externalAssetType = externalAssetType;
    this.title = title;
    this.dateAdded = dateAdded;
    this.exhibitorName = exhibitorName;
    this.boothLabel = boothLabel;
  }

  /**
   * The stored rowId is exposed as getId, and equals compares it against the other object's getId.
   */
  @Override
  public Integer getId() {
    return rowId;
  }

  @Override
  public int getCoId() {
    return coId;
  }

  @Override
  public int getBoothId() {
    return boothId;
  }

  @Override
  public String getExternalAssetId() {
    return externalAssetId;
  }

  @Override
  public String getExternalAssetType() {
    return externalAssetType;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDateAdded() {
    return dateAdded;
  }

  @Override
  public String getExhibitorName() {
    return exhibitorName;
  }

  @Override
  public String getBoothLabel() {
    return boothLabel;
  }

  @Override
  public String toString() {
    return "MediaLibrary{"
        + "_id=" + rowId + ", "
        + "CoID=" + coId + ", "
        + "BoothID=" + boothId + ", "
        + "ExternalAssetID=" + externalAssetId + ", "
        + "ExternalAssetType=" + externalAssetType + ", "
        + "Title=" + title + ", "
        + "DateAdded=" + dateAdded + ", "
        + "ExhibitorName=" + exhibitorName + ", "
        + "BoothLabel=" + boothLabel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any MediaLibrary implementation through its getters. The int ids use ==, the two
    // required strings use equals directly, and every other field treats two nulls as equal.
    if (o instanceof MediaLibrary) {
      MediaLibrary that = (MediaLibrary) o;
      return ((this.rowId == null) ? (that.getId() == null) : this.rowId.equals(that.getId()))
           && (this.coId == that.getCoId())
           && (this.boothId == that.getBoothId())
           && (this.externalAssetId.equals(that.getExternalAssetId()))
           && (this.externalAssetType.equals(that.getExternalAssetType()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.dateAdded == null) ? (that.getDateAdded() == null) : this.dateAdded.equals(that.getDateAdded()))
           && ((this.exhibitorName == null) ? (that.getExhibitorName() == null) : this.exhibitorName.equals(that.getExhibitorName()))
           && ((this.boothLabel == null) ? (that.getBoothLabel() == null) : this.boothLabel.equals(that.getBoothLabel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the nine fields in the same order as equals, multiplying by 1000003 before each XOR,
    // with null as 0. The int ids are XORed in as they are. With rowId null and coId 3, the value
    // after coId is (1000003 * 1000003, wrapped to int) ^ 3. The two required strings are hashed
    // without a null guard.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (rowId == null) ? 0 : this.rowId.hashCode();
    h$ *= 1000003;
    h$ ^= coId;
    h$ *= 1000003;
    h$ ^= boothId;
    h$ *= 1000003;
    h$ ^= this.externalAssetId.hashCode();
    h$ *= 1000003;
    h$ ^= this.externalAssetType.hashCode();
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : this.title.hashCode();
    h$ *= 1000003;
    h$ ^= (dateAdded == null) ? 0 : this.dateAdded.hashCode();
    h$ *= 1000003;
    h$ ^= (exhibitorName == null) ? 0 : this.exhibitorName.hashCode();
    h$ *= 1000003;
    h$ ^= (boothLabel == null) ? 0 : this.boothLabel.hashCode();
    return h$;
  }

}
