package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class BeaconFactory implements BeaconRow.BeaconCreator {
    public static final BeaconFactory INSTANCE = new BeaconFactory();

    private BeaconFactory() {
    }

    @Override
    public final BeaconRow create(int i, String uuid, int i2, Integer num, String str, String description, Integer num2) {
        return (Beacon) new AutoValue_Beacon(i, uuid, i2, num, str, description, num2);
    }
}
