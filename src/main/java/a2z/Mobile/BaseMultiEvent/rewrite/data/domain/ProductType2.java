package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads product-type data from the ProductType table. ProductTypeQueries builds a per-type summary
 * and a comma-joined list of type names for one product. mapWith wraps a creator in a
 * ProductTypeMapper that reads the summary's five columns by position.
 */
public interface ProductType2 {
    Integer getProductTypeId();
    String getProductTypeName();
    Integer getProductId();
    String getImageName();
    Integer getProductCount();

    interface ProductTypeRow {
        Integer getProductTypeId();
        String getProductTypeName();
        long getProductId();
        String getImageName();
        long getProductCount();
    }

    interface ProductTypeModel<T extends ProductType2> { }

    interface ProductTypeCreator<T extends ProductTypeRow> {
        T create(Integer ProductTypeID, String ProductTypeName, long ProductID, String ImageName, long ProductCount);
    }

    final class ProductTypeQueries<T extends ProductType2> {
        public final ProductTypeModel<T> model;

        public ProductTypeQueries(ProductTypeModel<T> model) {
            this.model = model;
        }

        /**
         * Returns one row per ProductTypeID, with its row count as ProductCount; ProductID is
         * fixed at -1 because a summary row stands for no single product.
         */
        public com.squareup.sqldelight.SqlDelightStatement selectSummaries() {
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT ProductTypeID, ProductTypeName, -1 AS ProductID, ImageName, count(1) AS ProductCount FROM ProductType GROUP BY ProductTypeID ORDER BY ProductTypeName", new String[0], Collections.singleton("ProductType"));
        }

        /**
         * Returns at most one row with one column, so ProductTypeMapper does not fit it. Names are
         * joined with ", ", so types A and B give "A, B". A null id is written as "= null", which
         * matches no row, and the aggregate comes back NULL.
         */
        public com.squareup.sqldelight.SqlDelightStatement selectNamesByProductId(Integer productID) {
            List<Object> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT GROUP_CONCAT(ProductTypeName,', ') from ProductType WHERE ProductID = ");
            if (productID == null) {
                sql.append("null");
            } else {
                sql.append(productID);
            }
            return new com.squareup.sqldelight.SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.singleton("ProductType"));
        }

        public <R extends ProductTypeRow> ProductTypeMapper<R> mapWith(ProductTypeCreator<R> creator) {
            return new ProductTypeMapper<R>(creator);
        }
    }

    final class ProductTypeMapper<T extends ProductTypeRow> implements com.squareup.sqldelight.RowMapper {
        private final ProductTypeCreator<T> creator;

        public ProductTypeMapper(ProductTypeCreator<T> creator) {
            this.creator = creator;
        }

        @Override
        public Object map(Cursor cursor) {
            return readRow(cursor);
        }

        /**
         * Order matches the summary columns: type id, type name, product id, image name, count;
         * product id and count are read as longs.
         */
        public T readRow(Cursor cursor) {
            return creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.getLong(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.getLong(4));
        }
    }
}
