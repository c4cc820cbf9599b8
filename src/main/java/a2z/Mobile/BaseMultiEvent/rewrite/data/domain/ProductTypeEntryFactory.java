package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ProductTypeEntryFactory implements ProductType2.ProductTypeCreator {
    public static final ProductTypeEntryFactory INSTANCE = new ProductTypeEntryFactory();

    private ProductTypeEntryFactory() {
    }

    @Override
    public final ProductType2.ProductTypeRow create(Integer num, String str, long j, String str2, long j2) {
        return (ProductType.Builder) new ProductTypeCount(num, str, j, str2, j2);
    }
}
