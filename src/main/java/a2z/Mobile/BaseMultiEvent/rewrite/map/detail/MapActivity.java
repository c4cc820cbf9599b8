/*
 * Shows one floor map inside a WebView and lets the user find booths on it. The presenter reads
 * the arguments built by getViewBundle and answers with showMap or showMapWithBooth, or runs
 * script on the page through evaluateScript. Map URLs load with a cache mode chosen by
 * connectivity. After each page load the activity asks for favourite booths and injects a
 * showBoothProfile function that calls MapJsBridge to open an exhibitor profile. The Locate Me
 * item opens a search dialog whose queries go to the presenter and whose results return through
 * showBooths.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.detail;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.MvpDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Map;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.utils.DialogFactory;
import a2z.Mobile.Event2410.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.List;

public class MapActivity
        extends MvpDrawerActivity<MapPresenterImpl, MapContract.MapView> implements
        MapExhibitorAdapter.OnItemClickListener,
        MapContract.MapView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.map_webview) WebView mapWebview;
    @BindView(R.id.map_swipe_refresh) SwipeRefreshLayout mapSwipeRefresh;
    @BindView(R.id.appbar) AppBarLayout appbar;
    @BindView(R.id.main_content) CoordinatorLayout mainContent;

    /**
     * Assigned by the base class through setPresenter; the page callbacks check it for null, but
     * the search listener and onItemClick assume it is set.
     */
    private MapContract.MapPresenter presenter;
    /**
     * Rebuilt on every Locate Me tap and cleared once a result is picked.
     */
    private Dialog searchDialog;
    private MapExhibitorAdapter exhibitorAdapter;
    private WebSettings webSettings;
    /**
     * Created on the main thread in onCreate, so anything the JavaScript bridge posts to it runs
     * there.
     */
    private Handler handler;
    private String searchQuery;


    @Override public void onBackPressed() {
        // With a "gohome" extra, the screen built by NavigationManager is started before the
        // normal back handling closes this one.
        if (getIntent().hasExtra("gohome")) {
            startActivity(NavigationManager.getInstance().createIntent(this, AppSettingsManager.getInstance()));
        }
        super.onBackPressed();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // Passes null instead of the saved state, so the base class starts fresh; the WebView's
        // history comes back separately through onRestoreInstanceState.
        super.onCreate(null);
        handler = new Handler();
        setContentView(R.layout.map_activity);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setupToolbar();
        applyThemeColors();
        // Must run before any map is shown, because loadUrlWithCache reads the webSettings
        // assigned here.
        configureWebSettings();
        setupWebView();
    }

    /**
     * Opens the database named by getEventId and wraps it, with the app settings, in a
     * MapPresenterFactory; on an IOException it returns null instead of a provider.
     */
    @Override protected PresenterProvider<MapPresenterImpl> createPresenterProvider() {
        try {
            DatabaseManager dbManager = DatabaseManager.getInstance(this);
            return new MapPresenterFactory(dbManager.openDatabase(getEventId()), AppSettingsManager.getInstance());
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
        return null;
    }

    @Override protected void setPresenter(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    private void setupWebView() {
        mapWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the refresh spinner while a page is loading.
                if (mapSwipeRefresh != null) {
                    mapSwipeRefresh.setRefreshing(true);
                }
            }

            // The function is injected again after every load, since a new page starts without it.
            // Of the page's arguments, only boothId reaches the bridge.
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mapSwipeRefresh != null) {
                    mapSwipeRefresh.setRefreshing(false);
                }
                // Favourite booths are requested only once the page exists, using a freshly built
                // argument bundle.
                if (presenter != null) {
                    presenter.loadFavoriteBooths(getViewBundle());
                }

                // Routes booth taps in the map page to the JavaScript bridge
                mapWebview.loadUrl("javascript: function showBoothProfile(boothId, arg1, arg2) { Android.showBoothProfile(boothId);} ");

            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void configureWebSettings() {
        // Remote WebView debugging is switched on only on KitKat and later, and only when the app
        // is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (0 != ( (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) ))
                ) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings = mapWebview.getSettings();

        MapJsBridge javascriptBridge = new MapJsBridge();

        webSettings.setJavaScriptEnabled(true);
        // The name "Android" must match the object that the injected showBoothProfile script
        // calls.
        mapWebview.addJavascriptInterface(javascriptBridge, "Android");

        webSettings.setMinimumFontSize(1);
        webSettings.setAllowFileAccess(true);
        // The wide viewport with overview mode fits the whole map width on screen at first. Pinch
        // zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        // A text zoom of 200 draws page text at twice its normal size.
        webSettings.setTextZoom(200);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // The app cache is kept in the app's cache directory; loadUrlWithCache reads cached copies
        // when the device is offline.
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        disableAppBarDrag();
    }

    private void disableAppBarDrag() {
        // The cast requires appbar to be a direct child of a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)appbar.getLayoutParams();
        AppBarLayout.Behavior behaviour = new AppBarLayout.Behavior();
        // The callback always returns false, so the app bar cannot be moved by dragging it
        // directly.
        behaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(behaviour);
    }

    @Override protected void applyThemeColors() {

        AppSettingsManager appSettingsManager = AppSettingsManager.getInstance();

        int color = appSettingsManager.getColor("ThemeColor");
        // The status bar gets a darker shade of the theme colour, while the toolbar and app bar
        // use the colour itself.
        applyStatusBarColor(darkenColor(color));
        toolbar.setBackgroundColor(color);
        appbar.setBackgroundColor(color);
        // Disabling pull-to-refresh leaves the spinner under the control of the page-load
        // callbacks alone.
        mapSwipeRefresh.setEnabled(false);
    }

    @Override public Bundle getViewBundle() {
        Bundle incomingArguments;
        // When the intent has no extras an empty bundle is used, so the result then holds only the
        // two screen sizes.
        if (getIntent().getExtras() == null) {
            incomingArguments = new Bundle();
        } else {
            incomingArguments = getIntent().getExtras();
        }


        // The screen size is read on every call, so it matches the current orientation. For
        // example, a 1080 by 1920 portrait screen gives device_width 1080 and device_height 1920.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        Bundle outgoingArguments = new Bundle();

        outgoingArguments.putInt("device_height", height);
        outgoingArguments.putInt("device_width", width);
        // Only the listed keys are copied, and each only when present, so a missing key stays
        // absent rather than becoming a default value.
        if (incomingArguments.containsKey("map")) {
            outgoingArguments.putParcelable("map", incomingArguments.getParcelable("map"));
        }

        if (incomingArguments.containsKey("mapid")) {
            outgoingArguments.putInt("mapid", incomingArguments.getInt("mapid"));
        }
        if (incomingArguments.containsKey("boothid")) {
            outgoingArguments.putInt("boothid", incomingArguments.getInt("boothid"));
        }
        if (incomingArguments.containsKey("booth")) {
            outgoingArguments.putParcelable("booth", incomingArguments.getParcelable("booth"));
        }

        if (incomingArguments.containsKey("session_x")) {
            outgoingArguments.putString("session_x", incomingArguments.getString("session_x"));
        }

        if (incomingArguments.containsKey("session_y")) {
            outgoingArguments.putString("session_y", incomingArguments.getString("session_y"));
        }

        return outgoingArguments;
    }

    /**
     * initialScale is passed straight to WebView.setInitialScale, which treats it as a percentage.
     */
    @Override public void showMap(Map selectedMap, String svg, int initialScale) {
        mapWebview.setInitialScale(initialScale);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(selectedMap.getMapName());
        }
        loadUrlWithCache(svg);
        mapWebview.loadUrl(svg);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        // The map id comes from the "map" parcelable when present, otherwise from "mapid", which
        // gives 0 if that key is missing too.
        if (item.getItemId() == R.id.locate_in_map_item) {
            int mapId;

            Bundle arguments = getViewBundle();
            if (arguments.containsKey("map")) {
                Map selectedMap = arguments.getParcelable("map");
                mapId = selectedMap.getMapId();
            } else {
                mapId = arguments.getInt("mapid");
            }

            AnalyticsManager.getInstance(this)
                    .trackEvent(AnalyticsEvent2.newBuilder()
                            .setActivity("Locate Me")
                            .setCategory("Floorplan")
                            .setCurrentPage(AnalyticsEvent2.appendQueryParam("Floorplan", "MapID", mapId))
                            .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                            .build());

            // A new dialog is built on every tap; setCancelable lets Back dismiss it.
            searchDialog = DialogFactory.create(this, R.layout.map_booth_search, null, getLocalizedString(6143), null);
            searchDialog.setCancelable(true);
            // Asks for the keyboard to be shown when the dialog opens, so typing can begin at
            // once.
            searchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            searchDialog.show();

            SearchView searchView = searchDialog.findViewById(R.id.map_booth_searchview);
            RecyclerView searchList = searchDialog.findViewById(R.id.map_booth_search_list);

            searchView.setQueryHint(getLocalizedString(6241));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                @Override public boolean onQueryTextSubmit(String query) {
                    //do nothing
                    return false;
                }

                // Every change triggers a search with the lowercased text, while the raw text is
                // kept in searchQuery.
                @Override public boolean onQueryTextChange(String newText) {
                    presenter.searchBooths(newText.toLowerCase());
                    searchQuery = newText;
                    return true;
                }
            });
            setupSearchList(searchList);
        }


        // Every item, including Locate Me, also falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void setupSearchList(RecyclerView recyclerView) {
        // A fresh adapter is made for each dialog; showBooths and onItemClick both work on this
        // instance.
        exhibitorAdapter = new MapExhibitorAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(exhibitorAdapter);
    }

    @Override public void showMapWithBooth(Map map, String svg, Booth booth, int initialScale) {
        mapWebview.setInitialScale(initialScale);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(map.getMapName());
        }

        // The booth name appears as the toolbar subtitle below the map name.
        toolbar.setSubtitle(booth.getExhibitorName());

        loadUrlWithCache(svg);
    }


    /**
     * The script is loaded as a URL, so it must be a javascript: URL or an address the WebView can
     * load.
     */
    @Override public void evaluateScript(String script) {
        mapWebview.loadUrl(script);
    }

    private void loadUrlWithCache(String url) {
        // Online loads bypass the cache to fetch the latest map. Offline loads use a cached copy
        // when one exists and go to the network only otherwise.
        if (A2zApplication.isOnline()) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mapWebview.loadUrl(url);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mapWebview.loadUrl(url);
        }
    }

    @Override public void showBooths(List<Booth> exhibitors) {
        exhibitorAdapter.setBooths(exhibitors);
    }

    @Override public void showBoothDetail(int messageId, final Booth booth) {
        // The snackbar stays until it is dismissed or replaced; its action opens the booth's own
        // map.
        Snackbar.make(mainContent, getLocalizedString(messageId), Snackbar.LENGTH_INDEFINITE)
                .setAction(getLocalizedString(6442), (view) -> openBoothMap(booth, view))
                .setActionTextColor(Color.WHITE)
                .show();
    }

    private void openBoothMap(Booth booth, final View view) {
        Intent intent = new Intent(this, MapActivity.class);
        // getMapId must hold a decimal integer, e.g. "12" becomes 12; any other text makes
        // parseInt throw NumberFormatException.
        intent.putExtra("mapid", Integer.parseInt(booth.getMapId()));
        // The new MapActivity gets "mapid" and "booth", which its getViewBundle passes on to its
        // presenter.
        intent.putExtra("booth", booth);
        intent.putExtra("animate_exit", true);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override public void onItemClick(int position) {
        Booth booth = (Booth) exhibitorAdapter.getItem(position);
        // The dialog is dismissed and dropped before the booth is selected, so the next Locate Me
        // tap builds a new one.
        searchDialog.dismiss();
        searchDialog = null;
        presenter.selectBooth(booth);
    }

    /**
     * Uses the same map-id rule as the Locate Me item. It records a Floorplan "Load" event with
     * that id as both the label parameter and the item id.
     */
    @Override protected void onInitialize() {
        Bundle arguments = getViewBundle();
        int mapId;
        if (arguments.containsKey("map")) {
            Map map = arguments.getParcelable("map");
            mapId = map.getMapId();
        } else {
            mapId = arguments.getInt("mapid");

        }

        AnalyticsManager.getInstance(this)
                .trackEvent(AnalyticsEvent2.newBuilder()
                        .setActivity("Load")
                        .setCategory("Floorplan")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam("Floorplan", "MapID", mapId))
                        .setValue(String.valueOf(mapId))
                        .build());
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's own state goes into the same bundle, after the base class has written its
        // entries.
        mapWebview.saveState(outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapWebview.restoreState(savedInstanceState);
    }

    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    private class MapJsBridge {

        @JavascriptInterface
        public void showBoothProfile(final int boothId) {
            GoogleAnalyticsTracker.getInstance()
                    .trackExhibitorProfile("SVGActivity", boothId, 0, "SVGActivity");
            Intent intent = new Intent(MapActivity.this, ExhibitorProfileActivity.class);
            intent.putExtra("boothid", boothId);
            intent.putExtra("animate_exit", true);

            // Bridge calls arrive on a WebView background thread, so starting the activity is
            // posted to the main thread through handler. The else branch applies only if handler
            // was never created.
            if (handler != null) {
                handler.post(() -> startActivityWithTransition(intent));
            } else {
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            }
        }

        private void startActivityWithTransition(Intent intent) {
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        }

    }
}
