/*
 * Defines the contract for the chirpeevents table: an accessor per column, a ContentValues
 * builder, fixed and dynamically built SELECT statements, compiled insert and launch-count update
 * statements, and a cursor row mapper. EventQueries ties these together by holding the caller's
 * EventFactory and the Calendar-to-Long column adapter. The row mapper and the insert statement
 * both read that adapter from it, so LastLaunch is encoded and decoded the same way. Rows go from
 * SQL through EventRowMapper, which reads columns by position, into the factory's create method.
 * Booleans are stored as the integers 1 or 0.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * One getter per table column, declared in the same order that the insert statement binds and the
 * row mapper reads.
 */
public interface EventModel {
    public int getEventId();
    public int getExternalEventId();

    public String getName();
    public String getAlias();
    public String getLocation();
    public String getDescription();
    public String getIndustry();

    public String getCity();
    public String getState();
    public String getCountry();

    public String getStartDate();
    public String getEndDate();

    public String getUrl();
    public String getIconUrl();
    public boolean isFavorited();
    /**
     * May be null; both the builder and the insert statement then store SQL NULL.
     */
    public Calendar getLastLaunch();
    public boolean isDownloaded();
    public String getKeywords();
    public boolean isPremium();
    public String getShortName();
    public long getLaunchCount();

    /**
     * Builds a ContentValues map keyed by exact column names, with each setter returning the
     * builder so calls can be chained.
     */
    public final class EventValuesBuilder
    {
        /**
         * getValues hands out this same map, so setter calls made afterwards change a map the
         * caller already holds.
         */
        protected final ContentValues values;

        private final com.squareup.sqldelight.ColumnAdapter<Calendar, Long> dateConverter;

        /**
         * Package-private, reached through EventQueries.toValues. A null event leaves the map
         * empty. Otherwise every column is copied from the model first, and later setter calls
         * override individual entries.
         */
        EventValuesBuilder(EventModel event, com.squareup.sqldelight.ColumnAdapter<Calendar, Long> dateConverter) {
            values = new ContentValues();
            this.dateConverter = dateConverter;
            if (event != null) {
                setEventId(event.getEventId());
                setExternalEventId(event.getExternalEventId());
                setName(event.getName());
                setAlias(event.getAlias());
                setLocation(event.getLocation());
                setDescription(event.getDescription());
                setIndustry(event.getIndustry());
                setCity(event.getCity());
                setState(event.getState());
                setCountry(event.getCountry());
                setStartDate(event.getStartDate());
                setEndDate(event.getEndDate());
                setUrl(event.getUrl());
                setIconUrl(event.getIconUrl());
                setFavorited(event.isFavorited());
                setLastLaunch(event.getLastLaunch());
                setDownloaded(event.isDownloaded());
                setKeywords(event.getKeywords());
                setPremium(event.isPremium());
                setShortName(event.getShortName());
                setLaunchCount(event.getLaunchCount());
            }
        }

        public android.content.ContentValues getValues() {
            return values;
        }

        public EventValuesBuilder setEventId(int eventId) {
            // Keys must match the chirpeevents column names exactly, e.g. EventID and
            // ExternalEventID.
            values.put("EventID", eventId);
            return this;
        }

        public EventValuesBuilder setExternalEventId(int externalEventId) {
            values.put("ExternalEventID", externalEventId);
            return this;
        }

        public EventValuesBuilder setName(String name) {
            values.put("Name", name);
            return this;
        }

        public EventValuesBuilder setAlias(String alias) {
            values.put("Alias", alias);
            return this;
        }

        public EventValuesBuilder setLocation(String location) {
            values.put("Location", location);
            return this;
        }

        public EventValuesBuilder setDescription(String description) {
            values.put("Description", description);
            return this;
        }

        public EventValuesBuilder setIndustry(String industry) {
            values.put("Industry", industry);
            return this;
        }

        public EventValuesBuilder setCity(String city) {
            values.put("City", city);
            return this;
        }

        public EventValuesBuilder setState(String state) {
            values.put("State", state);
            return this;
        }

        public EventValuesBuilder setCountry(String country) {
            values.put("Country", country);
            return this;
        }

        public EventValuesBuilder setStartDate(String startDate) {
            values.put("StartDate", startDate);
            return this;
        }

        public EventValuesBuilder setEndDate(String endDate) {
            values.put("EndDate", endDate);
            return this;
        }

        public EventValuesBuilder setUrl(String url) {
            values.put("URL", url);
            return this;
        }

        public EventValuesBuilder setIconUrl(String iconUrl) {
            values.put("IconURL", iconUrl);
            return this;
        }

        public EventValuesBuilder setFavorited(boolean favorited) {
            // Stored as 1 or 0; when reading back, the row mapper treats only 1 as true.
            values.put("Favorited", favorited ? 1 : 0);
            return this;
        }

        public EventValuesBuilder setLastLaunch(Calendar lastLaunch) {
            // A null date becomes an explicit NULL entry rather than a missing key, so an update
            // built from these values sets LastLaunch to NULL. A non-null date is encoded to a
            // Long by the same adapter the query set uses.
            if (lastLaunch != null)
                values.put("LastLaunch", dateConverter.encode(lastLaunch));
            else
                values.putNull("LastLaunch");
            return this;
        }

        public EventValuesBuilder setDownloaded(boolean downloaded) {
            values.put("Downloaded", downloaded ? 1 : 0);
            return this;
        }

        public EventValuesBuilder setKeywords(String keywords) {
            values.put("Keywords", keywords);
            return this;
        }

        public EventValuesBuilder setPremium(boolean premium) {
            values.put("Premium", premium? 1: 0);
            return this;
        }

        public EventValuesBuilder setShortName(String shortName) {
            values.put("ShortName", shortName);
            return this;
        }

        /**
         * The same column is incremented directly in SQL by LaunchCountUpdate.
         */
        public EventValuesBuilder setLaunchCount(long launchCount) {
            values.put("LaunchCount", launchCount);
            return this;
        }
    }

    /**
     * Holds the factory that turns rows into T, and the date adapter shared with the builder, row
     * mapper and insert statement. Each method returns a SqlDelightStatement carrying SQL, bind
     * arguments and the set of affected tables, which here is always just chirpeevents.
     */
    final class EventQueries<T extends EventModel> {
        public final EventFactory<T> factory;

        public final com.squareup.sqldelight.ColumnAdapter<Calendar, Long> dateConverter;

        public EventQueries(EventFactory<T> factory, com.squareup.sqldelight.ColumnAdapter<Calendar, Long> dateConverter) {
            this.factory = factory;
            this.dateConverter = dateConverter;
        }

        @Deprecated
        public EventValuesBuilder toValues(EventModel model) {
            // Seeds the builder from the model, using this query set's date adapter.
            return new EventValuesBuilder(model, dateConverter);
        }

        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            // SQLite date() makes the StartDate and EndDate strings sort by calendar day, and ties
            // fall back to Name. date() yields NULL for text it cannot parse, and SQLite sorts
            // NULLs first in ascending order.
            String sql = "SELECT * FROM chirpeevents ORDER BY date(StartDate), date(EndDate), Name";
            // No parameters, so the args array is empty.
            List<String> args = new ArrayList<>();
            return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]), Collections.singleton("chirpeevents"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectDownloaded() {
            // Same ordering as selectAll, limited to rows whose Downloaded flag is 1.
            String sql = "SELECT * FROM chirpeevents WHERE Downloaded =1 ORDER BY date(StartDate), date(EndDate), Name";
            List<String> args = new ArrayList<>();
            return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]), Collections.singleton("chirpeevents"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectFavorited() {
            // Same ordering as selectAll, limited to rows whose Favorited flag is 1.
            String sql = "SELECT * FROM chirpeevents WHERE Favorited = 1 ORDER BY date(StartDate), date(EndDate), Name";
            List<String> args = new ArrayList<>();
            return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]), Collections.singleton("chirpeevents"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectById(int eventId) {
            // The int is written into the SQL text rather than bound, so 42 gives WHERE EventID =
            // 42 with an empty args array.
            String sql = "SELECT * FROM chirpeevents WHERE EventID = " + eventId;
            List<String> args = new ArrayList<>();
            return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]), Collections.singleton("chirpeevents"));
        }

        /**
         * Builds the SQL piece by piece with numbered placeholders ?1, ?2 and so on, numbered in
         * the order values are added to args. Every bound value must increment index and append to
         * args together, or the numbers and the array fall out of step.
         */
        public com.squareup.sqldelight.SqlDelightStatement search(Object AppID, Object ApiKey, String nameTerm, String cityTerm, String locationTerm, String countryTerm, String keywordsTerm, String eventIdTerm) {
            String sql;
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();

            int index = 1;
            query.append("SELECT * FROM chirpeevents\n");
            query.append("WHERE (LENGTH(");
            // AppID and ApiKey are bound only when they are Strings. Any other object, including
            // null, is spliced into the SQL as text, so a null AppID gives LENGTH(null) <> 0,
            // which evaluates to NULL and lets no row match.
            if (!(AppID instanceof String)) {
                query.append(AppID);
            } else {
                query.append('?');
                query.append(index++);
                args.add((String)AppID);
            }
            query.append(") <> 0 AND ");
            if (!(ApiKey instanceof String)) {
                query.append(ApiKey);
            } else {
                query.append('?');
                query.append(index++);
                args.add((String)ApiKey);
            }
            // With String values, the guard passes when AppID is non-empty and ApiKey is not
            // exactly ';'.
            query.append(" <> ';') AND\n");
            // Each term becomes '%' || term || '%', a substring match that SQLite compares
            // case-insensitively for ASCII. A null term inserts the literal null, so that LIKE is
            // NULL and the other OR branches decide. With String AppID and ApiKey, nameTerm "expo"
            // binds as ?3.
            query.append("(Name LIKE '%' || ");
            if (nameTerm == null) {
                query.append("null");
            } else {
                query.append('?');
                query.append(index++);
                args.add(nameTerm);
            }
            query.append(" || '%'\n");
            query.append("OR City LIKE '%' || ");
            if (cityTerm == null) {
                query.append("null");
            } else {
                query.append('?');
                query.append(index++);
                args.add(cityTerm);
            }
            query.append(" || '%'\n");
            query.append("OR Location LIKE '%' || ");
            if (locationTerm == null) {
                query.append("null");
            } else {
                query.append('?');
                query.append(index++);
                args.add(locationTerm);
            }
            query.append(" || '%'\n");
            query.append("OR Country LIKE '%' || ");
            if (countryTerm == null) {
                query.append("null");
            } else {
                query.append('?');
                query.append(index++);
                args.add(countryTerm);
            }
            query.append(" || '%'\n");
            query.append("OR Keywords LIKE '%' || ");
            if (keywordsTerm == null) {
                query.append("null");
            } else {
                query.append('?');
                query.append(index++);
                args.add(keywordsTerm);
            }
            query.append(" || '%'\n");
            // eventIdTerm is always bound, even when other terms are null. EventID is cast to
            // text, so the term "42" matches only that exact id, while the other terms match by
            // substring.
            query.append("OR CAST(EventID AS TEXT) = ");
            query.append('?');
            query.append(index++);
            args.add(eventIdTerm);
            query.append(")\n");
            // Downloaded rows come first (1 before 0), then the same date and name order as
            // selectAll.
            query.append("ORDER BY Downloaded DESC, date(StartDate), date(EndDate), Name");
            sql = query.toString();
            return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]),
                    Collections.singleton("chirpeevents"));
        }

        /**
         * Same SQL and placeholder numbering as search, with a Premium = 1 filter ahead of the
         * grouped conditions. Editing one body without the other makes the two searches behave
         * differently.
         */
        public com.squareup.sqldelight.SqlDelightStatement searchPremium(Object AppID, Object ApiKey, String nameTerm, String cityTerm, String locationTerm, String countryTerm, String keywordsTerm, String eventIdTerm) {
            String sql;
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();

            int index = 1;
            query.append("SELECT * FROM chirpeevents\n");
            // The premium filter is literal SQL with no placeholder, so AppID still takes ?1 when
            // bound, exactly as in search.
            query.append("WHERE Premium = 1 AND\n(LENGTH(");
            if (!(AppID instanceof String)) {
                query.append(AppID);
            } else {
                query.append('?');
                query.append(index++);
                args.add((String)AppID);
            }
            query.append(") <> 0 AND ");
            if (!(ApiKey instanceof String)) {
                query.append(ApiKey);
            } else {
                query.append('?');
                query.append(index++);
                args.add((String)ApiKey);
            }
            query.append(" <> ';') AND\n");
            query.append("(Name LIKE '%' || ");
            if (nameTerm == null) {
                query.append("null");
            } else {
                query.append('?');
                query.append(index++);
                args.add(nameTerm);
            }
            query.append(" || '%'\n");
            query.append("OR City LIKE '%' || ");
            if (cityTerm == null) {
                query.append("null");
            } else {
                query.append('?');
                query.append(index++);
                args.add(cityTerm);
            }
            query.append(" || '%'\n");
            query.append("OR Location LIKE '%' || ");
            if (locationTerm == null) {
                query.append("null");
            } else {
                query.append('?');
                query.append(index++);
                args.add(locationTerm);
            }
            query.append(" || '%'\n");
            query.append("OR Country LIKE '%' || ");
            if (countryTerm == null) {
                query.append("null");
            } else {
                query.append('?');
                query.append(index++);
                args.add(countryTerm);
            }
            query.append(" || '%'\n");
            query.append("OR Keywords LIKE '%' || ");
            if (keywordsTerm == null) {
                query.append("null");
            } else {
                query.append('?');
                query.append(index++);
                args.add(keywordsTerm);
            }
            query.append(" || '%'\n");
            query.append("OR CAST(EventID AS TEXT) = ");
            query.append('?');
            query.append(index++);
            args.add(eventIdTerm);
            query.append(")\n");
            query.append("ORDER BY Downloaded DESC, date(StartDate), date(EndDate), Name");
            sql = query.toString();
            return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]),
                    Collections.singleton("chirpeevents"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectRecentlyLaunched() {
            // Only downloaded rows, ordered by the adapter's Long encoding of LastLaunch, largest
            // first. Rows with a NULL LastLaunch sort last under DESC in SQLite.
            String sql = "select  * FROM chirpeevents\nwhere Downloaded = 1\norder by LastLaunch desc";
            List<String> args = new ArrayList<>();
            return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]), Collections.singleton("chirpeevents"));
        }

        /**
         * Both methods return a fresh mapper bound to this query set and behave identically.
         */
        public EventRowMapper<T> rowMapper() {
            return new EventRowMapper<T>(this);
        }

        public EventRowMapper<T> newRowMapper() {
            return new EventRowMapper<T>(this);
        }
    }

    /**
     * Compiles the UPDATE once against the given database; bindEventId sets its single placeholder
     * before each execution. The increment runs in SQL, so no prior read is needed, and an id with
     * no matching row changes nothing.
     */
    final class LaunchCountUpdate extends com.squareup.sqldelight.SqlDelightCompiledStatement.Update {

        public LaunchCountUpdate(SQLiteDatabase database) {
            super("chirpeevents", database.compileStatement("UPDATE chirpeevents\nSET LaunchCount = LaunchCount + 1\nWHERE EventID = ?"));
        }

        public void bindEventId(int eventId) {
            // Parameter 1 is the only placeholder, the EventID in the WHERE clause.
            program.bindLong(1, eventId);
        }
    }

    /**
     * INSERT OR REPLACE deletes any existing row that conflicts on a unique constraint and inserts
     * the new one, so re-saving an event overwrites it instead of failing. The query set is kept
     * only to reach its date adapter.
     */
    final class EventInsertStatement extends com.squareup.sqldelight.SqlDelightCompiledStatement.Insert {
        private final EventQueries<? extends EventModel> queries;

        public EventInsertStatement(SQLiteDatabase database, EventQueries<? extends EventModel> eventEventQueries) {
            super("chirpeevents", database.compileStatement("INSERT OR REPLACE INTO chirpeevents(EventID, ExternalEventID, Name, Alias, Location, Description, Industry, City, State, Country, StartDate, EndDate, URL, IconURL, Favorited, LastLaunch, Downloaded, Keywords, Premium, ShortName, LaunchCount)\nVALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"));
            queries = eventEventQueries;
        }

        /**
         * Binds all 21 columns in the order of the column list, positions 1 to 21. Android's
         * bindString rejects null, so every String argument must be non-null; LastLaunch is the
         * only value that can be bound as NULL.
         */
        public void bindEvent(int eventID, int externalEventID, String name, String alias, String location, String description, String industry, String city, String state, String country, String startDate, String endDate, String url, String iconURL, boolean favorited, Calendar lastLaunch, boolean downloaded, String keywords, boolean premium, String shortName, long launchCount) {
            program.bindLong(1, eventID);
            program.bindLong(2, externalEventID);
            program.bindString(3, name);
            program.bindString(4, alias);
            program.bindString(5, location);
            program.bindString(6, description);
            program.bindString(7, industry);
            program.bindString(8, city);
            program.bindString(9, state);
            program.bindString(10, country);
            program.bindString(11, startDate);
            program.bindString(12, endDate);
            program.bindString(13, url);
            program.bindString(14, iconURL);
            program.bindLong(15, favorited ? 1L : 0L);
            if (lastLaunch == null) {
                program.bindNull(16);
            } else {
                // Encoded with the same adapter that EventRowMapper decodes with, so a stored date
                // reads back as the calendar it was saved from.
                program.bindLong(16, queries.dateConverter.encode(lastLaunch));
            }
            program.bindLong(17, downloaded ? 1L : 0L);
            program.bindString(18, keywords);
            program.bindLong(19, premium ? 1L : 0L);
            program.bindString(20, shortName);
            program.bindLong(21, launchCount);
        }
    }

    /**
     * Reads columns by position, 0 to 20, so it relies on SELECT * returning the table's columns
     * in the same order as the insert column list. Adding or reordering a column shifts every
     * index after it.
     */
    final class EventRowMapper<T extends EventModel> implements com.squareup.sqldelight.RowMapper {

        private final EventQueries<T> queries;

        public T mapRow(Cursor cursor) {
            // Booleans are true only when the stored integer is exactly 1. LastLaunch is checked
            // with isNull first, so a NULL becomes a null Calendar instead of passing a long
            // through the adapter.
            return queries.factory.create( 
              cursor.getInt(0),
                  cursor.getInt(1),
                  cursor.getString(2),
                  cursor.getString(3),
                  cursor.getString(4),
                  cursor.getString(5),
                  cursor.getString(6),
                  cursor.getString(7),
                  cursor.getString(8),
                  cursor.getString(9),
                  cursor.getString(10),
                  cursor.getString(11),
                  cursor.getString(12),
                  cursor.getString(13),
                  cursor.getInt(14) == 1,
                  cursor.isNull(15) ? null : queries.dateConverter.decode(cursor.getLong(15)),
                  cursor.getInt(16) == 1,
                  cursor.getString(17),
                  cursor.getInt(18) == 1,
                  cursor.getString(19),
                  cursor.getLong(20));
        }

        public EventRowMapper(EventQueries<T> eventEventQueries) {
            queries = eventEventQueries;
        }

        @Override
        public T map(Cursor cursor) {
            // Delegates to mapRow, so the generic RowMapper interface and direct callers get the
            // same result.
            return mapRow(cursor);
        }
    }

    /**
     * Implemented by callers to build their own EventModel type from one row's values. Its
     * parameters follow the same column order the row mapper reads.
     */
    interface EventFactory<T extends EventModel> {

        T create(int eventId, int externalEventId, String name, String alias, String location, String description, String industry, String city, String state, String country, String startDate, String endDate, String url, String iconURL, boolean favorited, Calendar lastLaunch, boolean downloaded, String keywords, boolean premium, String shortName, long launchCount);
    }
}
