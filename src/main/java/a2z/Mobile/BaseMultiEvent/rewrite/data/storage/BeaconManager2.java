/*
 * Lazy singleton holding the current beacon list and announcing each update through a local
 * broadcast. updateBeacons replaces the list in place, then posts a broadcast on the main thread
 * carrying the event id and the new beacons.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BeaconManager2 {

    private static BeaconManager2 instance;

    private final Context context;

    private List<Beacon> beacons;

    public static BeaconManager2 getInstance(Context context){
        if(instance==null){
            instance = new BeaconManager2(context);
        }

        return instance;
    }

    private BeaconManager2(Context context){
        // The application context is kept so the singleton does not hold an activity.
        this.context = context.getApplicationContext();

        this.beacons = new ArrayList<>();
    }

    public List<Beacon> getBeacons() {
        return beacons;
    }

    public void updateBeacons(List<Beacon> beacons, String chirpeevent){
        // The shared list is updated in place, so lists earlier returned by getBeacons see the new
        // contents.
        this.beacons.clear();
        this.beacons.addAll(beacons);
        // The broadcast is built from the passed list, not the shared one, and is sent on the main
        // looper whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(() -> broadcastBeacons(beacons,chirpeevent));
    }

    private void broadcastBeacons(List<Beacon> beacons,String chirpeevent){
        // putParcelableArrayListExtra needs an ArrayList, so the list is copied into one.
        final ArrayList<Beacon> beaconArrayList = new ArrayList<>(beacons);
        Intent intent = new Intent("beacon_list_action");
        intent.putExtra("chirpeevent",chirpeevent);
        intent.putParcelableArrayListExtra("arg_beacon_list", beaconArrayList);
        android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
