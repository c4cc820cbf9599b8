package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class MediaLibraryFactory implements MediaItem.MediaModel {
    public static final MediaLibraryFactory INSTANCE = new MediaLibraryFactory();

    private MediaLibraryFactory() {
    }

    public final MediaItem create(Integer num, int i, int i2, String str, String str2, String str3, String str4, String str5, String str6) {
        return (MediaLibrary) new AutoValue_MediaLibrary(num, i, i2, str, str2, str3, str4, str5, str6);
    }
}
