package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class AppointmentFactory implements AppointmentRecord.AppointmentCreator {
    public static final AppointmentFactory INSTANCE = new AppointmentFactory();

    private AppointmentFactory() {
    }

    @Override
    public final AppointmentRecord create(Integer num, String str, String str2, String str3, String str4, String str5, Integer num2, Integer num3, String str6, String str7, String str8, String str9, Integer num4, Integer num5, String str10, String str11, String str12, Boolean bool, Boolean bool2, Integer num6) {
        return (Appointment) new AutoValue_Appointment(num, str, str2, str3, str4, str5, num2, num3, str6, str7, str8, str9, num4, num5, str10, str11, str12, bool, bool2, num6);
    }
}
