/*
 * Declares the read-only view of an Event row and the classes that build one from a cursor. A
 * caller wraps an EventBaseFactory in an EventTableFactory and asks it for rowMapper(). For each
 * row, the mapper reads columns 0 to 14 and passes them to that factory in column order. The
 * factory decides which EventBase implementation is created.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

public interface EventBase {
    long getEventId();
    long getExternalEventId();
    String getName();
    String getAlias();
    String getLocation();
    String getDescription();
    String getIndustry();
    String getCity();
    String getState();
    String getCountry();
    String getStartDate();
    String getEndDate();
    String getUrl();
    String getIconUrl();
    Long getRowId();

    interface EventBaseFactory<T extends EventBase> {
        /**
         * The parameters follow the column order of the Event table, 0 to 14, which is the order
         * mapRow passes them in.
         */
        T create(long EventID, long ExternalEventID, String Name, String Alias, String Location, String Description, String Industry, String City, String State, String Country, String StartDate, String EndDate, String URL, String IconURL, Long _id);
    }

    final class EventTableFactory<T extends EventBase> {
        public final EventBaseFactory<T> creator;

        public EventTableFactory(EventBaseFactory<T> creator) {
            this.creator = creator;
        }

        /**
         * Each call creates a new mapper bound to this factory's creator.
         */
        public EventTableMapper<T> rowMapper() {
            return new EventTableMapper<T>(this);
        }
    }

    final class EventTableMapper<T extends EventBase> implements com.squareup.sqldelight.RowMapper {
        private final EventTableFactory<T> table;

        public EventTableMapper(EventTableFactory<T> table) {
            this.table = table;
        }

        @Override
        public T map(Cursor cursor) {
            return mapRow(cursor);
        }

        /**
         * Columns 0 and 1 are passed as primitive longs without a null check. Columns 2 to 13
         * become null when they hold SQL NULL, and column 14 becomes a nullable Long. Changing the
         * column layout of the query means changing these indexes too.
         */
        public T mapRow(Cursor cursor) {
            return table.creator.create(
                    cursor.getLong(0),
                    cursor.getLong(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getString(10),
                    cursor.isNull(11) ? null : cursor.getString(11),
                    cursor.isNull(12) ? null : cursor.getString(12),
                    cursor.isNull(13) ? null : cursor.getString(13),
                    cursor.isNull(14) ? null : cursor.getLong(14));
        }
    }
}
