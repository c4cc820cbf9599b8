/*
 * Maps rows of the BeaconMessageLog table to caller-defined objects and builds the SQL that reads
 * them. A BeaconMessageLogQueries instance holds the caller's factory, and getMapper hands that
 * instance to a mapper that turns each cursor row into one object by column position.
 * BeaconMessageLogValues collects column values into ContentValues for writes, keyed by the
 * table's column names.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface BeaconMessageLogRow {
    interface BeaconMessageLogFactory<T extends BeaconMessageLogRow> {
        T create(Integer logID, int messageID, String dateTimeEntered);
    }

    Integer getLogId();

    int getMessageId();

    String getDateTimeEntered();

    final class BeaconMessageLogMapper<T extends BeaconMessageLogRow> implements com.squareup.sqldelight.RowMapper {
        private final BeaconMessageLogQueries<T> queries;

        public BeaconMessageLogMapper(BeaconMessageLogQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            return mapRow(cursor);
        }

        public T mapRow(Cursor cursor) {
            // Columns are read by index, so the cursor must list LogID, MessageID, DateTimeEntered
            // in that order, as SELECT * on this table does. The isNull check lets a NULL LogID
            // reach the factory as null rather than as a number.
            return queries.factory.create(cursor.isNull(0) ? null : cursor.getInt(0), cursor.getInt(1), cursor.getString(2));
        }
    }

    final class BeaconMessageLogValues {
        protected final ContentValues values;

        /**
         * A null copy leaves the ContentValues empty. Otherwise the constructor copies all three
         * columns from the given row.
         */
        BeaconMessageLogValues(BeaconMessageLogRow copy) {
            this.values = new ContentValues();
            if (copy != null) {
                setLogId(copy.getLogId());
                setMessageId(copy.getMessageId());
                setDateTimeEntered(copy.getDateTimeEntered());
            }
        }

        public ContentValues getValues() {
            return this.values;
        }

        /**
         * Each setter stores one column under its table name and returns this, so calls chain,
         * e.g. setLogId(null).setMessageId(7).
         */
        public BeaconMessageLogValues setLogId(Integer logId) {
            this.values.put("LogID", logId);
            return this;
        }

        public BeaconMessageLogValues setMessageId(int messageId) {
            this.values.put("MessageID", messageId);
            return this;
        }

        public BeaconMessageLogValues setDateTimeEntered(String dateTimeEntered) {
            this.values.put("DateTimeEntered", dateTimeEntered);
            return this;
        }
    }

    final class BeaconMessageLogQueries<T extends BeaconMessageLogRow> {
        public final BeaconMessageLogFactory<T> factory;

        public BeaconMessageLogQueries(BeaconMessageLogFactory<T> factory) {
            this.factory = factory;
        }

        @Deprecated public BeaconMessageLogValues emptyValues() {
            return new BeaconMessageLogValues(null);
        }

        @Deprecated public BeaconMessageLogValues valuesOf(final BeaconMessageLogRow currentValue) {
            return new BeaconMessageLogValues(currentValue);
        }

        /**
         * Rows come back ordered by DateTimeEntered, highest first. The singleton set names the
         * one table the statement reads.
         */
        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM BeaconMessageLog ORDER BY DateTimeEntered DESC", new String[0], Collections.singleton("BeaconMessageLog"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectByMessageId(final int messageID) {
            final List<String> messageIDArgs = new ArrayList<>();
            // The int id is written straight into the SQL text and no argument is bound. For
            // example, 42 gives "SELECT * FROM BeaconMessageLog WHERE MessageID = 42 ORDER BY
            // DateTimeEntered DESC" with an empty argument array.
            String messageIDSQL = "MessageID = " + messageID;

            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM BeaconMessageLog WHERE " + messageIDSQL + " ORDER BY DateTimeEntered DESC",
                messageIDArgs.toArray(new String[messageIDArgs.size()]),
                Collections.singleton("BeaconMessageLog")
            );
        }

        /**
         * Each call builds a new mapper that uses this instance's factory.
         */
        public BeaconMessageLogMapper<T> getMapper() {
            return new BeaconMessageLogMapper<T>(this);
        }
    }
}
