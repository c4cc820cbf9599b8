/*
 * Immutable, Parcelable map row read through a generated query factory; cursorMapper turns each
 * Cursor row into a Map for RxJava streams.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Map implements MapItem, Parcelable {

    public final static MapQueries<Map> factory = new MapQueries<>(MapFactory.INSTANCE);

    public final static Function<Cursor, Map> cursorMapper = factory.asMapper() ::map;
}
