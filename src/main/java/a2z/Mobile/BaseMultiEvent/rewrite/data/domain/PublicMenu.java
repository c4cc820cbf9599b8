package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class PublicMenu implements PublicMenu2, Parcelable {

    public final static PublicMenuQueries<PublicMenu> factory = new PublicMenuQueries<>(
        PublicMenuFactory.INSTANCE);

    public final static com.squareup.sqldelight.RowMapper<PublicMenu> listMapper = factory.asRowMapper();

    public final static Function<Cursor, PublicMenu> cursorMapper = factory.asMapper() ::map;

    public static Builder builder() {
        return new $AutoValue_PublicMenu.AutoValuePublicMenuBuilder()
            .setMenuId(-1)
            .setOrder(-1)
            .setName("")
            .setTitle("dummy")
            .setUrl("dummy")
            .setIcon("")
            .setParentId(-1);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setName(String name);

        public abstract PublicMenu build();

        public abstract Builder setOrder(Integer order);

        public abstract Builder setTitle(String title);

        public abstract Builder setParentId(Integer parentId);

        public abstract Builder setUrl(String url);

        public abstract Builder setIcon(String icon);
    }
}
