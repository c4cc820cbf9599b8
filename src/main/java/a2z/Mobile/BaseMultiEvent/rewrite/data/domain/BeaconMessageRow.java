/*
 * Describes an eighteen-column BeaconMessage row and turns cursor rows into objects built by a
 * caller-supplied BeaconMessageCreator. BeaconMessageQueries holds that creator, builds the lookup
 * by message id, and passes itself to a new mapper that reads each column by position. Nullable
 * columns arrive as boxed values or strings that may be null. MessageID and MaxLimit are read as
 * plain ints.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface BeaconMessageRow {
    interface BeaconMessageCreator<T extends BeaconMessageRow> {
        T create(int messageId, Integer boothId, Integer sessionId, String messageString, String notificationString, String notificationTitle, String startDateTime, String endDateTime, Integer beaconId, String beaconRegion, Integer beaconProximity, Integer repeatFrequency, int maxLimit, String androidScreenName, String iPhoneScreenName, String additionalInfo, Integer isUserDisabled, Integer rowId);
    }

    int getMessageId();

    Integer getBoothId();

    Integer getSessionId();

    String getMessageString();

    String getNotificationString();

    String getNotificationTitle();

    String getStartDateTime();

    String getEndDateTime();

    Integer getBeaconId();

    String getBeaconRegion();

    Integer getBeaconProximity();

    Integer getRepeatFrequency();

    int getMaxLimit();

    String getAndroidScreenName();

    String getIPhoneScreenName();

    String getAdditionalInfo();

    Integer getIsUserDisabled();

    Integer getRowId();

    final class BeaconMessageMapper<T extends BeaconMessageRow> implements com.squareup.sqldelight.RowMapper {
        private final BeaconMessageQueries<T> queries;

        public BeaconMessageMapper(BeaconMessageQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            return mapRow(cursor);
        }

        public T mapRow(Cursor cursor) {
            // Indexes 0 to 17 follow the order of the create parameters, so the cursor's column
            // order must match. Each column wrapped in isNull turns NULL into null instead of a
            // number. Index 0 (MessageID), index 5 (NotificationTitle) and index 12 (MaxLimit) are
            // read without that check.
            return queries.factory.create(cursor.getInt(0), cursor.isNull(1) ? null : cursor.getInt(1), cursor.isNull(2) ? null : cursor.getInt(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7), cursor.isNull(8) ? null : cursor.getInt(8), cursor.isNull(9) ? null : cursor.getString(9), cursor.isNull(10) ? null : cursor.getInt(10), cursor.isNull(11) ? null : cursor.getInt(11), cursor.getInt(12), cursor.isNull(13) ? null : cursor.getString(13), cursor.isNull(14) ? null : cursor.getString(14), cursor.isNull(15) ? null : cursor.getString(15), cursor.isNull(16) ? null : cursor.getInt(16), cursor.isNull(17) ? null : cursor.getInt(17));
        }
    }

    final class BeaconMessageQueries<T extends BeaconMessageRow> {
        public final BeaconMessageCreator<T> factory;

        public BeaconMessageQueries(BeaconMessageCreator<T> factory) {
            this.factory = factory;
        }

        public com.squareup.sqldelight.SqlDelightStatement selectByMessageId(final int messageId) {
            final List<String> messageIDArgs = new ArrayList<>();
            // The int id goes directly into the SQL text with no bound arguments. For example, 7
            // gives "SELECT * FROM BeaconMessage WHERE MessageID = 7" and an empty argument array.
            String messageIDSQL = "MessageID = " + messageId;

            // The singleton set names BeaconMessage as the only table this statement reads.
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM BeaconMessage WHERE " + messageIDSQL,
                messageIDArgs.toArray(new String[messageIDArgs.size()]),
                Collections.singleton("BeaconMessage")
            );
        }

        /**
         * Each call builds a new mapper that uses this instance's factory.
         */
        public BeaconMessageMapper<T> getMapper() {
            return new BeaconMessageMapper<T>(this);
        }
    }
}
