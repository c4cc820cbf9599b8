/*
 * Maps analytics event rows between the local AnalyticsEvent SQLite table and row objects.
 * EventContentValuesBuilder turns a row into ContentValues for insert or update, and
 * EventRowMapper rebuilds a row from a cursor by column position through a caller-supplied
 * EventCreator. EventTableMapper ties these together and supplies the query for rows that still
 * need uploading. Column names in the builder and column positions in the mapper describe the same
 * table, so both must change together with the schema.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Collections;

public interface AnalyticsEventRow
{
    /**
     * Factory that lets each implementation build its own row type; the argument order matches the
     * column positions read in readEvent.
     */
    interface EventCreator<T extends AnalyticsEventRow>
    {
        T create (
                Integer id,
                String activity,
                String activityValue,
                String activityCategory,
                String currentPage,
                String referrer,
                String userId,
                String sessionId,
                String eventId,
                String applicationId,
                String timestamp,
                Boolean isUploaded,
                Integer tryCount,
                String valueString);
    }

    /**
     * Holds the creator shared by the row mapper and offers the marshal and query entry points
     * used for this table.
     */
    final class EventTableMapper<T extends AnalyticsEventRow>
    {
        public final EventCreator<T> creator;

        public EventTableMapper(EventCreator<T> creator)
        {
            this.creator = creator;
        }

        /**
         * Copies every getter of the given row into a fresh ContentValues; passing null yields an
         * empty builder.
         */
        @Deprecated
        public EventContentValuesBuilder marshal(AnalyticsEventRow event)
        {
            return new EventContentValuesBuilder(event);
        }

        public com.squareup.sqldelight.SqlDelightStatement getPendingEventsQuery()
        {
            // Selects rows not yet uploaded with fewer than two attempts; since AnalyticsManager
            // adds one to TryCount per server reply, a row still pending after two replies
            // (TryCount 0 to 1 to 2) is no longer returned.
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM AnalyticsEvent WHERE IsUploaded = 0 AND TryCount < 2", new String[0], Collections.singleton("AnalyticsEvent"));
        }

        public EventRowMapper<T> createRowMapper()
        {
            return new EventRowMapper<T>(this);
        }
    }

    /**
     * Collects column values keyed by the table's column names; each setter returns this so calls
     * can be chained.
     */
    final class EventContentValuesBuilder
    {
        protected final ContentValues values = new ContentValues();

        EventContentValuesBuilder(AnalyticsEventRow event)
        {
            // A null event leaves values empty so columns can be set one by one.
            if (event != null)
            {
                setId(event.getId());
                setActivity(event.getActivity());
                setActivityValue(event.getActivityValue());
                setActivityCategory(event.getActivityCategory());
                setCurrentPage(event.getCurrentPage());
                setReferrer(event.getReferrer());
                setUserId(event.getUserId());
                setSessionId(event.getSessionId());
                setEventId(event.getEventId());
                setApplicationId(event.getApplicationId());
                setTimestamp(event.getTimestamp());
                setIsUploaded(event.getIsUploaded());
                setTryCount(event.getTryCount());
                setStrActivityValue(event.getStrActivityValue());
            }
        }

        public ContentValues getValues()
        {
            return values;
        }

        public EventContentValuesBuilder setId(Integer id)
        {
            values.put("_id", id);
            return this;
        }

        public EventContentValuesBuilder setActivity(String activity)
        {
            values.put("Activity", activity);
            return this;
        }

        public EventContentValuesBuilder setActivityValue(String activityValue)
        {
            values.put("ActivityValue", activityValue);
            return this;
        }

        public EventContentValuesBuilder setActivityCategory(String activityCategory)
        {
            values.put("ActivityCategory", activityCategory);
            return this;
        }

        public EventContentValuesBuilder setCurrentPage(String currentPage)
        {
            values.put("CurrentPage", currentPage);
            return this;
        }

        public EventContentValuesBuilder setReferrer(String referrer)
        {
            values.put("Referrer", referrer);
            return this;
        }

        public EventContentValuesBuilder setUserId(String userId)
        {
            values.put("UserId", userId);
            return this;
        }

        public EventContentValuesBuilder setSessionId(String sessionId)
        {
            values.put("SessionId", sessionId);
            return this;
        }

        public EventContentValuesBuilder setEventId(String eventId)
        {
            values.put("EventId", eventId);
            return this;
        }

        public EventContentValuesBuilder setApplicationId(String applicationId)
        {
            values.put("ApplicationId", applicationId);
            return this;
        }

        public EventContentValuesBuilder setTimestamp(String timestamp)
        {
            values.put("TimeStamp", timestamp);
            return this;
        }

        /**
         * SQLite has no boolean type, so the flag is stored as 1 or 0, with SQL NULL for a null
         * flag; readEvent reverses this.
         */
        public EventContentValuesBuilder setIsUploaded(Boolean isUploaded)
        {
            if (isUploaded == null)
            {
                values.putNull("IsUploaded");
                return this;
            }
            values.put("IsUploaded", isUploaded ? 1 : 0);
            return this;
        }

        public EventContentValuesBuilder setTryCount(Integer tryCount)
        {
            values.put("TryCount", tryCount);
            return this;
        }

        public EventContentValuesBuilder setStrActivityValue(String strActivityValue)
        {
            values.put("StrActivityValue", strActivityValue);
            return this;
        }
    }

    /**
     * Converts the current cursor row into T, with columns read by index in table order.
     */
    final class EventRowMapper<T extends AnalyticsEventRow> implements com.squareup.sqldelight.RowMapper
    {
        private final EventTableMapper<T> mapper;

        public EventRowMapper(EventTableMapper<T> mapper)
        {
            this.mapper = mapper;
        }

        @Override
        public T map(Cursor cursor)
        {
            return readEvent(cursor);
        }

        public T readEvent(Cursor cursor)
        {
            // Columns 0 to 13 must follow the table's column order because SELECT * is read
            // positionally; columns 1 to 3 are read without a null check, and column 11 becomes
            // true only when it holds 1.
            return mapper.creator.create(cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getString(10),
                    cursor.isNull(11) ? null : cursor.getInt(11) == 1,
                    cursor.isNull(12) ? null : cursor.getInt(12),
                    cursor.isNull(13) ? null : cursor.getString(13));
        }
    }

    Integer getId();

    String getActivity();

    String getActivityValue();

    String getActivityCategory();

    String getCurrentPage();

    String getReferrer();

    String getUserId();

    String getSessionId();

    String getEventId();

    String getApplicationId();

    String getTimestamp();

    Boolean getIsUploaded();

    Integer getTryCount();

    String getStrActivityValue();
}
