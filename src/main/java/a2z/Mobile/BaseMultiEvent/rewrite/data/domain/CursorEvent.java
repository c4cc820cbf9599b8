/*
 * Represents an event row read from a database cursor and converts it into a ChirpeEvent. The
 * static table factory supplies a row mapper, and cursorMapper exposes its mapRow as an RxJava
 * Function, so a stream of Cursor rows can be mapped to CursorEvent instances. toChirpeEvent
 * copies the fields the row carries and fills the rest with fixed defaults.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class CursorEvent
        implements EventBase {

    public static final EventTableFactory<CursorEvent> table = new EventTableFactory<>(LongKeyedEntryFactory.INSTANCE);
    public static final io.reactivex.functions.Function<Cursor, CursorEvent> cursorMapper = table.rowMapper()::mapRow;

    /**
     * Converts this row into a ChirpeEvent, filling the fields it lacks with defaults.
     */
    public ChirpeEvent toChirpeEvent() {
        final boolean favorited = false;
        // The row has no launch time, so a new calendar stands in, holding the time of conversion.
        Calendar lastLaunch = new GregorianCalendar();
        final boolean downloaded = false;
        final boolean premium = true;
        long launchCount = 0;
        final String url = "";
        final String keywords = "";
        // Built from the event id; Locale.US keeps the %d digits ASCII whatever the device locale.
        final String iconUrl = String.format(Locale.US, "http://www.eventapp.example/mobileinterface/%d/event-icon.png", getEventId());
        final String shortName = "";

        return ChirpeEvent.create(
             (int) getEventId(), (int) getExternalEventId(), getName(), getAlias(), getLocation(),
            getDescription(),
            getIndustry(),
            getCity(),
            getState(),
            getCountry(),
            getStartDate(),
            getEndDate(),
            url,
            iconUrl,
            favorited,
            lastLaunch,
            downloaded,
            keywords,
            premium, shortName, launchCount
            );
    }
}
