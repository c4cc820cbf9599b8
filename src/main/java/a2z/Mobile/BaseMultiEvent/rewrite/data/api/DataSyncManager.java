/*
 * Keeps each event's encrypted local database in step with the server and loads its tables into
 * the app's setting managers. The update check, the download and the bundle building are private
 * steps chained by syncEventWithEvent, while loadDatabaseForLogin starts from the local file
 * alone. Both end by applying the bundle, reading the DBGUID setting and getting a session ID,
 * which is cached in per-event preferences. Per-event state (lastSync, session_id,
 * old_db_check_done) lives in PreferencesHelper keyed by the event GUID. Reachability checks and
 * event detail fetches are separate entry points.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.DownloadIntentService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.EventAppData;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.AppSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Interface;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Message;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.BeaconManager2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.FileDownloader;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.InterfaceManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import timber.log.Timber;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Synchronises an event's encrypted database with the server and loads the
 * settings stored in it.
 */
public class DataSyncManager {

    public static final String TAG_PREFIX = "a";

    private static DataSyncManager instance;
    private final Context context;

    /**
     * Lazily creates the one shared instance; later calls ignore their context argument and return
     * the first instance.
     */
    public static DataSyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataSyncManager(context);
        }
        return instance;
    }

    private DataSyncManager(Context context) {
        // Keeping only the application context means the long-lived singleton never holds on to
        // the shorter-lived context a caller passed in.
        this.context = context.getApplicationContext();
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Checks if a database update is available for the given event GUID,
     * downloads the database if needed and loads its settings.
     * Emits the event GUID once the session ID is stored; emits nothing when
     * no update was needed and {@code isSynchronous} is false.
     */
    public Observable<String> syncEvent(String eventGuid, boolean isSynchronous) {
        return syncEventWithEvent(eventGuid, isSynchronous, null);
    }

    /**
     * Same as syncEvent but accepts an optional ChirpeEvent that is passed on when the settings are loaded.
     */
    public Observable<String> syncEventWithEvent(String eventGuid, boolean isSynchronous, ChirpeEvent chirpeEvent) {
        // lastSync is the millisecond time of the last valid download. It is removed whenever a
        // download or an existing file fails validation, so the next check sends the server an
        // older time.
        long lastSync = PreferencesHelper.getInstance(context).getLong(eventGuid, "lastSync");

        return getInstance(context)
                .isDatabaseUpdateAvailable(eventGuid, lastSync)
                .map(updateAvail -> !databaseFileExists(eventGuid) || updateAvail)
                .flatMap(doUpdate -> {
                    if (doUpdate) {
                        // downloadDatabase does its network work and retry sleeps synchronously on
                        // the thread that delivers this value.
                        return getInstance(context).downloadDatabase(eventGuid);
                    }
                    return Observable.just(false);
                })
                .filter(updated -> {
                    if (updated) {
                        // Only a successful download starts DownloadIntentService, with the event
                        // GUID under the "chirpeevent" extra.
                        Intent dlService = new Intent(context, DownloadIntentService.class);
                        dlService.putExtra("chirpeevent", eventGuid);
                        context.startService(dlService);
                    }
                    // Without a fresh download, an asynchronous sync stops here and completes
                    // without emitting. A synchronous sync still reloads the settings from the
                    // existing file.
                    return updated || isSynchronous;
                })
                .flatMap(updated -> getInstance(context).buildDataBundle(eventGuid))
                .flatMap(bundle -> applyAndFetchKey(bundle, isSynchronous, chirpeEvent, eventGuid))
                .flatMap(dbguid -> getInstance(context).fetchSessionId(eventGuid, dbguid))
                .flatMap(sessionId -> Observable.just(eventGuid));
    }

    /**
     * Loads the settings from the local database of the given event and emits its session ID.
     */
    public Observable<String> loadDatabaseForLogin(String eventGuid) {
        // Skips the update check and download, so the event's file must already exist and open.
        // Otherwise buildDataBundle emits an error.
        return buildDataBundle(eventGuid)
                .filter(bundle -> bundle != null)
                .flatMap(bundle -> applyAndFetchKey(bundle, true, null, eventGuid))
                .flatMap(dbguid -> {
                    // The application is notified after the settings and managers are loaded and
                    // before the session ID is requested.
                    A2zApplication.getInstance().onDatabaseLoaded();
                    return getInstance(context).fetchSessionId(eventGuid, dbguid);
                });
    }

    // ── Internal pipeline steps ───────────────────────────────────────────────

    private Observable<Boolean> isDatabaseUpdateAvailable(String eventGuid, long userLastSync) {
        // Runs the one-time migration before the date is formatted, so a copied legacy file is in
        // place before the caller's existence check.
        migrateOldSettings(eventGuid);

        // The server expects the last sync time as a month abbreviation, a two-digit day, a
        // four-digit year, then hours, minutes and seconds on a 24-hour clock, in Chicago time.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMddyyyyHHmmss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
        String dateTime;
        try {
            dateTime = sdf.format(userLastSync);
        } catch (NumberFormatException e) {
            dateTime = sdf.format(new Date(0).getTime());
        }

        // With no network or an empty GUID, this reports no update, so a download then happens
        // only when the local file is missing or invalid.
        if (NetworkUtils.isNetworkAvailable() && !TextUtils.isEmpty(eventGuid)) {
            A2ZExpoService client = A2zApplication.getInstance().getExpoService();
            return client.databaseUpdateAvailable(eventGuid, dateTime)
                    .map(s -> Boolean.parseBoolean(s.toLowerCase()))
                    .replay(1)
                    .autoConnect()
                    .onErrorReturn(err -> {
                        Timber.d(err);
                        return false;
                    });
        }
        return Observable.just(false);
    }

    private void migrateOldSettings(String eventGuid) {
        boolean migrationDone = PreferencesHelper.getInstance(context)
                .getBoolean(eventGuid, "old_db_check_done");
        // The old_db_check_done flag makes the legacy copy and contact migration run at most once
        // per event GUID.
        if (!migrationDone) {
            copyOldDatabase(eventGuid);
            SharedPreferences oldPrefs = PreferencesHelper.getInstance(context)
                    .getPreferences("CHIRPE_SETTINGS");
            String contactId = oldPrefs.getString("ContactID", "");
            String contactName = oldPrefs.getString("contact_name", "");
            // A contact is carried over only when its ID is all digits, greater than zero, and has
            // a non-empty name. A stored ID of "0" or "" is skipped.
            if (!TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId)
                    && Integer.parseInt(contactId) > 0 && !TextUtils.isEmpty(contactName)) {
                PreferencesHelper.getInstance(context).getPreferences(eventGuid)
                        .edit()
                        .putString("contact_id", contactId)
                        .putString("contact_name", contactName)
                        .apply();
            }
            PreferencesHelper.getInstance(context)
                    .putBoolean(eventGuid, "old_db_check_done", true)
                    .apply();
        }
    }

    private Observable<Boolean> downloadDatabase(String eventGuid) {
        String dbName = String.format("%s.sqlite", eventGuid);
        String tempDbName = String.format("%s_new.sqlite", eventGuid);
        File existing = new File(context.getDatabasePath(dbName).getAbsolutePath());

        if (existing.exists()) {
            // An existing file that no longer opens is deleted and its lastSync dropped. The
            // download below then writes straight to the main file name.
            if (!isDatabaseValid(dbName)) {
                existing.delete();
                PreferencesHelper.getInstance(context).remove(eventGuid, "lastSync").commit();
            }
        }

        boolean updatingExisting = new File(context.getDatabasePath(dbName).getAbsolutePath()).exists();
        // With a valid file still present, the download goes to "<guid>_new.sqlite" so the working
        // database stays intact until the new one validates.
        String targetDb = updatingExisting ? tempDbName : dbName;

        String url = String.format("https://s31.event-services.example/ExpoService/ExpoService.svc/getSecureDatabaseForMobile/%s", eventGuid);
        Request request = new Request.Builder().url(url).build();

        boolean success = false;
        int maxRetry = 3;
        int retryCount = 0;
        Random random = new Random();

        // Up to three attempts are made. An attempt ends the loop only when the written file
        // validates, and only an IOException leads to a backoff sleep.
        while (!success && retryCount < maxRetry) {
            retryCount++;
            try (Response response = A2zApplication.getInstance().getHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }

                File outFile = new File(context.getDatabasePath(targetDb).getAbsolutePath());
                try (BufferedSink sink = Okio.buffer(Okio.sink(outFile))) {
                    // The response body is streamed straight to disk, overwriting any earlier
                    // partial file from a previous attempt.
                    sink.writeAll(response.body().source());
                }

                success = isDatabaseValid(targetDb);
                if (success) {
                    // lastSync is written with commit, not apply, so it is on disk before the
                    // result is emitted.
                    PreferencesHelper.getInstance(context)
                            .putLong(eventGuid, "lastSync", System.currentTimeMillis())
                            .commit();
                } else {
                    // A downloaded file that cannot be opened is removed and lastSync cleared, so
                    // the next check treats the database as out of date.
                    if (outFile.exists()) outFile.delete();
                    PreferencesHelper.getInstance(context).remove(eventGuid, "lastSync").commit();
                }

                if (success && updatingExisting) {
                    // Only an update to an existing database rebuilds it from the new temp file
                    // and drops cached booth data that came from the old one.
                    DatabaseManager.getInstance(context).rebuildDatabase(eventGuid);
                    BoothRepository.getInstance().clear();
                }

            } catch (IOException e) {
                Timber.w(e);
                // Exponential backoff with random jitter before the next attempt
                double delay = (int) Math.round(Math.pow(2, retryCount)) * 1000
                        + (random.nextInt(999) + 1);
                try {
                    Thread.sleep((int) delay);
                } catch (InterruptedException ignored) {}
            }
        }

        return Observable.just(success);
    }

    private Observable<EventAppData> buildDataBundle(String eventGuid) {
        try {
            BriteDatabase query = DatabaseManager.getInstance(context).openDatabase(eventGuid);
            // Each table query is cut to its first result with take(1), so the zip below emits
            // exactly one bundle and then completes instead of following later table changes.
            Observable<List<AppSettings>> settings = query
                    .createQuery("AppSettings", AppSettings.FACTORY.selectAll().statement)
                    .mapToList(AppSettings.CURSOR_MAPPER).take(1);
            Observable<List<Navigation>> navigation = query
                    .createQuery("Navigation", Navigation.factory.selectAll().statement)
                    .mapToList(Navigation.cursorMapper).take(1);
            Observable<List<Interface>> interfaceObs = query
                    .createQuery("Interface", Interface.factory.selectAll().statement)
                    .mapToList(Interface.cursorMapper).take(1);
            Observable<List<Message>> messages = query
                    .createQuery("Message", Message.factory.selectAll().statement)
                    .mapToList(Message.cursorMapper)
                    .onErrorReturn(err -> new ArrayList<>())
                    .take(1);
            Observable<List<Beacon>> beacons = query
                    .createQuery("Beacon", Beacon.FACTORY.selectAll().statement)
                    .mapToList(Beacon.CURSOR_MAPPER).take(1);

            // Observable.zip waits for one list from each of the five queries and combines them
            // positionally into an EventAppData.
            return Observable.zip(settings, navigation, interfaceObs, messages, beacons,
                    EventAppData::create);
        } catch (IOException e) {
            Timber.e(e);
            return Observable.error(e);
        }
    }

    /**
     * The session ID is cached under eventGuid, but the contact ID is looked up under newDbGuid,
     * the DBGUID read from the loaded settings.
     */
    private Observable<String> fetchSessionId(String eventGuid, String newDbGuid) {
        String storedSession = PreferencesHelper.getInstance(context)
                .getString(eventGuid, "session_id");

        if (!TextUtils.isEmpty(storedSession)) {
            // A cached session is reused without any network call.
            return Observable.just(storedSession);
        }

        // No stored session — request a new one from the server
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String storedContactId = PreferencesHelper.getInstance(context)
                .getString(newDbGuid, "contact_id");
        // Stored contact "42" yields "Android_Contact_42". A missing or non-numeric ID falls back
        // to "Android_Contact_0".
        String externalId = !TextUtils.isEmpty(storedContactId) && TextUtils.isDigitsOnly(storedContactId)
                ? "Android_Contact_" + storedContactId : "Android_Contact_0";

        A2ZExpoService client = A2zApplication.getInstance().getExpoService();
        return client.getSessionRx(newDbGuid, deviceId, externalId)
                .map(wrapper -> {
                    PreferencesHelper.getInstance(context)
                            .putString(eventGuid, "session_id", wrapper.root.data.records)
                            .commit();
                    // The session ID comes from the records field of the response, and it is
                    // stored before it is emitted.
                    return wrapper.root.data.records;
                })
                .onErrorReturn(err -> "");
    }

    private Observable<String> applyAndFetchKey(EventAppData bundle, boolean isSynchronous,
                                                 ChirpeEvent chirpeEvent, String eventGuid) {
        if (isSynchronous) {
            // The palette is cleared only for synchronous loads, before the new settings are
            // applied.
            AppSettingsManager.getInstance().clearPalette();
        }
        if (chirpeEvent != null) {
            // The event-aware loader is used only when a ChirpeEvent was supplied. The login path
            // always uses plain loadSettings.
            AppSettingsManager.getInstance().loadEventSettings(bundle.getAppSettings(), chirpeEvent);
        } else {
            AppSettingsManager.getInstance().loadSettings(bundle.getAppSettings());
        }
        NavigationManager.getInstance().load(bundle.getNavigation());
        InterfaceManager.getInstance().loadInterfaces(bundle.getInterfaceList());
        MessageManager.getInstance(context).loadMessages(bundle.getMessage());
        BeaconManager2.getInstance(context).updateBeacons(bundle.getBeacons(), eventGuid);

        // DBGUID is read after the settings above are loaded, so it reflects the bundle just
        // applied.
        return Observable.just(AppSettingsManager.getInstance().getSetting("DBGUID"));
    }

    private void copyOldDatabase(String eventGuid) {
        String dbName = String.format("%s.sqlite", eventGuid);
        File newDb = new File(context.getDatabasePath(dbName).getAbsolutePath());
        File oldDb = DatabaseManager.getInstance(context).findDatabaseFile(dbName);
        // A legacy file found by DatabaseManager is copied to the standard database path under the
        // same name. The source is deleted only after the copy completes without an IOException.
        if (oldDb != null && oldDb.exists()) {
            try {
                FileDownloader.getInstance(context).copyFile(oldDb, newDb);
                oldDb.delete();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Checks whether the given URL answers with a successful response.
     * Without a network connection, emits false when the ThemeColor setting is #424242
     * and true otherwise.
     */
    public Observable<Boolean> checkServerReachable(String siteUrl) {
        return Observable.just(siteUrl)
                .flatMap(url -> {
                    Request request = new Request.Builder().url(url).build();
                    // The labelled block lets a failed request fall through to the final false,
                    // while the finally clause cancels the call on every path.
                    outer:
                    {
                        Call call = A2zApplication.getInstance().getHttpClient().newCall(request);
                        try {
                            if (NetworkUtils.isNetworkAvailable()) {
                                try (Response response = call.execute()) {
                                    return Observable.just(response.isSuccessful());
                                } catch (IOException e) {
                                    // A request that throws is logged and then leaves the block,
                                    // so the result is false.
                                    Timber.e(e);
                                }
                            } else {
                                String themeColor = AppSettingsManager.getInstance().getSetting("ThemeColor");
                                // Offline, the answer depends only on the stored ThemeColor
                                // setting matching "#424242"; the URL itself is never contacted.
                                if (themeColor.equals("#424242")) {
                                    return Observable.just(false);
                                } else {
                                    return Observable.just(true);
                                }
                            }
                            break outer;
                        } finally {
                            // Cancelling after execute releases the call on every exit from the
                            // block.
                            if (call != null && !call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    }
                    return Observable.just(false);
                });
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    private boolean isDatabaseValid(String databaseName) {
        File file = context.getDatabasePath(databaseName);
        SQLiteDatabase db = null;
        boolean success = true;
        try {
            // Validity means the file opens with the database key. A missing or undecryptable file
            // throws SQLiteException, which leaves db null and makes the result false.
            db = SQLiteDatabase.openDatabase(file.getAbsolutePath(), "DATABASE_PASSWORD_PLACEHOLDER", null, 1);
            db.close();
        } catch (SQLiteException ignored) {
        }
        return db != null && success;
    }

    private boolean databaseFileExists(String eventGuid) {
        // An existing but unreadable file counts as absent, which forces a fresh download in
        // syncEventWithEvent.
        return isDatabaseValid(String.format("%s.sqlite", eventGuid));
    }

    // ── Event details ─────────────────────────────────────────────────────────

    /**
     * Fetches the ChirpeEvent details from the server in the background and hands
     * the first event to the application.
     */
    public void loadEventDetails(String eventGuid) {
        A2ZExpoService client = A2zApplication.getInstance().getExpoService();
        // Fire-and-forget: the subscription is not kept, errors are dropped, and an empty record
        // list does nothing.
        client.getChirpeEvent(eventGuid)
                .map(wrapper -> wrapper.root.data.records)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(chirpeEvents -> {
                    if (chirpeEvents.size() > 0) {
                        ChirpeEvent chirpeEvent = chirpeEvents.get(0);
                        // Only the first returned event is used, and its formatted date is
                        // computed with this context.
                        chirpeEvent.getFormattedDate(context);
                    }
                }, err -> { /* ignore */ });
    }
}
