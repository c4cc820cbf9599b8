/*
 * Immutable, Parcelable product row built by a generated query factory through ProductFactory;
 * cursorMapper maps each Cursor row to a Product.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Product implements ProductBase, Parcelable {

    public final static ProductQueries<Product> factory = new ProductQueries<>(
        ProductFactory.INSTANCE);

    public final static Function<Cursor, Product> cursorMapper = factory.asMapper() ::map;
}
