/*
 * Sets up the objects the app shares when the process starts, and hands them out through getters
 * on the application instance, which getInstance and getAppContext expose statically. onCreate
 * builds one OkHttpClient whose interceptor can send every call to the server named by the
 * event.server system property. Picasso's downloader and both Retrofit services load through that
 * client. The event database is wrapped through the Component's SqlBrite, and the booth, contact
 * and session repositories are initialised last, from the finished event service. The lifecycle
 * callbacks keep a count of started activities and a reference to the activity in front.
 */
package a2z.Mobile.BaseMultiEvent;

import a2z.Mobile.BaseMultiEvent.rewrite.data.EventDbHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.DomainTypeAdapterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.ContactRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.SessionRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.utils.Inject;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.otto.Bus;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import io.branch.referral.Branch;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import net.sqlcipher.database.SQLiteOpenHelper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * The application: builds the one HTTP client, the services, the bus and the stores the app shares,
 * and keeps track of the activity in front.
 */
public class A2zApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set first in onCreate. HttpClientDownloader reads instance.httpClient, and getAppContext
     * dereferences instance, so neither works before the application is created.
     */
    private static A2zApplication instance;
    /**
     * Static, so it keeps a reference to the activity until onActivityDestroyed clears it.
     */
    private static Activity currentActivity;

    private OkHttpClient httpClient;
    private Gson gson;
    private A2ZExpoService expoService;
    private PhotoBoothService photoBoothService;
    private Bus bus;
    private Component component;
    private EventDbHelper eventDbHelper;
    private BriteDatabase eventStore;
    private RefWatcher refWatcher;
    /**
     * Stays null until setTracker is called.
     */
    private Tracker tracker;

    /**
     * Activities started minus activities stopped, changed only by onActivityStarted and
     * onActivityStopped.
     */
    private int startedActivities;
    private boolean eventLaunched;
    private boolean eventLoaded;

    public static A2zApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has assigned instance.
        return instance.getApplicationContext();
    }

    /** The activity created or resumed last, until it is destroyed. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static boolean isOnline() {
        return NetworkUtils.isNetworkAvailable();
    }

    /** Web content goes to the network while online, and comes from the cache first otherwise. */
    public static boolean isCacheEnabled() {
        return isOnline();
    }

    /** Content downloaded before is fetched again while online. */
    public static boolean shouldRefreshContent() {
        return isOnline();
    }

    public static RefWatcher getRefWatcher(Context context) {
        // The context must belong to this app, because its application context is cast to
        // A2zApplication; refWatcher is what LeakCanary.install returned in onCreate.
        return ((A2zApplication) context.getApplicationContext()).refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before Picasso is set up, because HttpClientDownloader reaches the client
        // through instance.
        instance = this;
        // The RefWatcher returned here is the one getRefWatcher hands out.
        refWatcher = LeakCanary.install(this);
        // From here on, the lifecycle methods below receive each activity of the app.
        registerActivityLifecycleCallbacks(this);
        Branch.getAutoInstance(this);

        // Built before Picasso and both Retrofit builders, which all take this client.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(A2zApplication::sendToEventServer)
                .build();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new HttpClientDownloader()).build());
        } catch (IllegalStateException alreadySet) {
            // one Picasso per process; its loads go through the httpClient of the current instance
        }
        gson = new GsonBuilder()
                .registerTypeAdapterFactory(new DomainTypeAdapterFactory())
                .create();
        // Retrofit uses the first converter factory that accepts a type, and Gson accepts any
        // type. Scalars therefore come first, so String results such as databaseUpdateAvailable
        // are read as plain text; every other type goes to Gson with the domain type adapters.
        expoService = new Retrofit.Builder()
                .baseUrl(Inject.get().getBaseUrl())
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(A2ZExpoService.class);
        // The base URL ends with a slash, as Retrofit requires. Every PhotoBoothService call
        // passes a full URL, and SimpleXML, placed after scalars, reads the XML documents.
        photoBoothService = new Retrofit.Builder()
                .baseUrl("https://www.events.example/EventApp/")
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build()
                .create(PhotoBoothService.class);
        bus = new Bus();
        component = new Component();
        eventDbHelper = new EventDbHelper(this);
        // Uses the Component's SqlBrite, so component must be created first; this store is wrapped
        // with the io scheduler.
        eventStore = component.sqlBrite.wrapDatabaseHelper(eventDbHelper, Schedulers.io());

        // The repositories are initialised only after expoService exists; BoothRepository also
        // receives the app settings and this context.
        BoothRepository.init(expoService, AppSettingsManager.getInstance(), this);
        ContactRepository.init(expoService);
        SessionRepository.init(this);
    }

    /**
     * With the system property event.server set (e.g. http://127.0.0.1:8089), sends each call to
     * that server instead of the host it names, keeping path and query.
     */
    private static Response sendToEventServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.parse(System.getProperty("event.server", ""));
        if (server == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    /** Picasso's downloader over the shared httpClient (so the event.server setting holds for images too). */
    private static final class HttpClientDownloader implements Downloader {
        @Override
        public Downloader.Response load(Uri uri, int networkPolicy) throws IOException {
            // Executes synchronously on Picasso's loading thread through the shared client, so the
            // event.server redirect applies to images as well.
            okhttp3.Response response = instance.httpClient.newCall(new Request.Builder().url(uri.toString()).build()).execute();
            if (!response.isSuccessful()) {
                // The failed response is closed before throwing, since its body is never handed to
                // Picasso.
                response.close();
                throw new Downloader.ResponseException(response.code() + " " + response.message(), networkPolicy, response.code());
            }
            // The open body stream goes to Picasso, and a non-null cacheResponse marks the image
            // as served from OkHttp's cache.
            return new Downloader.Response(response.body().byteStream(), response.cacheResponse() != null, response.body().contentLength());
        }

        @Override
        public void shutdown() {
        }
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Returns the same client as getHttpClient.
     */
    public OkHttpClient getOkHttpClient() {
        return httpClient;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Returns the same Gson as getGson.
     */
    public Gson getJsonConverter() {
        return gson;
    }

    public A2ZExpoService getExpoService() {
        return expoService;
    }

    public PhotoBoothService getPhotoBoothService() {
        return photoBoothService;
    }

    public Bus getBus() {
        return bus;
    }

    public Component getComponent() {
        return component;
    }

    /** The local list of events (table chirpeevents). */
    public BriteDatabase getEventStore() {
        return eventStore;
    }

    public EventDbHelper getEventDbHelper() {
        return eventDbHelper;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public boolean isAdsEnabled() {
        // Reads the EnableAds flag from the stored settings on every call, so a settings change
        // shows up at once.
        return AppSettingsManager.getInstance().getBoolean("EnableAds");
    }

    public boolean isInForeground() {
        // Example: A starts (count 1), B starts (2), A stops (1), and the app still counts as in
        // the foreground; it reads 0 only after B stops as well.
        return startedActivities > 0;
    }

    public void setEventLaunched(boolean eventLaunched) {
        this.eventLaunched = eventLaunched;
    }

    public void setEventLoaded(boolean eventLoaded) {
        this.eventLoaded = eventLoaded;
    }

    public void onDatabaseLoaded() {
        setEventLoaded(true);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Both creation and resume make an activity current, so returning to an older activity
        // makes it current again.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming an activity that already exists, such as one reached with Back, makes it
        // current again.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only if the destroyed activity is still the current one; if A is
        // destroyed after B has resumed, B stays current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /** Opens event databases for SQLBrite. */
    public static final class Component {
        /**
         * One SqlBrite serves every database wrapped through this component, the event store
         * included.
         */
        private final SqlBrite sqlBrite = new SqlBrite.Builder().build();

        /**
         * Wraps the helper of an event database file, which SQLBrite opens on the first query. The
         * password is the file's SQLCipher key.
         */
        public BriteDatabase createBriteDatabase(Context context, SQLiteOpenHelper helper, String password,
                                                 Scheduler scheduler) {
            return sqlBrite.wrapDatabaseHelper(helper, scheduler);
        }
    }
}
