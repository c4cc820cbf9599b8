package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class BoothFactory implements Booth2.BoothCreator {
    public static final BoothFactory INSTANCE = new BoothFactory();

    private BoothFactory() {
    }

    @Override
    public final Booth2 create(int i, int i2, String str, String str2, String str3, int i3, int i4, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, String str16, String str17, String str18, String str19, Integer num, String str20, String str21, Integer num2, String str22, Integer num3, String str23, Integer num4, String str24, Integer num5, Integer num6, Integer num7, Integer num8, Boolean bool, Boolean bool2, String str25, Integer num9, Boolean bool3, Boolean bool4, String str26, String str27) {
        return (Booth) new AutoValue_Booth(i, i2, str, str2, str3, i3, i4, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14, str15, str16, str17, str18, str19, num, str20, str21, num2, str22, num3, str23, num4, str24, num5, num6, num7, num8, bool, bool2, str25, num9, bool3, bool4, str26, str27);
    }
}
