/*
 * An immutable value type holding eight exhibitor-category properties, each a nullable Integer or
 * String. equals and hashCode both cover all eight fields in declaration order, so instances with
 * matching values can be used as equal map keys or set members.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_ExhibitorCategory extends ExhibitorCategory {

  private final Integer prodCatId;
  private final String prodCatName;
  private final String exhibitorName;
  private final Integer boothId;
  private final String boothLabel;
  private final Integer subProdCatId;
  private final String subProdCatName;
  private final Integer exhibitorCount;

  /**
   * Accepts null for every argument, and the other methods rely on that. Every comparison and hash
   * step below checks for null before dereferencing a field.
   */
  $AutoValue_ExhibitorCategory(
      Integer prodCatId,
      String prodCatName,
      String exhibitorName,
      Integer boothId,
      String boothLabel,
      Integer subProdCatId,
      String subProdCatName,
      Integer exhibitorCount) {
    this.prodCatId = prodCatId;
    this.prodCatName = prodCatName;
    this.exhibitorName = exhibitorName;
    this.boothId = boothId;
    this.boothLabel = boothLabel;
    this.subProdCatId = subProdCatId;
    this.subProdCatName = subProdCatName;
    this.exhibitorCount = exhibitorCount;
  }

  @Override
  public Integer getProdCatId() {
    return prodCatId;
  }

  @Override
  public String getProdCatName() {
    return prodCatName;
  }

  @Override
  public String getExhibitorName() {
    return exhibitorName;
  }

  @Override
  public Integer getBoothId() {
    return boothId;
  }

  @Override
  public String getBoothLabel() {
    return boothLabel;
  }

  @Override
  public Integer getSubProdCatId() {
    return subProdCatId;
  }

  @Override
  public String getSubProdCatName() {
    return subProdCatName;
  }

  @Override
  public Integer getExhibitorCount() {
    return exhibitorCount;
  }

  /**
   * Builds a one-line debug string from all eight fields in declaration order. Null fields appear
   * as the text null.
   */
  @Override
  public String toString() {
    return "ExhibitorCategory{"
        + "BoothID=" + prodCatId + ", "
        + "ExhibitorName=" + prodCatName + ", "
        + "BoothLabel=" + exhibitorName + ", "
        + "ProdCatID=" + boothId + ", "
        + "ProdCatName=" + boothLabel + ", "
        + "SubProdCatID=" + subProdCatId + ", "
        + "SubProdCatName=" + subProdCatName + ", "
        + "ExhibitorCount=" + exhibitorCount
        + "}";
  }

  /**
   * Accepts any ExhibitorCategory, not only this class, and reads the other side through its
   * getters. A subclass that overrides a getter is therefore compared by what that getter returns.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExhibitorCategory) {
      ExhibitorCategory that = (ExhibitorCategory) o;
      // In each clause, two nulls count as equal and otherwise the field's own equals decides.
      // Integer 5 therefore equals another Integer 5 even when the two are different boxes. The &&
      // chain stops at the first field that differs.
      return ((this.prodCatId == null) ? (that.getProdCatId() == null) : this.prodCatId.equals(that.getProdCatId()))
           && ((this.prodCatName == null) ? (that.getProdCatName() == null) : this.prodCatName.equals(that.getProdCatName()))
           && ((this.exhibitorName == null) ? (that.getExhibitorName() == null) : this.exhibitorName.equals(that.getExhibitorName()))
           && ((this.boothId == null) ? (that.getBoothId() == null) : this.boothId.equals(that.getBoothId()))
           && ((this.boothLabel == null) ? (that.getBoothLabel() == null) : this.boothLabel.equals(that.getBoothLabel()))
           && ((this.subProdCatId == null) ? (that.getSubProdCatId() == null) : this.subProdCatId.equals(that.getSubProdCatId()))
           && ((this.subProdCatName == null) ? (that.getSubProdCatName() == null) : this.subProdCatName.equals(that.getSubProdCatName()))
           && ((this.exhibitorCount == null) ? (that.getExhibitorCount() == null) : this.exhibitorCount.equals(that.getExhibitorCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, with
    // null counting as 0. With prodCatId null, the first step leaves 1 * 1000003 ^ 0 = 1000003.
    // The multiplications overflow and wrap as Java defines, so negative results are normal. The
    // field order matches equals, which keeps equal objects on equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (prodCatId == null) ? 0 : this.prodCatId.hashCode();
    h$ *= 1000003;
    h$ ^= (prodCatName == null) ? 0 : this.prodCatName.hashCode();
    h$ *= 1000003;
    h$ ^= (exhibitorName == null) ? 0 : this.exhibitorName.hashCode();
    h$ *= 1000003;
    h$ ^= (boothId == null) ? 0 : this.boothId.hashCode();
    h$ *= 1000003;
    h$ ^= (boothLabel == null) ? 0 : this.boothLabel.hashCode();
    h$ *= 1000003;
    h$ ^= (subProdCatId == null) ? 0 : this.subProdCatId.hashCode();
    h$ *= 1000003;
    h$ ^= (subProdCatName == null) ? 0 : this.subProdCatName.hashCode();
    h$ *= 1000003;
    h$ ^= (exhibitorCount == null) ? 0 : this.exhibitorCount.hashCode();
    return h$;
  }

}
