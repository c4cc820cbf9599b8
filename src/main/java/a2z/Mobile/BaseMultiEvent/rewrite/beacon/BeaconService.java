/*
 * Watches Bluetooth beacons registered per event and turns region entries into alerts. A local
 * broadcast delivers an event's beacon list, which the receiver stores in the chirpe_beacons
 * preferences as UUID_major keys mapped to event keys; updateMonitoredRegions turns those keys
 * into monitored regions. When a region's state is reported, the beacon and its message logs are
 * looked up in that event's database and analytics are tracked. An entry that passes the message's
 * limit and repeat rules is logged and shown as an in-app broadcast or a system notification.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.beacon.detail.BeaconDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.BaseMultiEvent.utils.TextHelper;
import a2z.Mobile.Event2410.R;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BleNotAvailableException;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

public class BeaconService extends Service implements BeaconConsumer, MonitorNotifier {
    private BeaconManager beaconManager;
    /**
     * Holds the per-region database subscriptions; clearing them in onDestroy stops any query
     * still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Keeps chirpe_beacons, a map from beacon key to event key, in step with the beacon list
     * broadcast for one event, then refreshes monitoring.
     */
    private final BroadcastReceiver chirpeReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            SharedPreferences prefs = PreferencesHelper.getInstance(context).getPreferences("chirpe_beacons");
            String eventkey = PreferencesHelper.getInstance(context).getString("chirpe", "current_event_id");

            // The stored current event wins; the intent's chirpeevent extra is used only when no
            // current event is stored.
            if (TextUtils.isEmpty(eventkey) && intent.hasExtra("chirpeevent")) {
                eventkey = intent.getStringExtra("chirpeevent");
            }

            //Track all old beacons to see if we unregistered them
            Set<String> oldBeaconKeys = new LinkedHashSet<>();
            // Iterates over a copy of the key set, and collects only keys already mapped to this
            // event, so beacons of other events are left alone.
            for (String currentBeaconKey : new LinkedHashSet<>(prefs.getAll().keySet())) {
                if (PreferencesHelper.getInstance(context).getString("chirpe_beacons", currentBeaconKey).equals(eventkey)) {
                    oldBeaconKeys.add(currentBeaconKey);
                }
            }

            // Only the list action with a beacon list changes anything; afterwards a bound manager
            // re-syncs regions at once, while an unbound one binds and syncs in
            // onBeaconServiceConnect.
            if (intent.getAction().equals("beacon_list_action") && intent.hasExtra("arg_beacon_list")) {
                //Add beacons to environment
                ArrayList<Beacon> beaconArrayList = intent.getParcelableArrayListExtra("arg_beacon_list");

                for (int i = 0; i < beaconArrayList.size(); i++) {
                    Beacon beacon = beaconArrayList.get(i);
                    // The key is the upper-cased UUID, an underscore and the decimal major, so
                    // major 12 gives "<UUID>_12"; regions are turned back into the same form, so
                    // lookups match.
                    String beaconKey = String.format(Locale.US, "%s_%d", beacon.getUuid().toUpperCase(Locale.US), beacon.getMajor());

                    // A beacon that is already registered is struck from the old set so it
                    // survives the removal below; a new one is stored only when an event key is
                    // known.
                    if (oldBeaconKeys.contains(beaconKey)) { oldBeaconKeys.remove(beaconKey);}
                    else if(!TextUtils.isEmpty(eventkey)) prefs.edit().putString(beaconKey, eventkey).apply();
                }

                //Remove all beacons we don't care about anymore
                for (String toUnregister : oldBeaconKeys) {
                    prefs.edit().remove(toUnregister).apply();
                }

                //Rebind for changes
                if (beaconManager.isBound(BeaconService.this)) updateMonitoredRegions();
                else beaconManager.bind(BeaconService.this);
            }
        }
    };

    /**
     * Binds to the beacon manager, adds the parser layout that scans are matched against, sets
     * background scans of 1.1 seconds with 30-second pauses between them, and starts listening for
     * beacon list broadcasts.
     */
    @Override public void onCreate() {
        super.onCreate();
        beaconManager = BeaconManager.getInstanceForApplication(this);
        beaconManager.bind(this);
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        beaconManager.setBackgroundBetweenScanPeriod(30000);
        beaconManager.setBackgroundScanPeriod(1100L);

        IntentFilter beaconReceiverFilters = new IntentFilter();
        beaconReceiverFilters.addAction("beacon_list_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(chirpeReceiver, beaconReceiverFilters);
    }

    /**
     * An exception from unbinding is only logged, so destruction still completes.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chirpeReceiver);
        disposables.clear();
        beaconManager.removeMonitorNotifier(this);
        try {
            beaconManager.unbind(this);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }


    /**
     * Runs once the manager is bound: it registers this service as monitor notifier and syncs the
     * stored regions, and if the sync hits a remote error the service unbinds and stops itself.
     */
    @Override public void onBeaconServiceConnect() {
        if (!beaconManager.isBound(this)) beaconManager.bind(this);
        beaconManager.addMonitorNotifier(this);
        if (!updateMonitoredRegions()) {
            beaconManager.unbind(this);
            stopSelf();
        }
    }

    @Override public void didEnterRegion(Region region) {

    }

    @Override public void didExitRegion(Region region) {

    }

    /**
     * Rebuilds the region's key to find which event registered it; an unregistered region gets an
     * empty event key. The beacon is then queried in that event's database, with the chain running
     * on an io thread and delivering its result on the main thread.
     */
    @SuppressWarnings({"unchecked", "Convert2streamapi"})
    @Override public void didDetermineStateForRegion(final int state, Region region) {
        String beaconKey = String.format("%s_%s", region.getId1().toUuid().toString().toUpperCase(Locale.US), region.getId2().toString());
        SharedPreferences prefs = PreferencesHelper.getInstance(this).getPreferences("chirpe_beacons");
        final String eventKey = prefs.getString(beaconKey, "");

        try {
            BriteDatabase db = DatabaseManager.getInstance(this).openDatabase(eventKey);
            final SqlDelightStatement query = Beacon.FACTORY.selectByUuidAndMajor(region.getId1().toString().toUpperCase(Locale.US), region.getId2().toInt());

            if (db != null) {
                // Unmatched beacons get the default builder, and isRangeValid passes only builders
                // whose beacon id is not -1. The first take(1) keeps the live query from emitting
                // again on later table changes. Analytics are tracked for both entry and exit, but
                // only entry goes on. The second take(1) is needed because recordLogEntry inserts
                // into BeaconMessageLog, which would make the log query emit again and notify
                // twice.
                disposables.add(db.createQuery("BeaconView", query.statement, query.args)
                        .mapToOneOrDefault(Beacon.BUILDER_CURSOR_MAPPER, Beacon.BeaconBuilder.defaultBuilder())
                        .take(1)
                        .filter(builder -> isRangeValid(builder))
                        .map(builder -> handleRangeEvent(state, builder))
                        .filter(builder -> isEntryEvent(state, builder))
                        .flatMap(builder -> loadMessageLogs(db, builder))
                        .take(1)
                        .filter(pair -> shouldNotify(pair))
                        .map(pair -> recordLogEntry(db, pair))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> onBeaconEntered(eventKey, pair), throwable -> timber.log.Timber.e(throwable)));
            }
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Looks only at the state, so an exit ends here after its analytics event.
     */
    private static boolean isEntryEvent(int state, Beacon.BeaconBuilder builder) throws Exception {
        return state == MonitorNotifier.INSIDE;
    }

    private static boolean isRangeValid(Beacon.BeaconBuilder builder) throws Exception {
        return builder.getBeacon().getBeaconId() != -1;
    }

    /**
     * Tracks BeaconRangeEntry for INSIDE and BeaconRangeExit for OUTSIDE, each valued with the
     * beacon id; any other state tracks nothing, and the builder passes through unchanged.
     */
    private Beacon.BeaconBuilder handleRangeEvent(int state, Beacon.BeaconBuilder builder) throws Exception {
        switch (state) {
            case MonitorNotifier.INSIDE:
                AnalyticsEvent2.AnalyticsEventBuilder analyticsevent = AnalyticsEvent2.newBuilder()
                        .setActivity("BeaconRangeEntry").setCategory("RegionEntry").setCategory("Beacon").setCurrentPage("")
                        .setValue(String.valueOf(builder.getBeacon().getBeaconId()));
                AnalyticsManager.getInstance(BeaconService.this).trackEvent(analyticsevent.build());
                break;
            case MonitorNotifier.OUTSIDE:
                AnalyticsEvent2.AnalyticsEventBuilder event = AnalyticsEvent2.newBuilder()
                        .setActivity("BeaconRangeExit").setCategory("RegionExit").setCategory("Beacon").setCurrentPage("")
                        .setValue(String.valueOf(builder.getBeacon().getBeaconId()));
                AnalyticsManager.getInstance(BeaconService.this).trackEvent(event.build());
                break;
        }
        return builder;
    }

    /**
     * Pairs every log of the beacon's message with the builder, log list first and builder second,
     * the order the later casts rely on; the query is live, so callers limit how many emissions
     * they take.
     */
    private static Observable<Pair> loadMessageLogs(BriteDatabase db, Beacon.BeaconBuilder builder) throws Exception {
        SqlDelightStatement query = BeaconMessageLog.factory.selectByMessageId(builder.getMessage().getMessageId());
        return db.createQuery("BeaconMessageLog", query.statement, query.args)
                .mapToList(BeaconMessageLog.cursorMapper)
                .map(list -> pairWithLogs(builder, list));
    }

    @SuppressWarnings("Convert2streamapi") private static Pair pairWithLogs(Beacon.BeaconBuilder builder, List list) throws Exception {
        return new Pair(list, builder);
    }
    /**
     * Notifies at once when there are no logs. Otherwise it needs fewer logs than the max limit
     * and more than repeatFrequency minutes since the first log's time in epoch seconds. For
     * example, with limit 3, one log and frequency 10: 3 - 1 = 2 > 0, so a log 700 seconds old
     * notifies (700 > 600) and one 500 seconds old does not.
     */
    private static boolean shouldNotify(Pair pair) throws Exception {
        boolean shouldNotify = ((List) pair.first).size() == 0;
        List<?> messageLogs = (List<?>) pair.first;
        BeaconMessage message = ((Beacon.BeaconBuilder) pair.second).getMessage();
        if (!shouldNotify && message.getMaxLimit() - messageLogs.size() > 0 && (System.currentTimeMillis() / 1000L) - Long.parseLong(((BeaconMessageLog) messageLogs.get(0)).getDateTimeEntered()) > (message.getRepeatFrequency() * 60)) {
            shouldNotify = true;
        }
        return shouldNotify;
    }

    /**
     * Stores the time as whole epoch seconds in a string, the form shouldNotify parses back, so
     * later checks count this delivery.
     */
    @SuppressWarnings("UnusedReturnValue")
    private static Pair recordLogEntry(BriteDatabase db, Pair pair) throws Exception {
        BeaconMessage message = ((Beacon.BeaconBuilder)pair.second).getMessage();
        db.insert("BeaconMessageLog", BeaconMessageLog.factory.emptyValues()
                .setMessageId(message.getMessageId())
                .setDateTimeEntered(Long.toString(System.currentTimeMillis() / 1000L))
                .getValues());
        return pair;
    }

    /**
     * Shows the message in-app only when the app is in the foreground and the beacon belongs to
     * the current event; an empty event key or any other event gets a system notification.
     */
    private void onBeaconEntered(String eventId, Pair pair) throws Exception {
        String notifTrackingId = AnalyticsEvent2.appendQueryParam("Notification", "NotificationID", ((Beacon.BeaconBuilder)pair.second).getMessage().getMessageId());
        AnalyticsEvent2.AnalyticsEventBuilder analyticsevent = AnalyticsEvent2.newBuilder()
                .setActivity(notifTrackingId).setCategory("Notification").setCategory("Beacon").setCurrentPage("");
        AnalyticsManager.getInstance(BeaconService.this).trackEvent(analyticsevent.build());

        String currentEvent = PreferencesHelper.getInstance(this).getString("chirpe", "current_event_id");
        if (A2zApplication.getInstance().isInForeground() && !TextUtils.isEmpty(eventId) && eventId.equals(currentEvent)) {
            sendAlertBroadcast(((Beacon.BeaconBuilder)pair.second).getMessage(), eventId);
        } else {
            postNotification(((Beacon.BeaconBuilder)pair.second).getMessage(), eventId);
        }
    }

    /**
     * Posts on the channel "<eventKey>-beacon", and tints with the event's theme colour unless it
     * reads -1.
     */
    private void postNotification(BeaconMessage message, String eventKey) {
        Context context = this;
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        int accentColor = PreferencesHelper.getInstance(context).getInt(eventKey, "theme_color");
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, String.format("%s-beacon", eventKey))
                .setContentTitle(message.getMessageString())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.buzz_icon)
                .setLargeIcon(icon);
        if (accentColor != -1) {
            mBuilder = mBuilder.setColor(accentColor);
        }
        // The body prefers the notification string and falls back to the iPhone screen name cut to
        // 50 characters; with neither, only the title shows.
        if (!TextUtils.isEmpty(message.getNotificationString())) {
            mBuilder.setContentText(message.getNotificationString());
        } else if (!TextUtils.isEmpty(message.getIPhoneScreenName())) {
            mBuilder.setContentText(TextHelper.truncateWithEllipsis(message.getIPhoneScreenName(), 50));
        }
        Intent resultIntent = new Intent();
        // A tap routes to an Android screen only when one is set and no iPhone screen name is;
        // otherwise it opens BeaconDetailActivity with the message and a log made on the spot with
        // id -1 and the current time.
        if (!TextUtils.isEmpty(message.getAndroidScreenName()) && TextUtils.isEmpty(message.getIPhoneScreenName())) {
            resultIntent = NavigationIntents.routeNavigation(context, message.getAndroidScreenName(), resultIntent, message.getAdditionalInfo(), null);
        } else {
            resultIntent = new Intent(context, BeaconDetailActivity.class);
            resultIntent.putExtra("beacon_message_log", BeaconMessageLog.builder()
                    .setLogId(-1)
                    .setMessageId(message.getMessageId())
                    .setDateTimeEntered(String.valueOf(System.currentTimeMillis() / 1000L))
                    .build());
            resultIntent.putExtra("beacon_message", message);
        }

        resultIntent.putExtra("from_beacon", true);
        resultIntent.putExtra("beacon_to_event", eventKey);

        // The stored counter plus one is both the PendingIntent request code and the notification
        // id, so each notification keeps its own tap intent and does not replace an earlier one;
        // counter 4 gives id 5, which is then saved.
        int notificationId = PreferencesHelper.getInstance(this).getInt("chirpe", "notification_counter") + 1;
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(resultPendingIntent);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, mBuilder.build());
        PreferencesHelper
                .getInstance(this)
                .putInt("chirpe","notification_counter", notificationId)
                .apply();
    }

    /**
     * Hands the message to whatever foreground screen listens for beacon_alert_action.
     */
    private void sendAlertBroadcast(BeaconMessage message, String eventId) {
        Intent alertIntent = new Intent("beacon_alert_action");
        alertIntent.putExtra("beacon_message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(alertIntent);
    }

    /**
     * Stops the service when Bluetooth LE is unavailable; otherwise it binds if needed, which
     * leads to onBeaconServiceConnect.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            beaconManager.checkAvailability();
            if (!beaconManager.isBound(this))
                beaconManager.bind(this);
        } catch (BleNotAvailableException e) {
            stopSelf();
        }
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }

    /**
     * Splits a key at "_" into UUID and major. The key itself becomes the region's unique id, and
     * the null third identifier matches any minor.
     */
    private Region createRegion(String beaconKey) {
        String[] parts = beaconKey.split("_");
        String uuid = parts[0];
        String major = parts[1];
        return new Region(beaconKey,
                Identifier.parse(uuid),
                Identifier.parse(major), null);
    }

    /**
     * Stops regions whose key is no longer stored, then starts monitoring every stored key.
     * Returns false on a remote error so onBeaconServiceConnect can shut the service down.
     */
    private boolean updateMonitoredRegions() {
        try {
            SharedPreferences prefs = PreferencesHelper.getInstance(this).getPreferences("chirpe_beacons");
            Set<String> missingBeacons = new LinkedHashSet<>(prefs.getAll().keySet());

            for (Region region : beaconManager.getMonitoredRegions()) {
                String key = String.format("%s_%s", region.getId1().toString().toUpperCase(Locale.US), region.getId2().toString());
                if (!missingBeacons.contains(key)) {
                    beaconManager.stopMonitoringBeaconsInRegion(region);
                }
            }

            for (String missing : missingBeacons) {
                beaconManager.startMonitoringBeaconsInRegion(createRegion(missing));
            }
            return true;
        } catch (RemoteException e) {
            timber.log.Timber.e(e);
            return false;
        }
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
