/*
 * Immutable, Parcelable media library entry loaded from a joined query. Each Cursor row maps to a
 * Builder through MediaItemFactory, and build() copies its columns, including exhibitor name and
 * booth label, into the value type.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class MediaLibrary implements MediaItem, Parcelable {

    public final static MediaQueries<MediaLibrary> factory = new MediaQueries<>(
        MediaLibraryFactory.INSTANCE);

    public final static com.squareup.sqldelight.RowMapper<Builder> listMapper = factory.mapWith(
        MediaItemFactory.INSTANCE);

    public final static Function<Cursor, Builder> cursorMapper = listMapper ::map;

    @com.google.auto.value.AutoValue
    public abstract static class Builder implements MediaRow {

        /**
         * Fields are passed in the generated constructor's order; reordering them would swap
         * values of the same type without any compile error.
         */
        public MediaLibrary build() {
            return new AutoValue_MediaLibrary(
                getId(),
                getCoId(),
                getBoothId(),
                getExternalAssetId(),
                getExternalAssetType(),
                getTitle(),
                getDateAdded(),
                getExhibitorName(),
                getBoothLabel()
            );
        }
    }
}
