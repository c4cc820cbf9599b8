/*
 * Immutable, Parcelable press release row whose generated query factory builds instances through
 * PressReleaseFactory; cursorMapper maps each Cursor row for RxJava streams.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class PressRelease implements PressRelease2, Parcelable {

    public final static PressReleaseQueries<PressRelease> factory = new PressReleaseQueries<>(
        PressReleaseFactory.INSTANCE);

    public final static Function<Cursor, PressRelease> cursorMapper = factory.asMapper() ::map;
}
