package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class TrackFactory implements TrackSummary.TrackCreator {
    public static final TrackFactory INSTANCE = new TrackFactory();

    private TrackFactory() {
    }

    public final TrackSummary create(int i, int i2, String str, String str2, Integer num, Integer num2) {
        return (Track) new AutoValue_Track(i, i2, str, str2, num, num2);
    }
}
