/*
 * Describes a Beacon row and maps cursor rows to objects from a caller-supplied BeaconCreator,
 * either alone or joined with a BeaconMessage row. BeaconQueries builds the SQL and hands out
 * mappers. joinWith pairs it with a BeaconMessageQueries so that one cursor row yields a message
 * object and a beacon object, which a BeaconJoinFactory then combines. All mappers read columns by
 * position, so query column order must match the order of the create parameters.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public interface BeaconRow {
    interface BeaconCreator<T extends BeaconRow> {
        T create(int beaconId, String uuid, int major, Integer minor, String beaconName, String beaconRegion, Integer rowId);
    }

    /**
     * Combines the message object and the beacon object built from the same cursor row into one
     * result.
     */
    interface BeaconJoinFactory<T1 extends BeaconMessageRow, T2 extends BeaconRow, T extends BeaconJoinRow<T1, T2>> {
        T create(T1 o1, T2 o2);
    }

    int getBeaconId();

    String getUuid();

    int getMajor();

    Integer getMinor();

    String getBeaconName();

    String getBeaconRegion();

    Integer getRowId();

    final class BeaconMapper<T extends BeaconRow> implements com.squareup.sqldelight.RowMapper {
        /**
         * Holds the queries instance; mapRow reaches its creator through factory.factory.
         */
        private final BeaconQueries<T> factory;

        public BeaconMapper(BeaconQueries<T> factory) {
            this.factory = factory;
        }

        @Override
        public T map(Cursor cursor) {
            return mapRow(cursor);
        }

        public T mapRow(Cursor cursor) {
            // Indexes 0 (BeaconID), 1 (UUID) and 2 (Major) are read without an isNull check.
            // Columns 3 to 6 turn NULL into null.
            return factory.factory.create(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.isNull(3) ? null : cursor.getInt(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : cursor.getInt(6));
        }
    }

    final class BeaconJoinMapper<T1 extends BeaconMessageRow, T2 extends BeaconRow, T extends BeaconJoinRow<T1, T2>> implements com.squareup.sqldelight.RowMapper {
        private final BeaconJoinFactory<T1, T2, T> joinFactory;
        /**
         * Both queries objects are used only for their factory fields when building each half of a
         * row.
         */
        private final BeaconMessageRow.BeaconMessageQueries<T1> editLeftQueries;
        private final BeaconQueries<T2> editRightQueries;

        @Override
        public T map(Cursor cursor) {
            return mapRow(cursor);
        }

        public BeaconJoinMapper(BeaconJoinFactory<T1, T2, T> joinFactory, BeaconMessageRow.BeaconMessageQueries<T1> editLeftQueries, BeaconQueries<T2> editRightQueries) {
            this.joinFactory = joinFactory;
            this.editLeftQueries = editLeftQueries;
            this.editRightQueries = editRightQueries;
        }

        // Columns 0-17 hold the BeaconMessage row, columns 18-24 the Beacon row.
        public T mapRow(Cursor cursor) {
            // The message half repeats BeaconMessageMapper's null handling at the same indexes.
            // The beacon half uses BeaconMapper's layout shifted by 18, so UUID moves from index 1
            // to index 19 and RowId from index 6 to index 24.
            return joinFactory.create(editLeftQueries.factory.create(cursor.getInt(0), cursor.isNull(1) ? null : cursor.getInt(1), cursor.isNull(2) ? null : cursor.getInt(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7), cursor.isNull(8) ? null : cursor.getInt(8), cursor.isNull(9) ? null : cursor.getString(9), cursor.isNull(10) ? null : cursor.getInt(10), cursor.isNull(11) ? null : cursor.getInt(11), cursor.getInt(12), cursor.isNull(13) ? null : cursor.getString(13), cursor.isNull(14) ? null : cursor.getString(14), cursor.isNull(15) ? null : cursor.getString(15), cursor.isNull(16) ? null : cursor.getInt(16), cursor.isNull(17) ? null : cursor.getInt(17)), editRightQueries.factory.create(cursor.getInt(18), cursor.getString(19), cursor.getInt(20), cursor.isNull(21) ? null : cursor.getInt(21), cursor.isNull(22) ? null : cursor.getString(22), cursor.isNull(23) ? null : cursor.getString(23), cursor.isNull(24) ? null : cursor.getInt(24)));
        }
    }

    final class BeaconQueries<T extends BeaconRow> {
        public final BeaconCreator<T> factory;

        public BeaconQueries(BeaconCreator<T> factory) {
            this.factory = factory;
        }

        public com.squareup.sqldelight.SqlDelightStatement selectAll() {
            // Reads every Beacon row with no filter and no bound arguments.
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM Beacon", new String[0], Collections.singleton("Beacon"));
        }

        public com.squareup.sqldelight.SqlDelightStatement selectByUuidAndMajor(final String uuid, final int major) {
            final List<String> uuidArgs = new ArrayList<>();
            uuidArgs.add(uuid);
            // The stored UUID is uppercased before comparison, but the argument is bound unchanged
            // as ?1, so only an uppercase uuid can match. A stored "ab-12" compares as "AB-12", so
            // it is found by "AB-12" but not by "ab-12".
            String uuidSQL = "Upper(UUID) = ?1";

            // Major is an int written into the SQL text, and LIMIT 1 returns at most one row. The
            // query reads BeaconView, while the table set passed along names BeaconMessage and
            // Beacon.
            return new com.squareup.sqldelight.SqlDelightStatement("SELECT * FROM BeaconView WHERE " + uuidSQL + " AND Major = " + major + " LIMIT 1",
                uuidArgs.toArray(new String[uuidArgs.size()]),
                Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("BeaconMessage", "Beacon")))
            );
        }

        public BeaconMapper<T> getMapper() {
            return new BeaconMapper<T>(this);
        }

        /**
         * The returned mapper builds the beacon half with this instance's factory and the message
         * half with left's factory. The join factory fixes the result type R.
         */
        public <T1 extends BeaconMessageRow, R extends BeaconJoinRow<T1, T>> BeaconJoinMapper<T1, T, R> joinWith(BeaconJoinFactory<T1, T, R> joinFactory, BeaconMessageRow.BeaconMessageQueries<T1> left) {
            return new BeaconJoinMapper<T1, T, R>(joinFactory, left, this);
        }
    }

    /**
     * Result type of a join mapper, giving back the two objects built from one cursor row.
     */
    interface BeaconJoinRow<T1 extends BeaconMessageRow, T2 extends BeaconRow> {
        T2 getBeacon();

        T1 getMessage();
    }
}
