/*
 * Describes a track summary and its single query, which folds the Track table into one row per
 * track with a session count. The mapper reads into TrackSummaryRecord, whose id and count columns
 * are long, through a creator passed to mapper. The TrackCreator held by TrackSummaryQueries is an
 * empty interface.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

public interface TrackSummary {
    int getTrackId();
    int getSessionId();
    String getTitle();
    String getDescription();
    Integer getSessionCount();
    Integer getRowId();

    interface TrackSummaryRecord {
        int getTrackId();
        long getSessionId();
        String getTitle();
        String getDescription();
        long getSessionCount();
        long getRowId();
    }

    interface TrackCreator<T extends TrackSummary> { }

    interface TrackSummaryCreator<T extends TrackSummaryRecord> {
        T create(int TrackID, long SessionID, String Title, String TrackDescription, long SessionCount, long _id);
    }

    final class TrackSummaryQueries<T extends TrackSummary> {
        public final TrackCreator<T> model;

        public TrackSummaryQueries(TrackCreator<T> model) {
            this.model = model;
        }

        /** One row per track, with the number of its sessions, by title. */
        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            // COUNT(SessionID) skips NULL session ids, so three Track rows for TrackID 5 with
            // sessions 10, 11 and NULL give SessionCount 2. SessionID, Title, TrackDescription and
            // _id come from one row of that group.
            return new com.squareup.sqldelight.SqlDelightStatement(""
                    + "SELECT TrackID, SessionID, Title, TrackDescription, COUNT(SessionID) AS SessionCount, _id\n"
                    + "FROM Track\n"
                    + "GROUP BY TrackID\n"
                    + "ORDER BY Title COLLATE NOCASE", new String[0], java.util.Collections.singleton("Track"));
        }

        public <R extends TrackSummaryRecord> TrackSummaryMapper<R> mapper(TrackSummaryCreator<R> creator) {
            return new TrackSummaryMapper<R>(creator);
        }
    }

    final class TrackSummaryMapper<T extends TrackSummaryRecord> implements com.squareup.sqldelight.RowMapper {
        private final TrackSummaryCreator<T> creator;

        public TrackSummaryMapper(TrackSummaryCreator<T> creator) {
            this.creator = creator;
        }

        @Override
        public T map(Cursor cursor) {
            return readRow(cursor);
        }

        public T readRow(Cursor cursor) {
            // Only the description at column 3 is NULL-checked; the other five columns are read as
            // primitives in SELECT order.
            return creator.create(
                    cursor.getInt(0),
                    cursor.getLong(1),
                    cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.getLong(4),
                    cursor.getLong(5));
        }
    }
}
