package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class TrackSummaryFactory implements TrackSummary.TrackSummaryCreator {
    public static final TrackSummaryFactory INSTANCE = new TrackSummaryFactory();

    private TrackSummaryFactory() {
    }

    @Override
    public final TrackSummary.TrackSummaryRecord create(int i, long j, String str, String str2, long j2, long j3) {
        return (Track.Builder) new TrackRecord(i, j, str, str2, j2, j3);
    }
}
