/*
 * Builds MediaItem.MediaRow results through the shared INSTANCE. Each one is a new BoothMediaAsset
 * made from the nine values given to create.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class MediaItemFactory implements MediaItem.MediaCreator {
    public static final MediaItemFactory INSTANCE = new MediaItemFactory();

    private MediaItemFactory() {
    }

    /**
     * mediaId is boxed and may be null; companyId and boothId are primitive ints and may not.
     */
    @Override
    public final MediaItem.MediaRow create(Integer mediaId, int companyId, int boothId, String externalAssetId, String externalAssetType, String title, String dateAdded, String exhibitorName, String boothLabel) {
        return new BoothMediaAsset(mediaId, companyId, boothId, externalAssetId, externalAssetType, title, dateAdded, exhibitorName, boothLabel);
    }
}
