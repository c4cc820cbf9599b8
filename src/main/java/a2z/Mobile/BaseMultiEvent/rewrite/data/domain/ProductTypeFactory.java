/*
 * Creates ProductType2 values through the single INSTANCE. create forwards its five arguments to
 * AutoValue_ProductType, and all three numeric ones are boxed Integer and may be null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ProductTypeFactory implements ProductType2.ProductTypeModel {
    public static final ProductTypeFactory INSTANCE = new ProductTypeFactory();

    private ProductTypeFactory() {
    }

    public final ProductType2 create(Integer productTypeId, String productTypeName, Integer productId, String imageName, Integer productCount) {
        return new AutoValue_ProductType(productTypeId, productTypeName, productId, imageName, productCount);
    }
}
