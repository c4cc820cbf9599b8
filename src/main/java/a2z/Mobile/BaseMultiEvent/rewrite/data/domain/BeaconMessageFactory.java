/*
 * Turns beacon message column values into BeaconMessageRow objects through the shared INSTANCE.
 * Its create builds an AutoValue_BeaconMessage and returns it typed as BeaconMessage, and nothing
 * is kept between calls.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class BeaconMessageFactory implements BeaconMessageRow.BeaconMessageCreator {
    public static final BeaconMessageFactory INSTANCE = new BeaconMessageFactory();

    private BeaconMessageFactory() {
    }

    /**
     * Arguments go through in the order received, so adjacent String parameters such as
     * startDateTime and endDateTime must line up with the constructor; a swap between them would
     * still compile.
     */
    @Override
    public final BeaconMessageRow create(int messageId, Integer boothId, Integer sessionId, String messageString, String notificationString, String notificationTitle, String startDateTime, String endDateTime, Integer beaconId, String beaconRegion, Integer beaconProximity, Integer repeatFrequency, int maxLimit, String androidScreenName, String iPhoneScreenName, String additionalInfo, Integer isUserDisabled, Integer rowId) {
        return (BeaconMessage) new AutoValue_BeaconMessage(messageId, boothId, sessionId, messageString, notificationString, notificationTitle, startDateTime, endDateTime, beaconId, beaconRegion, beaconProximity, repeatFrequency, maxLimit, androidScreenName, iPhoneScreenName, additionalInfo, isUserDisabled, rowId);
    }
}
