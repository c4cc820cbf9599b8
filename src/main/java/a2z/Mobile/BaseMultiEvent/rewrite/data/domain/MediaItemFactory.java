package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class MediaItemFactory implements MediaItem.MediaCreator {
    public static final MediaItemFactory INSTANCE = new MediaItemFactory();

    private MediaItemFactory() {
    }

    @Override
    public final MediaItem.MediaRow create(Integer num, int i, int i2, String str, String str2, String str3, String str4, String str5, String str6) {
        return (MediaLibrary.Builder) new BoothMediaAsset(num, i, i2, str, str2, str3, str4, str5, str6);
    }
}
