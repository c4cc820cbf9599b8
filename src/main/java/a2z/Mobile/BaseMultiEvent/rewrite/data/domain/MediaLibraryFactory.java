/*
 * Creates MediaItem values through the single INSTANCE. create forwards its arguments unchanged to
 * AutoValue_MediaLibrary.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class MediaLibraryFactory implements MediaItem.MediaModel {
    public static final MediaLibraryFactory INSTANCE = new MediaLibraryFactory();

    private MediaLibraryFactory() {
    }

    /**
     * The first argument here is rowId, where MediaItemFactory takes mediaId in that position;
     * both are boxed Integer and may be null.
     */
    public final MediaItem create(Integer rowId, int coId, int boothId, String externalAssetId, String externalAssetType, String title, String dateAdded, String exhibitorName, String boothLabel) {
        return new AutoValue_MediaLibrary(rowId, coId, boothId, externalAssetId, externalAssetType, title, dateAdded, exhibitorName, boothLabel);
    }
}
