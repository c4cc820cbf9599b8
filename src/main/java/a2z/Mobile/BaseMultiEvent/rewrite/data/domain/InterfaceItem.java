package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.Collections;

/**
 * Loads every row of the Interface table into objects built by a caller-supplied creator.
 * InterfaceQueries holds the creator and supplies the statement. Its asMapper returns an
 * InterfaceMapper that reaches back into the queries object for that creator and reads four
 * columns by position.
 */
public interface InterfaceItem {
    Integer getRowId();
    Integer getInterfaceId();
    String getName();
    String getInterfaceImageName();

    interface InterfaceCreator<T extends InterfaceItem> {
        T create(Integer rowId, Integer interfaceId, String interfaceName, String interfaceImageName);
    }

    final class InterfaceQueries<T extends InterfaceItem> {
        public final InterfaceCreator<T> creator;

        public InterfaceQueries(InterfaceCreator<T> creator) {
            this.creator = creator;
        }

        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM Interface", new String[0], Collections.singleton("Interface"));
        }

        public InterfaceMapper<T> asMapper() {
            return new InterfaceMapper<T>(this);
        }
    }

    final class InterfaceMapper<T extends InterfaceItem> implements com.squareup.sqldelight.RowMapper {
        private final InterfaceQueries<T> queries;

        public InterfaceMapper(InterfaceQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            return readRow(cursor);
        }

        /**
         * SELECT * leaves column order to the table definition. Each of the four columns is turned
         * into null when SQL NULL, so creators must accept null in every argument.
         */
        public T readRow(Cursor cursor) {
            return queries.creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getInt(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3));
        }
    }
}
