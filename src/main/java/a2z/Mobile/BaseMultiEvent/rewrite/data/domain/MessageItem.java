package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.Collections;

/**
 * Loads every row of the Message table through a caller-supplied MessageCreator. MessageQueries
 * supplies the statement. Its asMapper returns a MessageMapper that fetches the creator from the
 * queries object and reads four columns by position.
 */
public interface MessageItem {
    Integer getMessageId();
    String getMessageKey();
    String getMessageText();
    Integer getRowId();

    interface MessageCreator<T extends MessageItem> {
        T create(Integer messageId, String messageKey, String messageText, Integer rowId);
    }

    final class MessageQueries<T extends MessageItem> {
        public final MessageCreator<T> creator;

        public MessageQueries(MessageCreator<T> creator) {
            this.creator = creator;
        }

        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM Message", new String[0], Collections.singleton("Message"));
        }

        public MessageMapper<T> asMapper() {
            return new MessageMapper<T>(this);
        }
    }

    final class MessageMapper<T extends MessageItem> implements com.squareup.sqldelight.RowMapper {
        private final MessageQueries<T> queries;

        public MessageMapper(MessageQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            return readRow(cursor);
        }

        /**
         * Columns 0, 1 and 3 become null when SQL NULL; column 2, the message text, is passed
         * straight from getString.
         */
        public T readRow(Cursor cursor) {
            return queries.creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getInt(3));
        }
    }
}
