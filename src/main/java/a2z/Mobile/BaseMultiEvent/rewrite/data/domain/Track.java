/*
 * Immutable, Parcelable track summary loaded from a query whose rows map to a Builder through
 * TrackSummaryFactory; build() creates the Track.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Track implements TrackSummary, Parcelable {

    public final static TrackSummaryQueries<Track> factory = new TrackSummaryQueries<>(
        TrackFactory.INSTANCE);

    private final static com.squareup.sqldelight.RowMapper<Track.Builder> listMapper = factory.mapper(
        TrackSummaryFactory.INSTANCE);

    public final static Function<Cursor, Builder> cursorMapper = listMapper ::map;

    @AutoValue
    public abstract static class Builder implements TrackSummaryRecord {

        public Track build() {
            // The session id, session count and row id arrive as long and are narrowed to int,
            // keeping only the low 32 bits.
            return new AutoValue_Track(
                getTrackId(),
                (int) getSessionId(),
                getTitle(),
                getDescription(),
                (int) getSessionCount(),
                (int) getRowId()
            );
        }
    }
}
