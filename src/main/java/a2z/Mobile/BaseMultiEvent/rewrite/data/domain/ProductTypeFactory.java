package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ProductTypeFactory implements ProductType2.ProductTypeModel {
    public static final ProductTypeFactory INSTANCE = new ProductTypeFactory();

    private ProductTypeFactory() {
    }

    public final ProductType2 create(Integer num, String str, Integer num2, String str2, Integer num3) {
        return (ProductType) new AutoValue_ProductType(num, str, num2, str2, num3);
    }
}
