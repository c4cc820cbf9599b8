package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class NavigationFactory implements NavigationBase.NavigationCreator {
    public static final NavigationFactory INSTANCE = new NavigationFactory();

    private NavigationFactory() {
    }

    @Override
    public final NavigationBase create(Integer num, int i, String str, boolean z, int i2, String str2, String str3, String str4, String str5, String str6, Integer num2, String str7, boolean z2, boolean z3, boolean z4) {
        return (Navigation) new AutoValue_Navigation(num, i, str, z, i2, str2, str3, str4, str5, str6, num2, str7, z2, z3, z4);
    }
}
