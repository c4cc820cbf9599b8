/*
 * Produces ProductType2.ProductTypeRow results through the shared INSTANCE, each a new
 * ProductTypeCount. productId and productCount arrive as primitive longs, so neither may be null,
 * unlike productTypeId.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ProductTypeEntryFactory implements ProductType2.ProductTypeCreator {
    public static final ProductTypeEntryFactory INSTANCE = new ProductTypeEntryFactory();

    private ProductTypeEntryFactory() {
    }

    @Override
    public final ProductType2.ProductTypeRow create(Integer productTypeId, String productTypeName, long productId, String imageName, long productCount) {
        return new ProductTypeCount(productTypeId, productTypeName, productId, imageName, productCount);
    }
}
