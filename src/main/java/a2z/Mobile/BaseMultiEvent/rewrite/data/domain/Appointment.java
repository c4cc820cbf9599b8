package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import io.reactivex.functions.Function;

public abstract class Appointment implements AppointmentModel, Parcelable {

    public static final Factory<Appointment> FACTORY = new Factory<>(AppointmentFactory.INSTANCE);

    public static final Function<Cursor, Appointment> CURSOR_MAPPER = FACTORY.getMapper()::map;

    public static final com.squareup.sqldelight.RowMapper<Appointment> ADAPTER = FACTORY.getMapper();

    public static TypeAdapter<Appointment> typeAdapter(Gson gson) {
        return new $AutoValue_Appointment.AppointmentTypeAdapter(gson);
    }
}
