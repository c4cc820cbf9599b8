package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads press releases from the PressRelease table into objects made by a caller-supplied creator.
 * PressReleaseQueries builds a full listing and a lookup by id. asMapper gives a
 * PressReleaseMapper that reads the first eight columns of each SELECT * row by position.
 */
public interface PressRelease2 {
    long getPrId();
    int getCoId();
    String getHeadline();
    String getSummary();
    String getContent();
    String getSource();
    String getPublishedDate();
    Long getUpdatedTimestamp();

    interface PressReleaseCreator<T extends PressRelease2> {
        T create(long PRID, int CoID, String Headline, String Summary, String Content, String Source, String PublishedDate, Long UpdatedTimsStamp);
    }

    final class PressReleaseQueries<T extends PressRelease2> {
        public final PressReleaseCreator<T> creator;

        public PressReleaseQueries(PressReleaseCreator<T> creator) {
            this.creator = creator;
        }

        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            // Sorts by an ExhibitorName column of PressRelease, which the mapper does not read.
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM PressRelease ORDER BY ExhibitorName", new String[0], Collections.singleton("PressRelease"));
        }

        /**
         * PRID is appended as a literal, so 42 yields "... WHERE PRID = 42" and no bind arguments
         * are passed.
         */
        public com.squareup.sqldelight.SqlDelightStatement selectById(long PRID) {
            List<Object> args = new ArrayList<Object>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM PressRelease WHERE PRID = ");
            sql.append(PRID);
            return new com.squareup.sqldelight.SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.singleton("PressRelease"));
        }

        public PressReleaseMapper<T> asMapper() {
            return new PressReleaseMapper<T>(this);
        }
    }

    final class PressReleaseMapper<T extends PressRelease2> implements com.squareup.sqldelight.RowMapper {
        private final PressReleaseQueries<T> queries;

        public PressReleaseMapper(PressReleaseQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            return readRow(cursor);
        }

        /**
         * PRID and CoID are read as primitives. Headline through published date become null when
         * SQL NULL, and column 7 becomes a nullable Long. This relies on the table's first eight
         * columns coming in this order.
         */
        public T readRow(Cursor cursor) {
            return queries.creator.create(
                    cursor.getLong(0),
                    cursor.getInt(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getLong(7));
        }
    }
}
