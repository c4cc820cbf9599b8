/*
 * Holds five product-type values, fixed at construction, with getters, toString, equals and
 * hashCode over all five. Every field is a boxed or String reference that may be null. Unlike the
 * product and press-release types it has no primitive field, so each comparison and hash step
 * guards against null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_ProductType extends ProductType {

  /**
   * All five fields accept null, including the two ids and the count.
   */
  private final Integer productTypeId;
  private final String productTypeName;
  private final Integer productId;
  private final String imageName;
  private final Integer productCount;

  $AutoValue_ProductType(
      Integer productTypeId,
      String productTypeName,
      Integer productId,
      String imageName,
      Integer productCount) {
    this.productTypeId = productTypeId;
    this.productTypeName = productTypeName;
    this.productId = productId;
    this.imageName = imageName;
    this.productCount = productCount;
  }

  @Override
  public Integer getProductTypeId() {
    return productTypeId;
  }

  @Override
  public String getProductTypeName() {
    return productTypeName;
  }

  @Override
  public Integer getProductId() {
    return productId;
  }

  @Override
  public String getImageName() {
    return imageName;
  }

  @Override
  public Integer getProductCount() {
    return productCount;
  }

  @Override
  public String toString() {
    // Prints the ids under the labels ProductTypeID and ProductID, and a null field as the text
    // null.
    return "ProductType{"
        + "ProductTypeID=" + productTypeId + ", "
        + "ProductTypeName=" + productTypeName + ", "
        + "ProductID=" + productId + ", "
        + "ImageName=" + imageName + ", "
        + "ProductCount=" + productCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductType) {
      ProductType that = (ProductType) o;
      // Compares each field null-safely with equals; any ProductType with matching getters counts
      // as equal.
      return ((this.productTypeId == null) ? (that.getProductTypeId() == null) : this.productTypeId.equals(that.getProductTypeId()))
          && ((this.productTypeName == null) ? (that.getProductTypeName() == null) : this.productTypeName.equals(that.getProductTypeName()))
          && ((this.productId == null) ? (that.getProductId() == null) : this.productId.equals(that.getProductId()))
          && ((this.imageName == null) ? (that.getImageName() == null) : this.imageName.equals(that.getImageName()))
          && ((this.productCount == null) ? (that.getProductCount() == null) : this.productCount.equals(that.getProductCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme as the other value types; a null field
    // contributes 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (productTypeId == null) ? 0 : productTypeId.hashCode();
    h$ *= 1000003;
    h$ ^= (productTypeName == null) ? 0 : productTypeName.hashCode();
    h$ *= 1000003;
    h$ ^= (productId == null) ? 0 : productId.hashCode();
    h$ *= 1000003;
    h$ ^= (imageName == null) ? 0 : imageName.hashCode();
    h$ *= 1000003;
    h$ ^= (productCount == null) ? 0 : productCount.hashCode();
    // With every field null the result is 1 multiplied by 1000003 five times, wrapped to int.
    return h$;
  }

}
