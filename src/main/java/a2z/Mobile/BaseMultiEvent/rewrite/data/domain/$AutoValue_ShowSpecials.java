/*
 * Holds one show special with a primitive long id, a primitive int booth id, five nullable Strings
 * and a nullable Long row id. Values are fixed at construction and read through getters. equals,
 * hashCode and toString combine every field. equals compares the primitives with == and the
 * objects null-safely, reading the other side through its getters, so any ShowSpecials with the
 * same content is equal.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_ShowSpecials extends ShowSpecials {

  private final long ssId;
  private final int boothId;
  private final String boothLabel;
  private final String exhibitorName;
  private final String ssTitle;
  private final String ssBody;
  private final String ssDate;
  private final Long rowId;

  /**
   * ssId and boothId are primitives and can never be null. The five Strings and rowId are stored
   * without checks and may be null.
   */
  $AutoValue_ShowSpecials(
      final long ssId,
      final int boothId,
      final String boothLabel,
      final String exhibitorName,
      final String ssTitle,
      final String ssBody,
      final String ssDate,
      final Long rowId) {
    this.ssId = ssId;
    this.boothId = boothId;
    this.boothLabel = boothLabel;
    this.exhibitorName = exhibitorName;
    this.ssTitle = ssTitle;
    this.ssBody = ssBody;
    this.ssDate = ssDate;
    this.rowId = rowId;
  }

  @Override
  public long getSsid() {
    return ssId;
  }

  @Override
  public int getBoothId() {
    return boothId;
  }

  @Override
  public String getBoothLabel() {
    return boothLabel;
  }

  @Override
  public String getExhibitorName() {
    return exhibitorName;
  }

  @Override
  public String getSsTitle() {
    return ssTitle;
  }

  @Override
  public String getSsBody() {
    return ssBody;
  }

  @Override
  public String getSsDate() {
    return ssDate;
  }

  @Override
  public Long getRowId() {
    return rowId;
  }

  @Override
  public String toString() {
    // The long ssId prints as a decimal number, and a null rowId prints as _id=null.
    return "ShowSpecials{"
        + "SSID=" + ssId + ", "
        + "BoothID=" + boothId + ", "
        + "BoothLabel=" + boothLabel + ", "
        + "ExhibitorName=" + exhibitorName + ", "
        + "SSTitle=" + ssTitle + ", "
        + "SSBody=" + ssBody + ", "
        + "SSDate=" + ssDate + ", "
        + "_id=" + rowId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShowSpecials) {
      ShowSpecials that = (ShowSpecials) o;
      // The two primitive fields are compared with ==, which avoids boxing. The remaining fields
      // use null-safe equals.
      return (this.ssId == that.getSsid())
          && (this.boothId == that.getBoothId())
          && ((this.boothLabel == null) ? (that.getBoothLabel() == null) : this.boothLabel.equals(that.getBoothLabel()))
          && ((this.exhibitorName == null) ? (that.getExhibitorName() == null) : this.exhibitorName.equals(that.getExhibitorName()))
          && ((this.ssTitle == null) ? (that.getSsTitle() == null) : this.ssTitle.equals(that.getSsTitle()))
          && ((this.ssBody == null) ? (that.getSsBody() == null) : this.ssBody.equals(that.getSsBody()))
          && ((this.ssDate == null) ? (that.getSsDate() == null) : this.ssDate.equals(that.getSsDate()))
          && ((this.rowId == null) ? (that.getRowId() == null) : this.rowId.equals(that.getRowId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The long is folded to an int by XORing its high and low 32-bit halves, which matches
    // Long.hashCode. Ids from 0 to 2^31-1 contribute themselves. An id of 4294967297 has halves 1
    // and 1, so it contributes 0.
    h ^= (int) ((ssId >>> 32) ^ ssId);
    h *= 1000003;
    // An int's own value serves as its hash, so boothId is XORed in directly.
    h ^= boothId;
    h *= 1000003;
    h ^= (boothLabel == null) ? 0 : this.boothLabel.hashCode();
    h *= 1000003;
    h ^= (exhibitorName == null) ? 0 : this.exhibitorName.hashCode();
    h *= 1000003;
    h ^= (ssTitle == null) ? 0 : this.ssTitle.hashCode();
    h *= 1000003;
    h ^= (ssBody == null) ? 0 : this.ssBody.hashCode();
    h *= 1000003;
    h ^= (ssDate == null) ? 0 : this.ssDate.hashCode();
    h *= 1000003;
    h ^= (rowId == null) ? 0 : this.rowId.hashCode();
    return h;
  }

}
