package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queries the map table and turns its rows into objects through a caller-supplied MapCreator.
 * MapQueries builds the statements, and asMapper hands back a MapMapper that reads the eight
 * columns of SELECT * by position.
 */
public interface MapItem {
    int getMapId();
    Integer getMapWidth();
    Integer getMapHeight();
    Integer getDisplayOnPs();
    Boolean getIsDefault();
    String getMapName();
    String getImageName();
    Integer getRowId();

    interface MapCreator<T extends MapItem> {
        T create(int mapId, Integer mapWidth, Integer mapHeight, Integer displayOnPs, Boolean isDefault, String mapName, String imageName, Integer rowId);
    }

    final class MapQueries<T extends MapItem> {
        public final MapCreator<T> creator;

        public MapQueries(MapCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Keeps only rows whose displayonps is 0, sorted by mapname.
         */
        public com.squareup.sqldelight.SqlDelightStatement selectDisplayed() {
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * from map WHERE displayonps = 0 ORDER BY mapname", new String[0], Collections.singleton("map"));
        }

        /**
         * The id is written as a decimal literal into the SQL text, so 12 gives "... where mapid =
         * 12". The argument array passed on is therefore empty.
         */
        public com.squareup.sqldelight.SqlDelightStatement selectById(int mapId) {
            List<Object> args = new ArrayList<Object>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM map where mapid = ");
            sql.append(mapId);
            return new com.squareup.sqldelight.SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.singleton("map"));
        }

        public MapMapper<T> asMapper() {
            return new MapMapper<T>(this);
        }
    }

    final class MapMapper<T extends MapItem> implements com.squareup.sqldelight.RowMapper {
        private final MapQueries<T> queries;

        public MapMapper(MapQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            return readRow(cursor);
        }

        /**
         * Columns 0 and 5 are read without a null check. Column 4 maps to a Boolean: NULL stays
         * null, 1 gives true, and any other integer, such as 0 or 2, gives false.
         */
        public T readRow(Cursor cursor) {
            return queries.creator.create(
                    cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getInt(1),
                    cursor.isNull(2) ? null : cursor.getInt(2),
                    cursor.isNull(3) ? null : cursor.getInt(3),
                    cursor.isNull(4) ? null : cursor.getInt(4) == 1,
                    cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getInt(7));
        }
    }
}
