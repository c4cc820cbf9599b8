package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_ExhibitorCategory extends ExhibitorCategory {

  private final Integer boothId;
  private final String exhibitorName;
  private final String boothLabel;
  private final Integer prodCatId;
  private final String prodCatName;
  private final Integer subProdCatId;
  private final String subProdCatName;
  private final Integer exhibitorCount;

  $AutoValue_ExhibitorCategory(
      Integer boothId,
      String exhibitorName,
      String boothLabel,
      Integer prodCatId,
      String prodCatName,
      Integer subProdCatId,
      String subProdCatName,
      Integer exhibitorCount) {
    this.boothId = boothId;
    this.exhibitorName = exhibitorName;
    this.boothLabel = boothLabel;
    this.prodCatId = prodCatId;
    this.prodCatName = prodCatName;
    this.subProdCatId = subProdCatId;
    this.subProdCatName = subProdCatName;
    this.exhibitorCount = exhibitorCount;
  }

  @Override
  public Integer getProdCatId() {
    return boothId;
  }

  @Override
  public String getProdCatName() {
    return exhibitorName;
  }

  @Override
  public String getExhibitorName() {
    return boothLabel;
  }

  @Override
  public Integer getBoothId() {
    return prodCatId;
  }

  @Override
  public String getBoothLabel() {
    return prodCatName;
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

  @Override
  public String toString() {
    return "ExhibitorCategory{"
        + "BoothID=" + boothId + ", "
        + "ExhibitorName=" + exhibitorName + ", "
        + "BoothLabel=" + boothLabel + ", "
        + "ProdCatID=" + prodCatId + ", "
        + "ProdCatName=" + prodCatName + ", "
        + "SubProdCatID=" + subProdCatId + ", "
        + "SubProdCatName=" + subProdCatName + ", "
        + "ExhibitorCount=" + exhibitorCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExhibitorCategory) {
      ExhibitorCategory that = (ExhibitorCategory) o;
      return ((this.boothId == null) ? (that.getProdCatId() == null) : this.boothId.equals(that.getProdCatId()))
           && ((this.exhibitorName == null) ? (that.getProdCatName() == null) : this.exhibitorName.equals(that.getProdCatName()))
           && ((this.boothLabel == null) ? (that.getExhibitorName() == null) : this.boothLabel.equals(that.getExhibitorName()))
           && ((this.prodCatId == null) ? (that.getBoothId() == null) : this.prodCatId.equals(that.getBoothId()))
           && ((this.prodCatName == null) ? (that.getBoothLabel() == null) : this.prodCatName.equals(that.getBoothLabel()))
           && ((this.subProdCatId == null) ? (that.getSubProdCatId() == null) : this.subProdCatId.equals(that.getSubProdCatId()))
           && ((this.subProdCatName == null) ? (that.getSubProdCatName() == null) : this.subProdCatName.equals(that.getSubProdCatName()))
           && ((this.exhibitorCount == null) ? (that.getExhibitorCount() == null) : this.exhibitorCount.equals(that.getExhibitorCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (boothId == null) ? 0 : this.boothId.hashCode();
    h$ *= 1000003;
    h$ ^= (exhibitorName == null) ? 0 : this.exhibitorName.hashCode();
    h$ *= 1000003;
    h$ ^= (boothLabel == null) ? 0 : this.boothLabel.hashCode();
    h$ *= 1000003;
    h$ ^= (prodCatId == null) ? 0 : this.prodCatId.hashCode();
    h$ *= 1000003;
    h$ ^= (prodCatName == null) ? 0 : this.prodCatName.hashCode();
    h$ *= 1000003;
    h$ ^= (subProdCatId == null) ? 0 : this.subProdCatId.hashCode();
    h$ *= 1000003;
    h$ ^= (subProdCatName == null) ? 0 : this.subProdCatName.hashCode();
    h$ *= 1000003;
    h$ ^= (exhibitorCount == null) ? 0 : this.exhibitorCount.hashCode();
    return h$;
  }

}
