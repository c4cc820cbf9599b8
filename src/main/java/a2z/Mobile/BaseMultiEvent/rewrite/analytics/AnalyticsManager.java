/*
 * Records analytics events in a local SQLite table and uploads them to a remote service.
 * trackEvent hands each event to a single-thread executor, which enriches it with the referrer,
 * user id, session id, settings values and a GMT timestamp, inserts it as a pending row and then
 * tries to send it. A server reply of "true" marks the row uploaded, and any other reply only
 * raises its TryCount. Rows left pending are sent again when the manager is created, when airplane
 * mode is turned off, or when a network connection appears. The user id and session id are cached
 * in shared preferences and fetched with blocking calls when missing or stale.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.ContextUtils;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AnalyticsManager
{

    /**
     * Created on the first getInstance call and reused afterwards; the stored context is the
     * application context.
     */
    private static AnalyticsManager instance;

    private final Context context;
    private final Retrofit retrofit;
    private final A2ZAnalyticsService service;
    private final ExecutorService executor;
    private final ConnectivityReceiver connectivityReceiver;
    private final boolean hasNetworkStatePermission;

    /**
     * Volatile because setCurrentPage writes it on the caller's thread while saveEvent reads and
     * writes it on the executor thread.
     */
    private volatile String currentPage;

    private OkHttpClient httpClient;
    private AnalyticsDatabaseHelper dbHelper;

    public static AnalyticsManager getInstance(Context context)
    {
        if (instance == null) instance = new AnalyticsManager(context);
        return instance;
    }

    private AnalyticsManager(Context context)
    {
        // The application context is kept so the receiver and database outlive any single screen.
        this.context = context.getApplicationContext();
        dbHelper = new AnalyticsDatabaseHelper(this.context);
        retrofit = createRetrofit();
        service = retrofit.create(A2ZAnalyticsService.class);
        // One worker thread saves events one at a time in submission order, so referrer tracking
        // through currentPage follows the order of trackEvent calls.
        executor = Executors.newFixedThreadPool(1);
        hasNetworkStatePermission = ContextUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
        connectivityReceiver = new ConnectivityReceiver(this);
        // The receiver is registered before the first pending upload is queued, so later
        // connectivity changes also trigger uploads.
        connectivityReceiver.register();
        uploadPendingEvents();
    }

    private OkHttpClient getHttpClient()
    {
        if (httpClient == null)
            httpClient = A2zApplication.getInstance().getOkHttpClient().newBuilder()
                    .retryOnConnectionFailure(false)
                    .build();
        return httpClient;
    }

    private Retrofit createRetrofit()
    {
        return new Retrofit.Builder().baseUrl("https://analytics.eventapp.example/eventAnalytics/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(A2zApplication.getInstance().getGson()))
            .client(getHttpClient())
            .build();
    }

    /**
     * Blocks until the service replies; retry(2) allows up to three attempts, after which the
     * error is logged and an empty string is returned.
     */
    private synchronized String fetchUserId() {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return service.getUserID(android_id)
                .retry(2)
                .onErrorReturn(AnalyticsManager::logUserIdError)
                .blockingFirst();
    }

    private static String logUserIdError(Throwable e) throws Exception
    {
        timber.log.Timber.e(e);
        return "";
    }

    public String getCurrentPage()
    {
        return TextUtils.isEmpty(currentPage) ? "" : currentPage;
    }

    private String getUserId()
    {
        // The cached id is reused once non-empty; an empty fetch result is also stored, but
        // because it is empty the next call fetches again.
        String userId = PreferencesHelper.getInstance(context).getPreferences("chirpe").getString("a2z_analytics_user_id", "");
        if (!TextUtils.isEmpty(userId)) return userId;
        userId = fetchUserId();
        PreferencesHelper.getInstance(context).getPreferences("chirpe").edit().putString("a2z_analytics_user_id", userId).apply();
        return userId;
    }

    private synchronized String fetchSessionId()
    {
        // Sends the user id, the DBGUID and ExternalEventId settings, a device description such as
        // "<device>;Android;<release>", and fixed values; like fetchUserId it tries up to three
        // times and returns "" on failure.
        return service.getSessionID(getUserId(),
                AppSettingsManager.getInstance().getSetting("DBGUID"), Build.DEVICE + ";Android;" + Build.VERSION.RELEASE,
                AppSettingsManager.getInstance().getSetting("ExternalEventId"), "3", "", "YOUR_APPLICATION_ID")
                .retry(2)
                .onErrorReturn(AnalyticsManager::logSessionError)
                .blockingFirst();
    }

    private static String logSessionError(Throwable e) throws Exception
    {
        timber.log.Timber.e(e);
        return "";
    }

    // When online, a missing session id or one older than 30 minutes is replaced by a new one
    private String getSessionId(long logTime)
    {
        // Session data is stored in a preferences file named after the current event id, so each
        // event keeps its own session.
        String currentEventId = PreferencesHelper.getInstance(context).getString("chirpe", "current_event_id");
        String sessionId = PreferencesHelper.getInstance(context).getPreferences(currentEventId).getString("a2z_analytics_session_id", "");
        long sessionIdTimestamp = PreferencesHelper.getInstance(context).getPreferences(currentEventId).getLong("session_id_timestamp", 0);
        // 30 * 60 * 1000 is 1,800,000 ms; e.g. a session stamped at 100,000 and logTime 2,000,000
        // differ by 1,900,000 and are refreshed, while offline the stored value, possibly empty,
        // is returned unchanged.
        if (!NetworkUtils.isNetworkAvailable() || (!TextUtils.isEmpty(sessionId) && logTime - sessionIdTimestamp <= 30 * 60 * 1000)) return sessionId;
        sessionId = fetchSessionId();
        PreferencesHelper.getInstance(context).getPreferences(currentEventId).edit()
                .putString("a2z_analytics_session_id", sessionId)
                .putLong("session_id_timestamp", System.currentTimeMillis())
                .apply();
        return sessionId;
    }

    public void trackEvent(AnalyticsEvent2 event)
    {
        Runnable saveEventTask = () -> saveEvent(event);
        // An event given after the executor is shut down is dropped without notice.
        if (executor != null && !executor.isShutdown()) executor.execute(saveEventTask);
    }

    private void saveEvent(AnalyticsEvent2 event)
    {
        try
        {
            // The referrer is read before currentPage changes, so an event gets the page that was
            // current before it; e.g. moving from "Agenda" to "Speakers" records referrer
            // "Agenda".
            String referrer = TextUtils.isEmpty(currentPage) ? "" : currentPage;
            // Only events that allow it move the current page, and "Dashboard" never becomes the
            // referrer for later events.
            if (event.getFutureReferrer() && !TextUtils.isEmpty(event.getCurrentPage()) && !event.getCurrentPage().equals("Dashboard"))
                currentPage = event.getCurrentPage();
            AnalyticsEvent analyticsEvent = AnalyticsEvent.builder()
                    .setActivity(event.getActivity())
                    .setActivityValue(event.getValue())
                    .setActivityCategory(event.getCategory())
                    .setCurrentPage(event.getCurrentPage())
                    .setReferrer(!TextUtils.isEmpty(event.getReferrer()) ? event.getReferrer() : referrer)
                    .setUserId(getUserId())
                    .setSessionId(getSessionId(System.currentTimeMillis()))
                    .setEventId(AppSettingsManager.getInstance().getSetting("ExternalEventId"))
                    .setApplicationId(AppSettingsManager.getInstance().getSetting("DBGUID"))
                    .setTimeStamp(getTimestamp())
                    .setIsUploaded(false)
                    .setTryCount(0)
                    .setStrActivityValue(event.getValueString())
                    .build();

            // The row is saved as pending before any upload, so an event whose upload fails or is
            // skipped remains for loadPendingEvents.
            long eventRow = insertEvent(analyticsEvent);
            uploadEvent(analyticsEvent, eventRow);
        }
        catch (Exception e)
        {
            timber.log.Timber.e(e);
        }
    }

    public void setCurrentPage(String page)
    {
        currentPage = page;
    }

    private String getTimestamp()
    {
        Date now = new Date();
        // Formats in GMT with US digits as yyyy/MM/dd HH:mm:ss, independent of the device's zone
        // and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(now);
    }

    private long insertEvent(AnalyticsEvent event)
    {
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return dbHelper.getReadableDatabase().insert("AnalyticsEvent", null, AnalyticsEvent.factory.marshal(event).getValues());
    }

    private int updateEvent(AnalyticsEvent event)
    {
        // Rewrites every column of the row matching the event's _id and returns the number of rows
        // changed.
        return dbHelper.getReadableDatabase().update("AnalyticsEvent", AnalyticsEvent.factory.marshal(event).getValues(), "_id = ?", new String[] { String.valueOf(event.getId())});
    }

    /**
     * Synchronized on the manager, so pending uploads and new events are sent one at a time; the
     * stream steps run on the calling thread, which is the executor thread.
     */
    private synchronized void uploadEvent(AnalyticsEvent event, long eventRow)
    {
        Observable.just(eventRow)
                .filter(AnalyticsManager::isOnline)
                .map(eventRowId -> withRowId(event, eventRowId))
                .map(this::fillSessionInfo)
                .flatMap(this::sendEvent)
                .map(this::updateUploadStatus)
                .subscribe(AnalyticsManager::ignoreResult, timber.log.Timber::e);
    }

    private static void ignoreResult(Integer r)
    {
        //Ignore
    }

    private static boolean isOnline(Long eventRowId) throws Exception
    {
        return NetworkUtils.isNetworkAvailable();
    }

    private static AnalyticsEvent withRowId(AnalyticsEvent event, Long eventRowId) throws Exception
    {
        return event.toBuilder().setRowId(eventRowId.intValue()).build();
    }

    private ObservableSource<Pair> sendEvent(AnalyticsEvent event) throws Exception
    {
        return service.track(event.toParams())
                .map(track -> toPair(event, track));
    }

    private static Pair toPair(AnalyticsEvent event, String track) throws Exception
    {
        // Boolean.parseBoolean is already case-insensitive; any reply other than "true" counts as
        // not accepted.
        return new Pair<>(Boolean.parseBoolean(track.toLowerCase()), event);
    }

    private Integer updateUploadStatus(Pair wrapper) throws Exception
    {
        // Every reply counts as an attempt; e.g. a row with TryCount 1 and reply "false" is stored
        // with TryCount 2 and stops appearing in the pending query.
        AnalyticsEvent.AnalyticsEventBuilder builder = ((AnalyticsEvent)wrapper.second).toBuilder().setTryCount(((AnalyticsEvent)wrapper.second).getTryCount() + 1);
        if ((Boolean)wrapper.first)
        {
            return updateEvent(builder.setIsUploaded(true).build());
        }
        else
        {
            return updateEvent(builder.build());
        }
    }

    private AnalyticsEvent fillSessionInfo(AnalyticsEvent event)
    {
        // Rows saved while ids could not be fetched get them filled in just before sending.
        if (!TextUtils.isEmpty(event.getSessionId()) && !TextUtils.isEmpty(event.getUserId())) return event;
        return event.toBuilder().setUserId(getUserId()).setSessionId(getSessionId(System.currentTimeMillis())).build();
    }

    private void uploadPendingEvents()
    {
        Runnable uploadEventsTask = this::loadPendingEvents;
        if (executor != null && !executor.isShutdown()) executor.execute(uploadEventsTask);
    }

    private void loadPendingEvents()
    {
        try
        {
            List<AnalyticsEvent> events = new ArrayList<>();
            // All pending rows are read first and the cursor is closed by try-with-resources
            // before any upload starts.
            try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(AnalyticsEvent.factory.getPendingEventsQuery().statement, null))
            {
                while (cursor.moveToNext())
                {
                    AnalyticsEvent event = AnalyticsEvent.marshal.map(cursor);
                    events.add(event);
                }
            }

            for (int i = 0; i < events.size(); i++)
            {
                // The stored Integer id is unboxed to the long row id that uploadEvent expects.
                uploadEvent(events.get(i), events.get(i).getId());
            }
        }
        catch (SQLiteException e)
        {
            timber.log.Timber.e(e);
        }
        catch (Exception e)
        {
            timber.log.Timber.e(e);
        }
    }

    private void onAirplaneModeChanged(boolean isEnabled)
    {
        // Only leaving airplane mode triggers an upload pass.
        if (!isEnabled) uploadPendingEvents();
    }

    private void onNetworkChanged(NetworkInfo info)
    {
        // A missing or disconnected network is ignored; only a connected network queues pending
        // uploads.
        if (info == null || !info.isConnected()) return;
        uploadPendingEvents();
    }

    public Observable<List<String>> getEvents()
    {
        List<String> events = new ArrayList<>();

        return service.getRecommendedEvents();
    }

    static class ConnectivityReceiver extends BroadcastReceiver
    {
        private final AnalyticsManager manager;

        ConnectivityReceiver(AnalyticsManager manager)
        {
            this.manager = manager;
        }

        void register()
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

            // Connectivity broadcasts are requested only when ACCESS_NETWORK_STATE is granted;
            // airplane mode changes are always watched.
            if (manager.hasNetworkStatePermission)
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            manager.context.registerReceiver(this, filter);
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null) return;

            String action = intent.getAction();
            if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action))
            {
                // A broadcast without the "state" extra is ignored rather than read with the false
                // default.
                if (!intent.hasExtra("state")) return;
                manager.onAirplaneModeChanged(intent.getBooleanExtra("state", false));
            }
            else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
            {
                ConnectivityManager connManager = (ConnectivityManager) ContextUtils.getSystemService(context, Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connManager.getActiveNetworkInfo();
                manager.onNetworkChanged(info);
            }
        }
    }
}
