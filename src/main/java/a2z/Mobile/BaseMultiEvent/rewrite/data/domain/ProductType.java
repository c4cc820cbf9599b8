/*
 * Immutable, Parcelable product type loaded from a joined query. Each Cursor row maps to a Builder
 * through ProductTypeEntryFactory, and build() creates the value.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class ProductType implements ProductType2, Parcelable {

    public final static ProductTypeQueries<ProductType> factory = new ProductTypeQueries<>(
        ProductTypeFactory.INSTANCE);

    public final static com.squareup.sqldelight.RowMapper<ProductType.Builder> listMapper = factory.mapWith(
        ProductTypeEntryFactory.INSTANCE);

    public final static Function<Cursor, Builder> cursorMapper = listMapper ::map;

    @AutoValue
    public abstract static class Builder implements ProductTypeRow {

        public ProductType build() {
            // The product id and count columns are long and the casts narrow them to int, keeping
            // only the low 32 bits.
            return new AutoValue_ProductType(
                getProductTypeId(),
                getProductTypeName(),
                (int) getProductId(),
                getImageName(),
                (int) getProductCount()
            );
        }
    }
}
