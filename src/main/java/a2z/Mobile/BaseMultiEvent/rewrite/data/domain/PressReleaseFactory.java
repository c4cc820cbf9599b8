package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class PressReleaseFactory implements PressRelease2.PressReleaseCreator {
    public static final PressReleaseFactory INSTANCE = new PressReleaseFactory();

    private PressReleaseFactory() {
    }

    @Override
    public final PressRelease2 create(long j, int i, String str, String str2, String str3, String str4, String str5, Long l) {
        return (PressRelease) new AutoValue_PressRelease(j, i, str, str2, str3, str4, str5, l);
    }
}
