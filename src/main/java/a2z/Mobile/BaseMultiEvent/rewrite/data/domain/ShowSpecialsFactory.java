package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ShowSpecialsFactory implements ShowSpecial.ShowSpecialCreator {
    public static final ShowSpecialsFactory INSTANCE = new ShowSpecialsFactory();

    private ShowSpecialsFactory() {
    }

    @Override
    public final ShowSpecial create(long j, int i, String str, String str2, String str3, String str4, String str5, Long l) {
        return (ShowSpecials) new AutoValue_ShowSpecials(j, i, str, str2, str3, str4, str5, l);
    }
}
