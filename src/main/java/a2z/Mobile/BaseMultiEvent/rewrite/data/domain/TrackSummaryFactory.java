/*
 * Produces TrackSummary.TrackSummaryRecord results through the shared INSTANCE, each a new
 * TrackRecord. Unlike in TrackFactory, sessionId, sessionCount and rowId arrive as primitive
 * longs, so none of them may be null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class TrackSummaryFactory implements TrackSummary.TrackSummaryCreator {
    public static final TrackSummaryFactory INSTANCE = new TrackSummaryFactory();

    private TrackSummaryFactory() {
    }

    @Override
    public final TrackSummary.TrackSummaryRecord create(int trackId, long sessionId, String title, String trackDescription, long sessionCount, long rowId) {
        return new TrackRecord(trackId, sessionId, title, trackDescription, sessionCount, rowId);
    }
}
