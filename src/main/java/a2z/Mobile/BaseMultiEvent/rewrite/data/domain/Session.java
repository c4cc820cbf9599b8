/*
 * Immutable, Parcelable session row. The generated query factory offers a list row mapper and a
 * single-row mapper, and the single-row mapper is wrapped as an RxJava Cursor function.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Session implements Session2, Parcelable {

    public final static SessionQueries<Session> factory = new SessionQueries<>(
        SessionFactory.INSTANCE);

    public final static com.squareup.sqldelight.RowMapper<Session> listMapper = factory.listMapper();

    public final static Function<Cursor, Session> cursorMapper = factory.mapper() ::map;
}
