/*
 * Declares the read-only view of a Navigation row and the way navigation entries are loaded
 * together with the event each may open. NavigationQueries holds the NavigationCreator and builds
 * the joined selectAll statement. mapper() turns columns 0 to 14 into a navigation object.
 * rowMapper() adds an EventBaseFactory and a NavigationRowCreator, so that each joined row becomes
 * one combined object holding both the navigation and its event.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

public interface NavigationBase {
    Integer getId();
    int getOrder();
    String getTitle();
    boolean isHome();
    int getParentId();
    String getType();
    String getName();
    String getUrl();
    String getFaIconName();
    String getIconName();
    Integer getRowId();
    String getEventKey();
    boolean isPrimary();
    boolean isEnabled();
    boolean isFeatured();

    interface NavigationCreator<T extends NavigationBase> {
        /**
         * The parameters follow the Navigation column order, 0 to 14, as read by
         * NavigationMapper.mapRow.
         */
        T create(Integer NavigationID, int SortOrder, String Title, boolean IsHome, int ParentID, String Type, String Name, String URL, String FAIconName, String IconName, Integer _id, String EventKey, boolean IsPrimary, boolean IsEnabled, boolean IsFeatured);
    }

    /**
     * Builds the combined object for one joined row. The event argument is null when the
     * navigation row had no matching Event row.
     */
    interface NavigationRowCreator<T1 extends NavigationBase, T2 extends EventBase, T extends NavigationRowBase<T1, T2>> {
        T create(T1 navigation, T2 event);
    }

    interface NavigationRowBase<T1 extends NavigationBase, T2 extends EventBase> {
        NavigationBase getNavigationBase();

        EventBase getEventBase();
    }

    final class NavigationQueries<T extends NavigationBase> {
        public final NavigationCreator<T> creator;

        public NavigationQueries(NavigationCreator<T> creator) {
            this.creator = creator;
        }

        // Columns 0-14 hold the Navigation row, columns 15-29 the Event row it opens (null when none).
        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            // The LEFT JOIN keeps navigation rows that have no matching event, and those rows get
            // NULL in every Event column. The statement binds no arguments, and both tables are
            // listed as the tables it reads.
            return new com.squareup.sqldelight.SqlDelightStatement(""
                    + "SELECT * FROM Navigation LEFT JOIN Event ON Navigation.EventKey = Event.EventID\n"
                    + "ORDER BY Navigation.SortOrder",
                    new String[0], Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("Navigation", "Event"))));
        }

        public NavigationMapper<T> mapper() {
            return new NavigationMapper<T>(this);
        }

        /**
         * Combines this query's navigation creator with the caller's event factory and row
         * creator, so that a single cursor pass yields navigation, event and the combined object.
         */
        public <T2 extends EventBase, R extends NavigationRowBase<T, T2>> NavigationRowMapper<T, T2, R> rowMapper(NavigationRowCreator<T, T2, R> rowCreator, EventBase.EventBaseFactory<T2> eventCreator) {
            return new NavigationRowMapper<T, T2, R>(rowCreator, this, eventCreator);
        }
    }

    final class NavigationMapper<T extends NavigationBase> implements com.squareup.sqldelight.RowMapper {
        private final NavigationQueries<T> queries;

        public NavigationMapper(NavigationQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            return mapRow(cursor);
        }

        /**
         * Columns 3, 12, 13 and 14 are booleans that are true only when the stored int is exactly
         * 1, so a stored 2 reads as false. Columns 1 and 4 are passed as primitive ints without a
         * null check.
         */
        public T mapRow(Cursor cursor) {
            return queries.creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.getInt(3) == 1,
                    cursor.getInt(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getInt(10),
                    cursor.isNull(11) ? null : cursor.getString(11),
                    cursor.getInt(12) == 1,
                    cursor.getInt(13) == 1,
                    cursor.getInt(14) == 1);
        }
    }

    final class NavigationRowMapper<T1 extends NavigationBase, T2 extends EventBase, T extends NavigationRowBase<T1, T2>> implements com.squareup.sqldelight.RowMapper {
        private final NavigationRowCreator<T1, T2, T> rowCreator;
        private final NavigationQueries<T1> navigationQueries;
        private final EventBase.EventBaseFactory<T2> eventCreator;

        public NavigationRowMapper(NavigationRowCreator<T1, T2, T> rowCreator, NavigationQueries<T1> navigationQueries, EventBase.EventBaseFactory<T2> eventCreator) {
            this.rowCreator = rowCreator;
            this.navigationQueries = navigationQueries;
            this.eventCreator = eventCreator;
        }

        @Override
        public T map(Cursor cursor) {
            return mapRow(cursor);
        }

        /**
         * Reuses the plain navigation mapper for columns 0 to 14. It then treats a NULL in column
         * 15 (the first Event column) as no joined event. Otherwise it reads columns 15 to 29 in
         * the same order that EventTableMapper reads 0 to 14, so any change to the Event columns
         * must be made in both places.
         */
        public T mapRow(Cursor cursor) {
            return rowCreator.create(navigationQueries.mapper().mapRow(cursor), cursor.isNull(15) ? null : eventCreator.create(cursor.getLong(15), cursor.getLong(16), cursor.isNull(17) ? null : cursor.getString(17), cursor.isNull(18) ? null : cursor.getString(18), cursor.isNull(19) ? null : cursor.getString(19), cursor.isNull(20) ? null : cursor.getString(20), cursor.isNull(21) ? null : cursor.getString(21), cursor.isNull(22) ? null : cursor.getString(22), cursor.isNull(23) ? null : cursor.getString(23), cursor.isNull(24) ? null : cursor.getString(24), cursor.isNull(25) ? null : cursor.getString(25), cursor.isNull(26) ? null : cursor.getString(26), cursor.isNull(27) ? null : cursor.getString(27), cursor.isNull(28) ? null : cursor.getString(28), cursor.isNull(29) ? null : cursor.getLong(29)));
        }
    }
}
