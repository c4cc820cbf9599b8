/*
 * Creates PressRelease2 values through one shared INSTANCE, whose create forwards its arguments to
 * AutoValue_PressRelease. prId is a primitive long, while updatedTimestamp is a boxed Long that
 * may be null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class PressReleaseFactory implements PressRelease2.PressReleaseCreator {
    public static final PressReleaseFactory INSTANCE = new PressReleaseFactory();

    private PressReleaseFactory() {
    }

    @Override
    public final PressRelease2 create(long prId, int coId, String headline, String summary, String content, String source, String publishedDate, Long updatedTimestamp) {
        return new AutoValue_PressRelease(prId, coId, headline, summary, content, source, publishedDate, updatedTimestamp);
    }
}
