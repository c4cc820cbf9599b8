/*
 * Immutable event record that is stored in the database, read back through a generated query
 * factory, serialised with Gson and passed as a Parcelable. A column adapter converts the
 * last-launch Calendar to and from epoch milliseconds. insert() writes the event with its dates
 * rewritten from M/d/yyyy to yyyy-MM-dd, while getFormattedDate() accepts either pattern, so an
 * event can be shown whichever way its dates were stored. Events are equal when their ids match,
 * and they sort by start date and then by name.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;

import io.reactivex.functions.Function;

/**
 * Holds information about a specific event.
 */
@AutoValue
public abstract class ChirpeEvent implements EventModel, Parcelable, Comparable {

    /**
     * Stores the Calendar column as epoch milliseconds.
     */
    private static final com.squareup.sqldelight.ColumnAdapter<Calendar, Long> calendarMapper = new com.squareup.sqldelight.ColumnAdapter<Calendar, Long>() {
        @Override
        public Long encode(Calendar calendar) {
            return calendar.getTimeInMillis();
        }

        @Override
        public Calendar decode(Long timeInMillis) {
            // A null column decodes to a fixed calendar in 1970 rather than null, so callers
            // always receive a Calendar.
            if (timeInMillis == null) {
                return new GregorianCalendar(1970, 1, 1);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            return calendar;
        }

    };

    public final static EventQueries<ChirpeEvent> factory = new EventQueries<>(
        ChirpeEventFactory.INSTANCE,
        calendarMapper);

    public final static Function<Cursor, ChirpeEvent> cursorMapper = factory.rowMapper() ::map;

    /**
     * List mapper taken from the factory's newRowMapper, kept separate from the single-row mapper
     * above.
     */
    public final static com.squareup.sqldelight.RowMapper<ChirpeEvent> listMapper = factory.newRowMapper();

    /**
     * Any object that is not a ChirpeEvent, including null, is unequal; fields other than the id
     * are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ChirpeEvent) {
            ChirpeEvent that = (ChirpeEvent) o;
            return (this.getEventId() == that.getEventId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The id is the hash, which keeps hashing consistent with equals.
        return getEventId();
    }

    /**
     * Compares two events by start date (in seconds), adjusted by a
     * case-insensitive comparison of their names.
     */
    @Override
    public int compareTo(Object another) {
        // Both start dates must use yyyy-MM-dd, the pattern insert() writes; each is turned into
        // whole seconds before subtracting.
        if (another instanceof ChirpeEvent) {
            long first = a2z.Mobile.BaseMultiEvent.utils.DateFormatter
                .parseToMillis(getStartDate(), "yyyy-MM-dd")
                / 1000;
            long second = a2z.Mobile.BaseMultiEvent.utils.DateFormatter
                .parseToMillis(
                    ((ChirpeEvent) another).getStartDate(),
                    "yyyy-MM-dd")
                / 1000;
            // The seconds difference and the name comparison are added together and cast to int.
            // For example, equal start dates with names that differ only in case give 0, while a
            // start one day later adds 86400 before the name term.
            return (int) ((first - second) + getName().compareToIgnoreCase(
                ((ChirpeEvent) another).getName()));
        } else {
            // Any other type makes this event sort first.
            return -1;
        }
    }

    /**
     * Adds the event to the database.
     *
     * @param db - The database.
     */
    public void insert(com.squareup.sqlbrite2.BriteDatabase db) {

        // The statement is built on the writable database from the same factory that defines the
        // table.
        EventInsertStatement statement = new EventInsertStatement(
            db.getWritableDatabase(),
            factory);

        // Both dates are expected as M/d/yyyy and are rebound as yyyy-MM-dd. The last-launch time
        // is set to now and the downloaded flag to true, whatever this object holds.
        statement.bindEvent(
            getEventId(),
            getExternalEventId(),
            getName(),
            getAlias(),
            getLocation(),
            getDescription(),
            getIndustry(),
            getCity(),
            getState(),
            getCountry(),
            a2z.Mobile.BaseMultiEvent.utils.DateFormatter
                .reformat(
                    a2z.Mobile.BaseMultiEvent.utils.DateFormatter.parse(
                        getStartDate(),
                        "M/d/yyyy"), "yyyy-MM-dd"
                ),
            a2z.Mobile.BaseMultiEvent.utils.DateFormatter
                .reformat(
                    a2z.Mobile.BaseMultiEvent.utils.DateFormatter.parse(
                        getEndDate(),
                        "M/d/yyyy"), "yyyy-MM-dd"
                ),
            getUrl(),
            getIconUrl(),
            isFavorited(),
            Calendar.getInstance(),
            true,
            getKeywords(),
            isPremium(),
            getShortName(),
            getLaunchCount()
        );
        // Runs the compiled insert statement bound above.
        statement.program.executeInsert();
    }

    public final boolean isUnsaved() {
        // -1 is the id that empty() assigns, so a placeholder event reports itself as unsaved.
        return getEventId() == -1;
    }

    /**
     * Joins the non-empty trimmed location, city, state and country with ", " in that order,
     * skipping blanks. For example, with only location and state set it gives "location, state",
     * and with all four empty it gives "".
     */
    public String getAddress() {
        String absAddress = "";
        if (!android.text.TextUtils.isEmpty(getLocation())) {
            absAddress += getLocation().trim();
        }

        if (!android.text.TextUtils.isEmpty(getCity())) {
            if (android.text.TextUtils.isEmpty(absAddress)) {
                absAddress = getCity().trim();
            } else {
                absAddress = String.format("%s, %s", absAddress, getCity().trim());
            }
        }

        if (!android.text.TextUtils.isEmpty(getState())) {
            if (android.text.TextUtils.isEmpty(absAddress)) {
                absAddress = getState().trim();
            } else {
                absAddress = String.format("%s, %s", absAddress, getState().trim());
            }
        }

        if (!android.text.TextUtils.isEmpty(getCountry())) {
            if (android.text.TextUtils.isEmpty(absAddress)) {
                absAddress = getCountry().trim();
            } else {
                absAddress = String.format("%s, %s", absAddress, getCountry().trim());
            }
        }
        return absAddress;
    }

    public int getTextColor() {
        // Always the same dark gray, parsed from the hex string on every call.
        return Color.parseColor("#424242");
    }

    public String getFormattedDate(Context context) {
        // A slash in the start date means the stored M/d/yyyy form; otherwise the yyyy-MM-dd form
        // that insert() writes is used. The end date is read with the same pattern.
        if (getStartDate().contains("/")) {
            return a2z.Mobile.BaseMultiEvent.utils.DateFormatter.formatRange(
                context,
                getStartDate(),
                getEndDate(),
                "M/d/yyyy");
        }
        return a2z.Mobile.BaseMultiEvent.utils.DateFormatter.formatRange(
            context,
            getStartDate(),
            getEndDate(),
            "yyyy-MM-dd");
    }

    /**
     * Gson adapter generated alongside the AutoValue class, used when events are read from or
     * written to JSON.
     */
    public static TypeAdapter<ChirpeEvent> typeAdapter(Gson gson) {
        return new $AutoValue_ChirpeEvent.ChirpeEventTypeAdapter(gson);
    }

    /**
     * Arguments follow the generated constructor's order and are passed on without validation.
     */
    public static ChirpeEvent create(int eventId, int externalEventId, String name, String alias, String location,
            String description, String industry, String city, String state, String country, String startDate,
            String endDate, String url, String iconUrl, boolean favorited, Calendar lastLaunch,
            boolean downloaded, String keywords, boolean premium, String shortName, long launchCount) {
        return new AutoValue_ChirpeEvent(eventId, externalEventId, name, alias, location, description, industry, city,
            state, country, startDate, endDate, url, iconUrl, favorited, lastLaunch, downloaded, keywords, premium,
            shortName, launchCount);
    }

    /**
     * Use this to build a default object filled with some blank data.
     *
     * @return {@link ChirpeEvent} object
     */
    public static ChirpeEvent empty() {
        // The id -1 marks the event as unsaved, and the last launch is the current time.
        return new AutoValue_ChirpeEvent(-1, -1, "", "", "", "", "", "", "", "", "", "", "", "", false,
            new GregorianCalendar(), false, "", false, "", -1L);
    }
}
