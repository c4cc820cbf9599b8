/*
 * Describes a show special record from the ShowSpecials table, with queries for all specials
 * sorted by title ignoring case, or for one special by SSID. The mapper builds rows through the
 * creator held by the ShowSpecialQueries it was made from, so mapper() ties row building to that
 * creator.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.Collections;

public interface ShowSpecial {
    long getSsid();
    int getBoothId();
    String getBoothLabel();
    String getExhibitorName();
    String getSsTitle();
    String getSsBody();
    String getSsDate();
    Long getRowId();

    interface ShowSpecialCreator<T extends ShowSpecial> {
        T create(long SSID, int BoothID, String BoothLabel, String ExhibitorName, String SSTitle, String SSBody, String SSDate, Long _id);
    }

    final class ShowSpecialQueries<T extends ShowSpecial> {
        public final ShowSpecialCreator<T> creator;

        public ShowSpecialQueries(ShowSpecialCreator<T> creator) {
            this.creator = creator;
        }

        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            // SELECT * makes the column positions in readRow follow the table's own column order
            // rather than a list written in this query.
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM ShowSpecials ORDER BY SSTitle COLLATE NOCASE", new String[0], Collections.singleton("ShowSpecials"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectById(long SSID) {
            // The SSID is bound as text, so selectById(7) passes "7". LIMIT 1 yields at most one
            // row.
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM ShowSpecials WHERE SSID = ?1 LIMIT 1", new String[] { String.valueOf(SSID) }, Collections.singleton("ShowSpecials"));
        }

        public ShowSpecialMapper<T> mapper() {
            return new ShowSpecialMapper<T>(this);
        }
    }

    final class ShowSpecialMapper<T extends ShowSpecial> implements com.squareup.sqldelight.RowMapper {
        private final ShowSpecialQueries<T> queries;

        public ShowSpecialMapper(ShowSpecialQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            return readRow(cursor);
        }

        public T readRow(Cursor cursor) {
            // Columns 0 and 1 are read as primitives with no NULL check. Columns 2 to 7 map NULL
            // to null, and column 7 becomes the Long row id.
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
