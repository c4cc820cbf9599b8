/*
 * Immutable exhibitor category row built from a joined database query and passed as a Parcelable.
 * The factory's mapWith() maps each Cursor row to a Builder, which ExhibitorCategoryBuilder
 * implements over the raw columns. build() then converts that row into the value type, narrowing
 * the long id and count columns to int.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class ExhibitorCategory implements ExhibitorCategory2, Parcelable {

    public final static ExhibitorCategoryQueries<ExhibitorCategory> factory =
        new ExhibitorCategoryQueries<>(ExhibitorCategoryFactory.INSTANCE);

    /**
     * ExhibitorCategoryEntryFactory produces the rows, so callers receive Builders and must call
     * build() to get the value.
     */
    public final static com.squareup.sqldelight.RowMapper<Builder> listMapper = factory.mapWith(
        ExhibitorCategoryEntryFactory.INSTANCE);

    public final static Function<Cursor, Builder> cursorMapper = listMapper ::map;

    @com.google.auto.value.AutoValue
    public abstract static class Builder implements ExhibitorCategoryRow {

        public ExhibitorCategory build() {
            // The (int) casts keep only the low 32 bits of the category id and the exhibitor
            // count.
            return new AutoValue_ExhibitorCategory(
                (int) getProdCatId(),
                getProdCatName(),
                getExhibitorName(),
                getBoothId(),
                getBoothLabel(),
                getSubProdCatId(),
                getSubProdCatName(),
                (int) getExhibitorCount()
            );
        }
    }

    /**
     * Adapts the raw column accessors to the ExhibitorCategoryRow getters that build() reads.
     */
    public abstract static class ExhibitorCategoryBuilder extends Builder {

        public abstract long boothId();

        public abstract String exhibitorName();

        public abstract String boothLabel();

        public abstract Integer prodCatId();

        public abstract String prodCatName();

        public abstract Integer subProdCatId();

        public abstract String subProdCatName();

        public abstract long exhibitorCount();

        @Override
        public long getProdCatId() {
            return prodCatId();
        }

        @Override
        public String getProdCatName() {
            return prodCatName();
        }

        @Override
        public String getExhibitorName() {
            return exhibitorName();
        }

        @Override
        public Integer getBoothId() {
            // Narrows the long booth column to int and boxes it, so this getter never returns
            // null.
            return (int) boothId();
        }

        @Override
        public String getBoothLabel() {
            return boothLabel();
        }

        @Override
        public Integer getSubProdCatId() {
            return subProdCatId();
        }

        @Override
        public String getSubProdCatName() {
            return subProdCatName();
        }

        @Override
        public long getExhibitorCount() {
            return exhibitorCount();
        }
    }
}
