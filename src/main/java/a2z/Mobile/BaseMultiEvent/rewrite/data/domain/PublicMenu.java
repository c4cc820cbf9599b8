/*
 * Immutable, Parcelable public menu entry, either read from the database through generated mappers
 * or created with builder(), which starts every field it sets at a default value.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class PublicMenu implements PublicMenu2, Parcelable {

    public final static PublicMenuQueries<PublicMenu> factory = new PublicMenuQueries<>(
        PublicMenuFactory.INSTANCE);

    /**
     * Row mapper for list queries; cursorMapper below uses asMapper instead, for single-Cursor
     * RxJava mapping.
     */
    public final static com.squareup.sqldelight.RowMapper<PublicMenu> listMapper = factory.asRowMapper();

    public final static Function<Cursor, PublicMenu> cursorMapper = factory.asMapper() ::map;

    public static Builder builder() {
        // Ids and the row id start at -1, text fields start empty, and the file name and title
        // start at "dummy"; callers override what they need.
        return new $AutoValue_PublicMenu.AutoValuePublicMenuBuilder()
            .setMenuId(-1)
            .setMId(-1)
            .setMenuDescription("")
            .setFileName("dummy")
            .setTitle("dummy")
            .setMenuText("")
            .setRowId(-1);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setMenuDescription(String menuDescription);

        public abstract PublicMenu build();

        public abstract Builder setMId(Integer mId);

        public abstract Builder setFileName(String fileName);

        public abstract Builder setRowId(Integer rowId);

        public abstract Builder setTitle(String title);

        public abstract Builder setMenuText(String menuText);
    }
}
