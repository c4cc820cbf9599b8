/*
 * Declares the read-only view of a Product row and the statements and mapper that load it.
 * ProductQueries holds a ProductCreator and builds three SELECT statements: all products, one
 * product by id, and the products of one type. asMapper() returns a ProductMapper that passes the
 * fourteen columns of each cursor row to that creator in column order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

public interface ProductBase {
    int getProductId();
    Integer getBoothId();
    String getProductName();
    String getExhibitorName();
    String getBoothNumber();
    String getShortDescription();
    String getDescription();
    String getImageUrl();
    String getThumbnailUrl();
    String getLogoUrl();
    String getWebsiteUrl();
    String getKeywords();
    String getDescriptionHtml();
    Integer getCoId();

    interface ProductCreator<T extends ProductBase> {
        /**
         * The parameters follow the Product column order, 0 to 13. The fifth one is named
         * BoothLabel here, while the matching getter is named getBoothNumber.
         */
        T create(int ProductID, Integer BoothID, String ProductName, String ExhibitorName, String BoothLabel, String ShortDescription, String Description, String ImageURL, String ThumbnailURL, String LogoURL, String WebsiteURL, String Keywords, String DetailHTML, Integer CoID);
    }

    final class ProductQueries<T extends ProductBase> {
        public final ProductCreator<T> creator;

        public ProductQueries(ProductCreator<T> creator) {
            this.creator = creator;
        }

        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            // COLLATE NOCASE sorts product names without regard to ASCII case, so "apple" and
            // "Apple" sort together.
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM Product ORDER BY ProductName COLLATE NOCASE", new String[0], Collections.singleton("Product"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectById(int ProductID) {
            // The id is bound to ?1 as its decimal text, and LIMIT 1 means the cursor holds at
            // most one row.
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM Product WHERE ProductID = ?1 LIMIT 1", new String[] { String.valueOf(ProductID) }, Collections.singleton("Product"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectByType(int ProductTypeID) {
            // The subquery picks the product ids linked to the given type, so a product linked to
            // that type more than once still appears only once. ProductType is listed alongside
            // Product because the statement reads both tables.
            return new com.squareup.sqldelight.SqlDelightStatement(""
                    + "SELECT * FROM Product\n"
                    + "WHERE ProductID IN (SELECT ProductID FROM ProductType WHERE ProductTypeID = ?1)\n"
                    + "ORDER BY ProductName COLLATE NOCASE", new String[] { String.valueOf(ProductTypeID) },
                    Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("Product", "ProductType"))));
        }

        public ProductMapper<T> asMapper() {
            return new ProductMapper<T>(this);
        }
    }

    final class ProductMapper<T extends ProductBase> implements com.squareup.sqldelight.RowMapper {
        private final ProductQueries<T> queries;

        public ProductMapper(ProductQueries<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            return readRow(cursor);
        }

        /**
         * Column 0 is passed as a primitive int without a null check. Columns 1 and 13 become
         * nullable Integers, and columns 2 to 12 become nullable strings.
         */
        public T readRow(Cursor cursor) {
            return queries.creator.create(
                    cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getInt(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getString(10),
                    cursor.isNull(11) ? null : cursor.getString(11),
                    cursor.isNull(12) ? null : cursor.getString(12),
                    cursor.isNull(13) ? null : cursor.getInt(13));
        }
    }
}
