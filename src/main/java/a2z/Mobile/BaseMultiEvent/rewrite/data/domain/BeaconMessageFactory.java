package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class BeaconMessageFactory implements BeaconMessageRow.BeaconMessageCreator {
    public static final BeaconMessageFactory INSTANCE = new BeaconMessageFactory();

    private BeaconMessageFactory() {
    }

    @Override
    public final BeaconMessageRow create(int i, Integer num, Integer num2, String str, String str2, String str3, String str4, String str5, Integer num3, String str6, Integer num4, Integer num5, int i2, String str7, String str8, String str9, Integer num6, Integer num7) {
        return (BeaconMessage) new AutoValue_BeaconMessage(i, num, num2, str, str2, str3, str4, str5, num3, str6, num4, num5, i2, str7, str8, str9, num6, num7);
    }
}
