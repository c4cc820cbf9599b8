package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Reads media-library entries joined with their booth's exhibitor name and label. MediaQueries
 * offers a full listing and a title-or-exhibitor search, and both declare the MediaLibrary and
 * Booth tables. mapWith wraps a MediaCreator in a MediaMapper, which builds one row object per
 * cursor row from the nine selected columns in order.
 */
public interface MediaItem {
    Integer getId();
    int getCoId();
    int getBoothId();
    String getExternalAssetId();
    String getExternalAssetType();
    String getTitle();
    String getDateAdded();
    String getExhibitorName();
    String getBoothLabel();

    interface MediaRow {
        Integer getId();
        int getCoId();
        int getBoothId();
        String getExternalAssetId();
        String getExternalAssetType();
        String getTitle();
        String getDateAdded();
        String getExhibitorName();
        String getBoothLabel();
    }

    interface MediaModel<T extends MediaItem> { }

    interface MediaCreator<T extends MediaRow> {
        T create(Integer id, int CoID, int BoothID, String ExternalAssetID, String ExternalAssetType, String Title, String DateAdded, String ExhibitorName, String BoothLabel);
    }

    final class MediaQueries<T extends MediaItem> {
        public final MediaModel<T> model;

        public MediaQueries(MediaModel<T> model) {
            this.model = model;
        }

        /**
         * This is an inner join, so media rows with no matching BoothID in Booth are left out.
         */
        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            return new com.squareup.sqldelight.SqlDelightStatement(""
                    + "SELECT m._id, m.CoID, m.BoothID, ExternalAssetID, ExternalAssetType, Title, DateAdded, b.ExhibitorName AS ExhibitorName, b.BoothLabel AS BoothLabel FROM MediaLibrary AS m JOIN Booth AS b ON m.BoothID = b.BoothID",
                    new String[0], Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("MediaLibrary", "Booth"))));
        }

        /**
         * Builds a substring search in which a row matches when Title contains searchTitle or the
         * booth's ExhibitorName contains exhibitor.
         */
        public com.squareup.sqldelight.SqlDelightStatement searchByTitle(String searchTitle, String exhibitor) {
            List<Object> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append(""
                    + "SELECT m._id, m.CoID, m.BoothID, ExternalAssetID, ExternalAssetType, Title, DateAdded, b.ExhibitorName AS ExhibitorName, b.BoothLabel AS BoothLabel FROM MediaLibrary AS m JOIN Booth AS b ON m.BoothID = b.BoothID\n"
                    + "WHERE Title LIKE '%' || ");
            // Placeholders are numbered only for non-null values. With searchTitle null and
            // exhibitor set, exhibitor is bound as ?1 and the args array holds one element.
            int _argIndex = 1;
            if (searchTitle == null) {
                // A null search value is written as SQL null, and '%' || null yields null, so that
                // side of the OR never matches.
                sql.append("null");
            } else {
                sql.append("?").append(_argIndex++);
                args.add(searchTitle);
            }
            sql.append(" || '%' OR b.ExhibitorName LIKE '%' || ");
            if (exhibitor == null) {
                sql.append("null");
            } else {
                sql.append("?").append(_argIndex++);
                args.add(exhibitor);
            }
            sql.append(" || '%'");
            return new com.squareup.sqldelight.SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("MediaLibrary", "Booth"))));
        }

        public <R extends MediaRow> MediaMapper<R> mapWith(MediaCreator<R> creator) {
            return new MediaMapper<R>(creator);
        }
    }

    final class MediaMapper<T extends MediaRow> implements com.squareup.sqldelight.RowMapper {
        private final MediaCreator<T> creator;

        public MediaMapper(MediaCreator<T> creator) {
            this.creator = creator;
        }

        @Override
        public T map(Cursor cursor) {
            return readRow(cursor);
        }

        /**
         * Columns 0, 5 and 6 become null when SQL NULL; the others are read directly, with CoID
         * and BoothID as primitive ints. Order follows the SELECT list: _id, CoID, BoothID,
         * ExternalAssetID, ExternalAssetType, Title, DateAdded, ExhibitorName, BoothLabel.
         */
        public T readRow(Cursor cursor) {
            return creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getInt(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8));
        }
    }
}
