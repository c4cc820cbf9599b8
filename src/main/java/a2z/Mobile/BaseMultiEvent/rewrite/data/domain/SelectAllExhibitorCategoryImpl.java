/*
 * Immutable result row that pairs an exhibitor's booth with a product category, a subcategory and
 * an exhibitor count, exposed through ExhibitorCategoryBuilder's accessors. exhibitorName and
 * boothLabel must be non-null. The category and subcategory ids and names may be null, and equals
 * and hashCode treat the two groups differently.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class SelectAllExhibitorCategoryImpl extends ExhibitorCategory.ExhibitorCategoryBuilder {
  private final long boothId;
  private final String exhibitorName;
  private final String boothLabel;
  private final Integer prodCatId;
  private final String prodCatName;
  private final Integer subProdCatId;
  private final String subProdCatName;
  private final long exhibitorCount;

  /**
   * Throws NullPointerException for a null exhibitorName or boothLabel; the two long fields take
   * any value, including 0 and negatives.
   */
  SelectAllExhibitorCategoryImpl(long boothId, String exhibitorName, String boothLabel, Integer prodCatId, String prodCatName, Integer subProdCatId, String subProdCatName, long exhibitorCount) {
    this.boothId = boothId;
    if (exhibitorName == null) {
      throw new NullPointerException("Null ExhibitorName");
    }
    this.exhibitorName = exhibitorName;
    if (boothLabel == null) {
      throw new NullPointerException("Null BoothLabel");
    }
    this.boothLabel = boothLabel;
    this.prodCatId = prodCatId;
    this.prodCatName = prodCatName;
    this.subProdCatId = subProdCatId;
    this.subProdCatName = subProdCatName;
    this.exhibitorCount = exhibitorCount;
  }

  @Override
  public long boothId() {
    return boothId;
  }

  @Override
  public String exhibitorName() {
    return exhibitorName;
  }

  @Override
  public String boothLabel() {
    return boothLabel;
  }

  @Override
  public Integer prodCatId() {
    return prodCatId;
  }

  @Override
  public String prodCatName() {
    return prodCatName;
  }

  @Override
  public Integer subProdCatId() {
    return subProdCatId;
  }

  @Override
  public String subProdCatName() {
    return subProdCatName;
  }

  @Override
  public long exhibitorCount() {
    return exhibitorCount;
  }

  @Override
  public String toString() {
    return "Select_all_exhibitor_category_with_count{"
        + "BoothID=" + boothId
        + ", ExhibitorName=" + exhibitorName
        + ", BoothLabel=" + boothLabel
        + ", ProdCatID=" + prodCatId
        + ", ProdCatName=" + prodCatName
        + ", SubProdCatID=" + subProdCatId
        + ", SubProdCatName=" + subProdCatName
        + ", ExhibitorCount=" + exhibitorCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ExhibitorCategoryBuilder and compares through its accessors: longs with ==,
    // required strings with equals, and the nullable category fields null-safely.
    if (o instanceof ExhibitorCategory.ExhibitorCategoryBuilder) {
      ExhibitorCategory.ExhibitorCategoryBuilder that = (ExhibitorCategory.ExhibitorCategoryBuilder) o;
      return (this.boothId == that.boothId())
           && (this.exhibitorName.equals(that.exhibitorName()))
           && (this.boothLabel.equals(that.boothLabel()))
           && (this.prodCatId == null ? that.prodCatId() == null : this.prodCatId.equals(that.prodCatId()))
           && (this.prodCatName == null ? that.prodCatName() == null : this.prodCatName.equals(that.prodCatName()))
           && (this.subProdCatId == null ? that.subProdCatId() == null : this.subProdCatId.equals(that.subProdCatId()))
           && (this.subProdCatName == null ? that.subProdCatName() == null : this.subProdCatName.equals(that.subProdCatName()))
           && (this.exhibitorCount == that.exhibitorCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each long is folded to an int by XORing its two halves. A boothId of 42 contributes 42, and
    // -1 folds to 0 because both halves are all ones.
    h = h * 1000003 ^ (int) ((this.boothId >>> 32) ^ this.boothId);
    h = h * 1000003 ^ this.exhibitorName.hashCode();
    h = h * 1000003 ^ this.boothLabel.hashCode();
    // A null category field contributes 0, matching equals, which treats two nulls as equal.
    h = h * 1000003 ^ (this.prodCatId == null ? 0 : this.prodCatId.hashCode());
    h = h * 1000003 ^ (this.prodCatName == null ? 0 : this.prodCatName.hashCode());
    h = h * 1000003 ^ (this.subProdCatId == null ? 0 : this.subProdCatId.hashCode());
    h = h * 1000003 ^ (this.subProdCatName == null ? 0 : this.subProdCatName.hashCode());
    h = h * 1000003 ^ (int) ((this.exhibitorCount >>> 32) ^ this.exhibitorCount);
    return h;
  }
}
