package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ExhibitorCategoryFactory implements ExhibitorCategory2.ExhibitorCategoryModel {
    public static final ExhibitorCategoryFactory INSTANCE = new ExhibitorCategoryFactory();

    private ExhibitorCategoryFactory() {
    }

    public final ExhibitorCategory2 create(Integer num, String str, String str2, Integer num2, String str3, Integer num3, String str4, Integer num4) {
        return (ExhibitorCategory) new AutoValue_ExhibitorCategory(num, str, str2, num2, str3, num3, str4, num4);
    }
}
