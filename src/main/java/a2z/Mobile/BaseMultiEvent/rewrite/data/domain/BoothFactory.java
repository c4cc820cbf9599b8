/*
 * Creates Booth2 values for any holder of a Booth2.BoothCreator, using the one INSTANCE that the
 * private constructor allows. create passes all forty-four arguments straight to AutoValue_Booth
 * and returns the new object without checks or defaults.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class BoothFactory implements Booth2.BoothCreator {
    public static final BoothFactory INSTANCE = new BoothFactory();

    private BoothFactory() {
    }

    /**
     * The int parameters boothId, coId, mapItBoothId and eventId cannot be null, while the Integer
     * and Boolean ones can and are passed on as null. Swapping address1 and address2, or
     * isFavorite and isFavoriteOnDevice, would compile but put each value in the other's field.
     */
    @Override
    public final Booth2 create(int boothId, int coId, String exhibitorName, String boothLabel, String boothLabels, int mapItBoothId, int eventId, String eventName, String mapId, String mapName, String imageName, String contactName, String contactTitle, String address1, String address2, String city, String state, String zipCode, String country, String phone, String fax, String email, String url, Integer upgradeLevel, String profile, String brands, Integer hallId, String hallName, Integer pavilionId, String pavilionName, Integer subExpoId, String subExpoName, Integer productCount, Integer pressReleaseCount, Integer showSpecialCount, Integer videoCount, Boolean isFavorite, Boolean isFavoriteOnDevice, String alphaIndex, Integer rowId, Boolean isVisited, Boolean isVisitedOnDevice, String savedNote, String detailHtml) {
        return new AutoValue_Booth(boothId, coId, exhibitorName, boothLabel, boothLabels, mapItBoothId, eventId, eventName, mapId, mapName, imageName, contactName, contactTitle, address1, address2, city, state, zipCode, country, phone, fax, email, url, upgradeLevel, profile, brands, hallId, hallName, pavilionId, pavilionName, subExpoId, subExpoName, productCount, pressReleaseCount, showSpecialCount, videoCount, isFavorite, isFavoriteOnDevice, alphaIndex, rowId, isVisited, isVisitedOnDevice, savedNote, detailHtml);
    }
}
