/*
 * Holds one product type with its name, product id, image and product count as an immutable value,
 * read through the ProductType.Builder getters. No constructor argument is null-checked. Equality,
 * hash and text form cover all five fields in the same order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class ProductTypeCount extends ProductType.Builder {
  private final Integer productTypeId;
  private final String productTypeName;
  private final long productId;
  private final String imageName;
  private final long productCount;

  ProductTypeCount(Integer productTypeId, String productTypeName, long productId, String imageName, long productCount) {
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
  public long getProductId() {
    return productId;
  }

  @Override
  public String getImageName() {
    return imageName;
  }

  @Override
  public long getProductCount() {
    return productCount;
  }

  @Override
  public String toString() {
    // Fields are labelled with their column names, and null fields print as "null".
    return "Select_product_type_count{"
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
    // The other object is compared through its getters, so any ProductType.Builder with the same
    // five values is equal. Two null references count as equal.
    if (o instanceof ProductType.Builder) {
      ProductType.Builder that = (ProductType.Builder) o;
      return ((this.productTypeId == null) ? (that.getProductTypeId() == null) : this.productTypeId.equals(that.getProductTypeId()))
           && ((this.productTypeName == null) ? (that.getProductTypeName() == null) : this.productTypeName.equals(that.getProductTypeName()))
           && (this.productId == that.getProductId())
           && ((this.imageName == null) ? (that.getImageName() == null) : this.imageName.equals(that.getImageName()))
           && (this.productCount == that.getProductCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (productTypeId == null) ? 0 : this.productTypeId.hashCode();
    h *= 1000003;
    h ^= (productTypeName == null) ? 0 : this.productTypeName.hashCode();
    h *= 1000003;
    // A long is folded to an int by XOR-ing its upper 32 bits into its lower bits before the cast.
    // productId 5 gives 5, while 4294967297 gives 1 XOR 4294967297, whose low 32 bits are 0.
    h ^= (int) ((productId >>> 32) ^ productId);
    h *= 1000003;
    h ^= (imageName == null) ? 0 : this.imageName.hashCode();
    h *= 1000003;
    // productCount is folded the same way, so counts that differ only in their upper bits can
    // still collide.
    h ^= (int) ((productCount >>> 32) ^ productCount);
    return h;
  }
}
