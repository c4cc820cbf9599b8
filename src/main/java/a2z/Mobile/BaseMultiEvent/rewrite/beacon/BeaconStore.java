package a2z.Mobile.BaseMultiEvent.rewrite.beacon;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Locale;

/**
 * The beacons BeaconService monitors, kept in the preferences file "chirpe_beacons": one key per
 * region, "UUID_major" with the UUID in upper case, whose value is the id of the event the beacon
 * belongs to.
 */
public final class BeaconStore {

    private BeaconStore() {
    }

    public static final class Saver {

        private Saver() {
        }

        /** Writes the region key of every beacon of the event through the editor and applies it. */
        public static void save(String eventId, List<Beacon> beacons, SharedPreferences.Editor editor) {
            for (Beacon beacon : beacons) {
                editor.putString(String.format(Locale.US, "%s_%d", beacon.getUuid().toUpperCase(Locale.US), beacon.getMajor()), eventId);
            }
            editor.apply();
        }
    }
}
