/*
 * Immutable beacon message value that is read from the database through a generated query factory
 * and can be passed between Android components as a Parcelable.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

/**
 * Represents the details for beacon messages
 */
@AutoValue
public abstract class BeaconMessage implements BeaconMessageRow, Parcelable {

    public final static BeaconMessageQueries<BeaconMessage> factory = new BeaconMessageQueries<>(
        BeaconMessageFactory.INSTANCE
    );

    /**
     * Adapts the factory's row mapper to an RxJava function, so query streams can map each Cursor
     * row to a message.
     */
    public final static Function<Cursor, BeaconMessage> cursorMapper = factory.getMapper() ::map;

    public static BeaconMessage empty() {
        // Every numeric field is -1 and every text field empty, giving a placeholder when no row
        // exists.
        return new AutoValue_BeaconMessage(-1, -1, -1, "", "", "", "", "", -1, "", -1, -1, -1, "", "", "", -1, -1);
    }
}
