/*
 * Holds one media asset row with its booth and exhibitor details as an immutable value, read
 * through the MediaLibrary.Builder getters. The constructor rejects null for the asset id, asset
 * type, exhibitor name and booth label. It accepts null for the media id, title and date added.
 * equals, hashCode and toString cover all nine fields, and equals compares through base-type
 * getters.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class BoothMediaAsset extends MediaLibrary.Builder {
  private final Integer mediaId;
  private final int companyId;
  private final int boothId;
  private final String externalAssetId;
  private final String externalAssetType;
  private final String title;
  private final String dateAdded;
  private final String exhibitorName;
  private final String boothLabel;

  BoothMediaAsset(
      Integer mediaId,
      int companyId,
      int boothId,
      String externalAssetId,
      String externalAssetType,
      String title,
      String dateAdded,
      String exhibitorName,
      String boothLabel) {
    this.mediaId = mediaId;
    this.companyId = companyId;
    this.boothId = boothId;
    // Each check throws a NullPointerException that names the column, e.g. "Null ExternalAssetID",
    // so a row missing that value fails at construction rather than later.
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
    if (exhibitorName == null) {
      throw new NullPointerException("Null ExhibitorName");
    }
    this.exhibitorName = exhibitorName;
    if (boothLabel == null) {
      throw new NullPointerException("Null BoothLabel");
    }
    this.boothLabel = boothLabel;
  }

  @Override
  public Integer getId() {
    return mediaId;
  }

  @Override
  public int getCoId() {
    return companyId;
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
    // Fields are labelled with their column names, and null fields print as "null", e.g.
    // "Select_all_media{_id=null, CoID=3, ...}".
    return "Select_all_media{"
      + "_id=" + mediaId + ", "
      + "CoID=" + companyId + ", "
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
    // The other object is read through its getters, so a different MediaLibrary.Builder with the
    // same nine values counts as equal.
    if (o instanceof MediaLibrary.Builder) {
      MediaLibrary.Builder that = (MediaLibrary.Builder) o;
      // The nullable fields treat two nulls as equal. The four fields the constructor guarantees
      // non-null are compared with equals directly.
      return ((this.mediaId == null) ? (that.getId() == null) : this.mediaId.equals(that.getId()))
           && (this.companyId == that.getCoId())
           && (this.boothId == that.getBoothId())
           && (this.externalAssetId.equals(that.getExternalAssetId()))
           && (this.externalAssetType.equals(that.getExternalAssetType()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.dateAdded == null) ? (that.getDateAdded() == null) : this.dateAdded.equals(that.getDateAdded()))
           && (this.exhibitorName.equals(that.getExhibitorName()))
           && (this.boothLabel.equals(that.getBoothLabel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field in turn multiplies the running value by 1000003 and then XORs in the field's
    // hash, using 0 for null, so the same values always give the same hash. int fields are XORed
    // in as they are, so companyId 3 contributes 3.
    int h = 1;
    h *= 1000003;
    h ^= (mediaId == null) ? 0 : this.mediaId.hashCode();
    h *= 1000003;
    h ^= this.companyId;
    h *= 1000003;
    h ^= this.boothId;
    h *= 1000003;
    h ^= this.externalAssetId.hashCode();
    h *= 1000003;
    h ^= this.externalAssetType.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (dateAdded == null) ? 0 : this.dateAdded.hashCode();
    h *= 1000003;
    h ^= this.exhibitorName.hashCode();
    h *= 1000003;
    h ^= this.boothLabel.hashCode();
    return h;
  }
}
