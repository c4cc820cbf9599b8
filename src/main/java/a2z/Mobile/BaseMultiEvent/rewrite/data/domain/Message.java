/*
 * Immutable, Parcelable message row whose generated query factory builds instances through the
 * AutoValue constructor; cursorMapper maps each Cursor row for RxJava.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Message implements MessageItem, Parcelable {

    public final static MessageQueries<Message> factory = new MessageQueries<>(
        AutoValue_Message ::new);

    public final static Function<Cursor, Message> cursorMapper = factory.asMapper() ::map;
}
