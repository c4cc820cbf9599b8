package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class SessionFactory implements Session2.SessionCreator {
    public static final SessionFactory INSTANCE = new SessionFactory();

    private SessionFactory() {
    }

    @Override
    public final Session2 create(int i, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, Integer num, Integer num2, Integer num3, boolean z, int i2, int i3, Integer num4, Integer num5, String str11, boolean z2, boolean z3, String str12, int i4) {
        return (Session) new AutoValue_Session(i, str, str2, str3, str4, str5, str6, str7, str8, str9, str10, num, num2, num3, z, i2, i3, num4, num5, str11, z2, z3, str12, i4);
    }
}
