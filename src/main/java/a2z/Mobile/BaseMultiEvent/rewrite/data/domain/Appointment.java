/*
 * Builds an AppointmentQueries factory on AppointmentFactory.INSTANCE. It exposes the factory's
 * row mapper both as an RxJava Cursor Function and as a SQLDelight RowMapper, and provides a Gson
 * TypeAdapter.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import io.reactivex.functions.Function;

public abstract class Appointment implements AppointmentRecord, Parcelable {

    public static final AppointmentQueries<Appointment> FACTORY = new AppointmentQueries<>(AppointmentFactory.INSTANCE);

    public static final Function<Cursor, Appointment> CURSOR_MAPPER = FACTORY.mapper()::map;

    public static final com.squareup.sqldelight.RowMapper<Appointment> ADAPTER = FACTORY.mapper();

    /**
     * Every call creates a new adapter that is tied to the given Gson instance.
     */
    public static TypeAdapter<Appointment> typeAdapter(Gson gson) {
        return new $AutoValue_Appointment.AppointmentTypeAdapter(gson);
    }
}
