/*
 * Describes an AppSettings row (id, name, value, detail) for SqlDelight. AppSettingsQueries holds
 * a creator and hands out both the select-all statement and a mapper bound to itself. The mapper
 * turns each cursor row into a T by passing four column values to that creator.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.Collections;

public interface AppSettingsModel {
    Integer getId();
    String getName();
    String getValue();
    String getDetail();

    interface AppSettingsCreator<T extends AppSettingsModel> {
        T create(Integer _id, String MyName, String MyValue, String MyDescription);
    }

    final class AppSettingsQueries<T extends AppSettingsModel> {
        public final AppSettingsCreator<T> creator;

        public AppSettingsQueries(AppSettingsCreator<T> creator) {
            this.creator = creator;
        }

        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            // Takes no bind arguments; the table set names AppSettings as the one table this query
            // reads.
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM AppSettings", new String[0], Collections.singleton("AppSettings"));
        }

        public AppSettingsMapper<T> mapper() {
            return new AppSettingsMapper<T>(this);
        }
    }

    final class AppSettingsMapper<T extends AppSettingsModel> implements com.squareup.sqldelight.RowMapper {
        private final AppSettingsQueries<T> queries;

        public AppSettingsMapper(AppSettingsQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            // Columns are read by position 0 to 3, so the table's column order must match the
            // creator's parameters. isNull keeps SQL NULL as Java null rather than whatever getInt
            // or getString would return for it.
            return queries.creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3));
        }
    }
}
