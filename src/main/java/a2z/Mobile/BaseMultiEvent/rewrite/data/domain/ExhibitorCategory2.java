/*
 * Reads product-category summaries from the ExhibitorCategory table into row objects built by a
 * caller-supplied creator. ExhibitorCategoryQueries builds one fixed statement that lists
 * exhibitor counts per category and per subcategory. mapWith wraps a creator in an
 * ExhibitorCategoryMapper, which turns each cursor row into a row object by column position. The
 * query's column order and the creator's parameter order must therefore stay aligned.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.Collections;

public interface ExhibitorCategory2 {
    Integer getProdCatId();
    String getProdCatName();
    String getExhibitorName();
    Integer getBoothId();
    String getBoothLabel();
    Integer getSubProdCatId();
    String getSubProdCatName();
    Integer getExhibitorCount();

    /**
     * Shape of the rows that summaryQuery produces; the product category id and the count are long
     * here, matching the getLong reads.
     */
    interface ExhibitorCategoryRow {
        long getProdCatId();
        String getProdCatName();
        String getExhibitorName();
        Integer getBoothId();
        String getBoothLabel();
        Integer getSubProdCatId();
        String getSubProdCatName();
        long getExhibitorCount();
    }

    interface ExhibitorCategoryModel<T extends ExhibitorCategory2> { }

    interface ExhibitorCategoryCreator<T extends ExhibitorCategoryRow> {
        T create(long BoothID, String ExhibitorName, String BoothLabel, Integer ProdCatID, String ProdCatName, Integer SubProdCatID, String SubProdCatName, long ExhibitorCount);
    }

    final class ExhibitorCategoryQueries<T extends ExhibitorCategory2> {
        public final ExhibitorCategoryModel<T> model;

        public ExhibitorCategoryQueries(ExhibitorCategoryModel<T> model) {
            this.model = model;
        }

        /**
         * The first branch gives one row per ProdCatID, with SubProdCatID 0 and an empty sub name;
         * the second gives one row per SubProdCatID. Both count distinct BoothID values as
         * ExhibitorCount and fill the booth columns with 0 or ''. Ordering by ProdCatName,
         * ProdCatID, then SubProdCatName puts each category's summary row, whose sub name is '',
         * ahead of its non-empty subcategory names. The IN filter drops rows whose ProdCatID is
         * null, because NULL IN (...) is not true.
         */
        public com.squareup.sqldelight.SqlDelightStatement summaryQuery() {
            return new com.squareup.sqldelight.SqlDelightStatement(""
                    + "SELECT 0 AS BoothID, '' AS ExhibitorName, '' AS BoothLabel, ProdCatID, ProdCatName, 0 AS SubProdCatID, '' AS SubProdCatName, COUNT(DISTINCT BoothID) AS ExhibitorCount\n"
                    + "FROM ExhibitorCategory\n"
                    + "GROUP BY ProdCatID\n"
                    + "UNION ALL\n"
                    + "SELECT 0 AS BoothID, '' AS ExhibitorName, '' AS BoothLabel, ProdCatID, ProdCatName, SubProdCatID, SubProdCatName, COUNT(DISTINCT BoothID) AS ExhibitorCount\n"
                    + "FROM ExhibitorCategory\n"
                    + "WHERE ProdCatID IN (SELECT DISTINCT ProdCatID FROM ExhibitorCategory)\n"
                    + "GROUP BY SubProdCatID\n"
                    + "ORDER BY ProdCatName, ProdCatID, SubProdCatName", new String[0], Collections.singleton("ExhibitorCategory"));
        }

        public <R extends ExhibitorCategoryRow> ExhibitorCategoryMapper<R> mapWith(
                ExhibitorCategoryCreator<R> creator) {
            return new ExhibitorCategoryMapper<R>(creator);
        }
    }

    final class ExhibitorCategoryMapper<T extends ExhibitorCategoryRow> implements com.squareup.sqldelight.RowMapper {
        private final ExhibitorCategoryCreator<T> creator;

        public ExhibitorCategoryMapper(ExhibitorCategoryCreator<T> creator) {
            this.creator = creator;
        }

        @Override
        public Object map(Cursor cursor) {
            return readRow(cursor);
        }

        /**
         * Columns 0 and 7 are read as plain longs; columns 3 to 6 become null when SQL NULL.
         * Column order matches create's parameters: BoothID, ExhibitorName, BoothLabel, ProdCatID,
         * ProdCatName, SubProdCatID, SubProdCatName, ExhibitorCount.
         */
        public T readRow(Cursor cursor) {
            return creator.create(
                    cursor.getLong(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getInt(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getInt(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.getLong(7));
        }
    }
}
