package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ProductFactory implements ProductBase.ProductCreator {
    public static final ProductFactory INSTANCE = new ProductFactory();

    private ProductFactory() {
    }

    @Override
    public final ProductBase create(int i, Integer num, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, Integer num2) {
        return (Product) new AutoValue_Product(i, num, str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, num2);
    }
}
