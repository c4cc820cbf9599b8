/*
 * Immutable, Parcelable session speaker loaded from a joined query. Each Cursor row maps to a
 * Builder through SessionSpeakerEntryFactory, and build() copies the speaker columns into the
 * value.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class SessionSpeaker implements SessionSpeakerBase, Parcelable {

    public final static SessionSpeakerQueries<SessionSpeaker> factory = new SessionSpeakerQueries<>(
        SessionSpeakerFactory.INSTANCE);

    public final static com.squareup.sqldelight.RowMapper<SessionSpeaker.Builder> listMapper = factory.mapWith(
        SessionSpeakerEntryFactory.INSTANCE);

    public final static Function<Cursor, Builder> cursorMapper = listMapper ::map;

    @AutoValue
    public abstract static class Builder implements SessionSpeakerRow {

        public SessionSpeaker build() {
            // Name parts, title, company, profile, image name and detail HTML are passed in the
            // generated constructor's order. Several of them are Strings, so a misordered argument
            // would still compile.
            return new AutoValue_SessionSpeaker(
                getSpeakerId(),
                getPrefix(),
                getFirstName(),
                getMiddleName(),
                getLastName(),
                getSuffix(),
                getTitle(),
                getCompany(),
                getProfile(),
                getImageName(),
                getDetailHtml()
            );
        }
    }
}
