package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class PublicMenuFactory implements PublicMenu2.PublicMenuCreator {
    public static final PublicMenuFactory INSTANCE = new PublicMenuFactory();

    private PublicMenuFactory() {
    }

    @Override
    public final PublicMenu2 create(Integer num, Integer num2, String str, String str2, String str3, String str4, Integer num3) {
        return (PublicMenu) new AutoValue_PublicMenu(num, num2, str, str2, str3, str4, num3);
    }
}
