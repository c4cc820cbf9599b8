package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads public menu entries from the PublicMenu table through a caller-supplied creator.
 * PublicMenuQueries offers a single-entry lookup and a full listing. asMapper and asRowMapper each
 * return a new PublicMenuMapper bound to the same queries object, and that mapper reads seven
 * columns by position.
 */
public interface PublicMenu2 {
    Integer getMenuId();
    Integer getMId();
    String getMenuDescription();
    String getFileName();
    String getTitle();
    String getMenuText();
    Integer getRowId();

    interface PublicMenuCreator<T extends PublicMenu2> {
        T create(Integer menuId, Integer mId, String menuDescription, String fileName, String title, String menuText, Integer rowId);
    }

    final class PublicMenuQueries<T extends PublicMenu2> {
        public final PublicMenuCreator<T> creator;

        public PublicMenuQueries(PublicMenuCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * The id is inlined as a literal and the result is capped at one row, so 7 gives "SELECT *
         * FROM PublicMenu WHERE MenuID = 7 LIMIT 1". A null id becomes "MenuID = null", which
         * matches nothing and leaves the result empty.
         */
        public com.squareup.sqldelight.SqlDelightStatement selectById(Integer menuId) {
            List<Object> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM PublicMenu WHERE MenuID = ");
            if (menuId == null) {
                sql.append("null");
            } else {
                sql.append(menuId);
            }
            sql.append(" LIMIT 1");
            return new com.squareup.sqldelight.SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.singleton("PublicMenu"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM PublicMenu", new String[0], Collections.singleton("PublicMenu"));
        }

        public PublicMenuMapper<T> asMapper() {
            return new PublicMenuMapper<T>(this);
        }

        /**
         * Gives the same result as asMapper, so either can be used.
         */
        public PublicMenuMapper<T> asRowMapper() {
            return new PublicMenuMapper<T>(this);
        }
    }

    final class PublicMenuMapper<T extends PublicMenu2> implements com.squareup.sqldelight.RowMapper {
        private final PublicMenuQueries<T> queries;

        public PublicMenuMapper(PublicMenuQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            return readRow(cursor);
        }

        /**
         * Every column becomes null when SQL NULL, so creators must accept null for all seven
         * arguments. The order relies on the table's column layout under SELECT *.
         */
        public T readRow(Cursor cursor) {
            return queries.creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getInt(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getInt(6));
        }
    }
}
