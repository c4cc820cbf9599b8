/*
 * Supplies BeaconRow values through the single INSTANCE. create forwards its seven arguments in
 * order to AutoValue_Beacon and returns the result typed as Beacon.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class BeaconFactory implements BeaconRow.BeaconCreator {
    public static final BeaconFactory INSTANCE = new BeaconFactory();

    private BeaconFactory() {
    }

    @Override
    public final BeaconRow create(int beaconId, String uuid, int major, Integer minor, String beaconName, String beaconRegion, Integer rowId) {
        return (Beacon) new AutoValue_Beacon(beaconId, uuid, major, minor, beaconName, beaconRegion, rowId);
    }
}
