/*
 * Immutable, Parcelable show special row built by a generated query factory through
 * ShowSpecialsFactory; cursorMapper maps each Cursor row for RxJava streams.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class ShowSpecials implements ShowSpecial, Parcelable {

    public final static ShowSpecialQueries<ShowSpecials> factory = new ShowSpecialQueries<>(
        ShowSpecialsFactory.INSTANCE);

    public final static Function<Cursor, ShowSpecials> cursorMapper = factory.mapper() ::map;
}
