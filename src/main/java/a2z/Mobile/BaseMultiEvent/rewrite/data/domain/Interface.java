/*
 * Immutable, Parcelable interface row whose generated query factory builds it through the
 * AutoValue constructor; cursorMapper maps each Cursor row to one instance.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Interface implements InterfaceItem, Parcelable {

    public final static InterfaceQueries<Interface> factory = new InterfaceQueries<>(
        AutoValue_Interface ::new);

    public final static Function<Cursor, Interface> cursorMapper = factory.asMapper() ::map;
}
