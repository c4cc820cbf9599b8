/*
 * Builds TrackSummary values through the single INSTANCE. create passes its six arguments to
 * AutoValue_Track, where sessionCount and rowId are boxed and may be null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class TrackFactory implements TrackSummary.TrackCreator {
    public static final TrackFactory INSTANCE = new TrackFactory();

    private TrackFactory() {
    }

    public final TrackSummary create(int trackId, int sessionId, String title, String trackDescription, Integer sessionCount, Integer rowId) {
        return new AutoValue_Track(trackId, sessionId, title, trackDescription, sessionCount, rowId);
    }
}
