/*
 * Describes a speaker record read from the SessionSpeaker table and builds its two queries plus
 * the mapper that turns their rows into objects. SessionSpeakerQueries yields SqlDelightStatement
 * objects for all speakers or for one speaker by id. mapWith wraps a caller's
 * SessionSpeakerCreator in a SessionSpeakerMapper. The mapper reads the eleven columns by
 * position, so both queries must keep selecting them in the order of the creator's parameters.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.Collections;

public interface SessionSpeakerBase {
    Integer getSpeakerId();
    String getPrefix();
    String getFirstName();
    String getMiddleName();
    String getLastName();
    String getSuffix();
    String getTitle();
    String getCompany();
    String getProfile();
    String getImageName();
    String getDetailHtml();

    interface SessionSpeakerRow {
        Integer getSpeakerId();
        String getPrefix();
        String getFirstName();
        String getMiddleName();
        String getLastName();
        String getSuffix();
        String getTitle();
        String getCompany();
        String getProfile();
        String getImageName();
        String getDetailHtml();
    }

    /**
     * Empty interface with no members; SessionSpeakerQueries only keeps it in its model field.
     */
    interface SessionSpeakerModel<T extends SessionSpeakerBase> { }

    interface SessionSpeakerCreator<T extends SessionSpeakerRow> {
        T create(Integer SpeakerID, String Prefix, String FirstName, String MiddleName, String LastName, String Suffix, String Title, String Company, String Profile, String ImageName, String DetailHTML);
    }

    final class SessionSpeakerQueries<T extends SessionSpeakerBase> {
        public final SessionSpeakerModel<T> model;

        public SessionSpeakerQueries(SessionSpeakerModel<T> model) {
            this.model = model;
        }

        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            // GROUP BY SpeakerID collapses repeated rows of one speaker into a single row, and
            // SQLite takes the other, non-aggregated columns from one row of that group. The sort
            // is by last name, then first name, ignoring case.
            return new com.squareup.sqldelight.SqlDelightStatement(""
                    + "SELECT SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company, Profile, ImageName, DetailHTML\n"
                    + "FROM SessionSpeaker\n"
                    + "GROUP BY SpeakerID\n"
                    + "ORDER BY LastName COLLATE NOCASE, FirstName COLLATE NOCASE", new String[0], Collections.singleton("SessionSpeaker"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectById(int SpeakerID) {
            // The id is bound as the text of ?1, so selectById(42) passes the argument "42". LIMIT
            // 1 returns at most one row even when the speaker appears more than once in the table.
            return new com.squareup.sqldelight.SqlDelightStatement(""
                    + "SELECT SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company, Profile, ImageName, DetailHTML\n"
                    + "FROM SessionSpeaker\n"
                    + "WHERE SpeakerID = ?1 LIMIT 1", new String[] { String.valueOf(SpeakerID) }, Collections.singleton("SessionSpeaker"));
        }

        /**
         * The mapper's row type R is chosen by the creator and is independent of the query's T.
         */
        public <R extends SessionSpeakerRow> SessionSpeakerMapper<R> mapWith(SessionSpeakerCreator<R> creator) {
            return new SessionSpeakerMapper<R>(creator);
        }
    }

    final class SessionSpeakerMapper<T extends SessionSpeakerRow> implements com.squareup.sqldelight.RowMapper {
        private final SessionSpeakerCreator<T> creator;

        public SessionSpeakerMapper(SessionSpeakerCreator<T> creator) {
            this.creator = creator;
        }

        @Override
        public T map(Cursor cursor) {
            return readRow(cursor);
        }

        public T readRow(Cursor cursor) {
            // Each column is checked for NULL first, so a missing value reaches the creator as
            // null instead of 0 or an empty string. Column 0 is boxed to Integer.
            return creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getString(10));
        }
    }
}
