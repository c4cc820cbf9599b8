/*
 * Provides two Beacon factory methods plus mapping helpers. One is a placeholder Beacon and the
 * other fills only the leading fields. The mapping helpers come from a BeaconQueries factory: one
 * turns a Cursor row into a Beacon, and the other turns a joined row into a BeaconBuilder that
 * pairs a BeaconMessage with a Beacon. BeaconViewImpl constructs the joined rows.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import io.reactivex.functions.Function;

public abstract class Beacon implements BeaconRow, Parcelable {

    /**
     * Uses -1 for the numeric slots and empty strings for the text slots to mark an unset beacon.
     * defaultBuilder relies on this placeholder.
     */
    public static Beacon empty() {
        return new AutoValue_Beacon(-1,"",-1,-1,"","",-1);
    }
    /**
     * Only the id, uuid, major and minor come from the caller. The two text slots receive fixed
     * strings and the last slot receives -1.
     */
    public static Beacon create2(int beaconId, String uuid, int major, Integer minor) {
        return new AutoValue_Beacon(beaconId,uuid,major,minor,"whatever","who_cares",-1);
    }
    public static final BeaconQueries<Beacon> FACTORY = new BeaconQueries<>(BeaconFactory.INSTANCE);

    public static final Function<Cursor, Beacon> CURSOR_MAPPER = FACTORY.getMapper()::map;


    /**
     * Represents one joined row holding a BeaconMessage and a Beacon.
     */
    public abstract static class BeaconBuilder implements BeaconJoinRow<a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage, Beacon> {
        public static BeaconBuilder defaultBuilder() {
            // Pairs an empty BeaconMessage with an empty Beacon, so a builder exists even without
            // query results.
            return new BeaconViewImpl(a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage.empty(), Beacon.empty());
        }
    }
    /**
     * Joins Beacon's factory with BeaconMessage.factory so that each joined cursor row produces a
     * BeaconViewImpl holding both parts.
     */
    private static final com.squareup.sqldelight.RowMapper<Beacon.BeaconBuilder> BUILDER_ADAPTER = FACTORY.joinWith(BeaconViewImpl::new, a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage.factory);

    public static final Function<Cursor, Beacon.BeaconBuilder> BUILDER_CURSOR_MAPPER = BUILDER_ADAPTER::map;
}
