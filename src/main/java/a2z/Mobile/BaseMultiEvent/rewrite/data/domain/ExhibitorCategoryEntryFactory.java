package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ExhibitorCategoryEntryFactory implements ExhibitorCategory2.ExhibitorCategoryCreator {
    public static final ExhibitorCategoryEntryFactory INSTANCE = new ExhibitorCategoryEntryFactory();

    private ExhibitorCategoryEntryFactory() {
    }

    @Override
    public final ExhibitorCategory2.ExhibitorCategoryRow create(long j, String str, String str2, Integer num, String str3, Integer num2, String str4, long j2) {
        return (ExhibitorCategory.Builder) new SelectAllExhibitorCategoryImpl(j, str, str2, num, str3, num2, str4, j2);
    }
}
