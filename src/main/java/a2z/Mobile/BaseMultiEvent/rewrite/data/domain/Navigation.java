/*
 * Immutable, Parcelable navigation entry read from the database, either alone or joined with an
 * event. The joined mapper yields NavigationRow pairs of navigation and event, and toChirpeEvent()
 * turns a navigation entry into a minimal ChirpeEvent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.GregorianCalendar;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Navigation implements NavigationBase, Parcelable {

    public final static NavigationQueries<Navigation> factory = new NavigationQueries<>(
        NavigationFactory.INSTANCE);

    public final static Function<Cursor, Navigation> cursorMapper = factory.mapper() ::map;

    /**
     * Combines NavigationEvent for the event side with LongKeyedEntryFactory for the pairing;
     * callers reach it through rowCursorMapper.
     */
    private final static com.squareup.sqldelight.RowMapper<NavigationRow> rowListMapper = factory
        .rowMapper(
            NavigationEvent ::new,
            LongKeyedEntryFactory.INSTANCE);

    public final static Function<Cursor, NavigationRow> rowCursorMapper = rowListMapper ::map;

    public ChirpeEvent toChirpeEvent() {
        // The event key must be numeric, because Integer.parseInt throws NumberFormatException
        // otherwise. Only the id, name and an icon URL built from the key carry data; the external
        // id is -1, premium is true and the launch count is 0.
        return ChirpeEvent.create(
            Integer.parseInt(getEventKey()),
            -1,
            getName(),
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            String.format("http://www.eventapp.example/mobileinterface/%s/event-icon.png", getEventKey()),
            false,
            new GregorianCalendar(),
            false,
            "",
            true,
            "",
            0);
    }

    public abstract Builder toBuilder();

    @AutoValue
    public abstract static class NavigationRow implements
        NavigationRowBase<Navigation, CursorEvent> {

        public abstract Navigation getNavigation();

        public abstract CursorEvent getEvent();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Navigation build();
    }
}
