/*
 * Builds ProductBase values for a ProductBase.ProductCreator caller. The create method of the
 * single INSTANCE forwards its fourteen arguments to AutoValue_Product without checks.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ProductFactory implements ProductBase.ProductCreator {
    public static final ProductFactory INSTANCE = new ProductFactory();

    private ProductFactory() {
    }

    /**
     * Only productId is primitive, and boothId and coId are boxed and may be null. The URL strings
     * sit side by side, so their order must match the constructor.
     */
    @Override
    public final ProductBase create(int productId, Integer boothId, String productName, String exhibitorName, String boothNumber, String shortDescription, String description, String imageUrl, String thumbnailUrl, String logoUrl, String websiteUrl, String keywords, String descriptionHtml, Integer coId) {
        return new AutoValue_Product(productId, boothId, productName, exhibitorName, boothNumber, shortDescription, description, imageUrl, thumbnailUrl, logoUrl, websiteUrl, keywords, descriptionHtml, coId);
    }
}
