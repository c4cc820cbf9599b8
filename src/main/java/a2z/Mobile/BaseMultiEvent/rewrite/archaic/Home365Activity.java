/*
 * Builds a navigation screen with a banner, a background image behind a list of navigation rows,
 * and an optional rotating ad strip. onCreate binds the views and sets them up. The presenter is
 * built by Home365PresenterFactory over the event's database; it queries the rows and hands them
 * back through showNavigation. Taps arrive in onItemClick. A "meet-home" row returns to
 * AppHomeActivity. An "Event" row is synced in the background behind a progress sheet and then
 * opened. Any other row starts the intent NavigationIntents builds. The sync subscription is kept
 * in the activity's disposables, so cancelling the sheet stops it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdView;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.MvpActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AdManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.InterfaceManager;
import a2z.Mobile.BaseMultiEvent.rewrite.multi_event.AppHomeActivity;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation;
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests;
import a2z.Mobile.BaseMultiEvent.widget.DividerItemDecoration2;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class Home365Activity
        extends MvpActivity<Home365Presenter, HomeContract.HomeView>
        implements Home365Adapter.OnItemClickListener, HomeContract.HomeView {


    /**
     * Set up in initRecyclerView; onItemClick reads rows back from it by adapter position.
     */
    Home365Adapter adapter;
    HomeContract.HomePresenter presenter;

    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null until then and every
     * setup method must run after the bind.
     */
    @BindView(R.id.banner) ImageView banner;
    @BindView(R.id.recycler_view_365) RecyclerView recyclerView365;
    @BindView(R.id.recylerview_background) ImageView recylerviewBackground;
    @BindView(R.id.parent_coordinator) CoordinatorLayout home365Coordinator;
    /**
     * setupAds shows or hides parentAdFrame, and parentAd flips through the ad list.
     */
    @BindView(R.id.parent_ad) AdView parentAd;
    @BindView(R.id.parent_ad_frame) FrameLayout parentAdFrame;

    private Handler handler;

    @Override protected void onStart() {
        super.onStart();

        onStartInternal();
    }

    /**
     * Order matters here: setContentView must come before ButterKnife.bind, and the bind must come
     * before the setup calls, which all use the bound views.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home365);

        ButterKnife.bind(this);

        applyThemeAndBanner();

        initRecyclerView();

        handler = new Handler();

        //If enabled, setup ads
        setupAds();
    }

    /**
     * Opens the database for the current event id and wraps it in the factory that builds
     * Home365Presenter; an IOException from opening it is logged through Timber.
     */
    @Override protected PresenterProvider<Home365Presenter> createPresenterProvider() {
        try {
            return new Home365PresenterFactory(DatabaseManager.getInstance(this).openDatabase(getEventId()));
        } catch(IOException ignore) {
            timber.log.Timber.e(ignore);
        }
        return null;
    }

    @Override protected void setPresenter(Home365Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds a vertical list with a divider inset taken from R.dimen.divider_padding_365. The
     * label color comes from the ClientLabelTextColor setting, and the adapter applies it to every
     * row title.
     */
    private void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        int labelColor = AppSettingsManager.getInstance().getColor("ClientLabelTextColor");
        adapter = new Home365Adapter(this, getEventId(), labelColor, this);

        recyclerView365.setLayoutManager(llm);
        recyclerView365.addItemDecoration(
                new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL, (int)getResources()
                        .getDimension(R.dimen.divider_padding_365)));
        recyclerView365.setAdapter(adapter);
        recyclerView365.setNestedScrollingEnabled(false);

        loadWelcomeBackground();
    }

    /**
     * Picks the list background. A bundled drawable named by the "Welcome" interface value wins;
     * otherwise an image URL is built from the event id, the "Welcome" key and the suffixes below.
     */
    private void loadWelcomeBackground() {
        String welcomeBackgroundName = InterfaceManager.getInstance().getInterfaceValue("Welcome");
        RequestCreator backgroundRequest = null;
        if(!TextUtils.isEmpty(welcomeBackgroundName)) {
            int imageRefId = getResources()
                    .getIdentifier(welcomeBackgroundName, "drawable", getPackageName());
            // getIdentifier returns 0 when no drawable has that name, which leaves the request
            // null and falls through to the remote image.
            if(imageRefId != 0) {
                backgroundRequest = Picasso.with(this).load(imageRefId);
            }
        }

        // Also reached when the interface value is empty. For example, in landscape the suffixes
        // are "-landscape" and "~iphone5", and in any other orientation "-portrait" replaces the
        // first.
        if(backgroundRequest == null) {
            String orientationSuffix = getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_LANDSCAPE ? "-landscape" : "-portrait";
            String clientKey = getEventId();
            String backgroundWelcomeUrl = InterfaceManager.getInstance().buildImageUrlWithSuffixes(clientKey,
                    "Welcome", orientationSuffix, "~iphone5");
             backgroundRequest = ImageRequests.load(backgroundWelcomeUrl);
        }

        // noFade shows the image without Picasso's fade-in.
        backgroundRequest.noFade().into(recylerviewBackground);
    }

    /**
     * Tints the status bar with a darkened ThemeColor. It then loads the banner the same way as
     * the welcome background: a bundled drawable named by the "Banner" value first, and a remote
     * URL with an orientation suffix otherwise.
     */
    private void applyThemeAndBanner() {
        int themeColor = AppSettingsManager.getInstance()
                .getColor("ThemeColor");
        applyStatusBarColor(darkenColor(themeColor));
        String backgroundBannerName = InterfaceManager.getInstance().getInterfaceValue("Banner");
        RequestCreator backgroundRequest = null;
        if(!TextUtils.isEmpty(backgroundBannerName)) {
            int imageRefId = getResources()
                    .getIdentifier(backgroundBannerName, "drawable", getPackageName());
            if(imageRefId != 0) {
                backgroundRequest = Picasso.with(this).load(imageRefId);
            }
        }

        if(backgroundRequest == null) {
            String orientationSuffix = getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_LANDSCAPE ? "-landscape" : "-portrait";
            String clientKey = getEventId();
            String backgroundBannerUrl = InterfaceManager.getInstance().buildImageUrlWithSuffixes(clientKey,
                    "Banner", orientationSuffix, "~iphone5");
            backgroundRequest = Picasso.with(this).load(backgroundBannerUrl);
        }

        // fit() waits for the banner's laid-out size, and centerInside keeps the whole image
        // visible within it.
        backgroundRequest.fit().centerInside().into(banner);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing AppHomeActivity in the task and removes the
     * activities above it, instead of stacking a new one; finish then drops this screen as well.
     */
    private void openMeetHome() {
        Intent homeIntent = new Intent(this, AppHomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homeIntent);
        finish();
    }

    /**
     * The intent is built first because its "error" extra decides the second branch. "meet-home"
     * is checked before that, so that row never shows the error snackbar.
     */
    @Override public void onItemClick(int adapterPosition) {
        Navigation.NavigationRow navigationRow = adapter.getItem(adapterPosition);
        Intent launchIntent = NavigationIntents.launchNavigation(this, navigationRow.getNavigation());

        if(navigationRow.getNavigation().getType().equals("meet-home")) {
            openMeetHome();
        } else if (launchIntent.hasExtra("error")) {
            // No usable intent could be built for this row, so a short localized message is shown
            // and the user stays on this screen.
            Snackbar.make(home365Coordinator, getLocalizedString(6058), Snackbar.LENGTH_SHORT).show();
        } else {
            // Event rows are not opened directly: the event is synced first while a bottom sheet
            // shows progress, and launchEvent opens it afterwards.
            if(navigationRow.getNavigation().getType().equals("Event")) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                bottomSheetDialog.setContentView(R.layout.bottom_progress);
                // Touching outside cannot dismiss the sheet. Cancelling it, or pressing its cancel
                // button, clears the disposables, which disposes the pending sync so neither
                // launchEvent nor onLaunchError runs.
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.setOnCancelListener(dialog -> disposables.clear());
                bottomSheetDialog.show();

                ImageView icon = bottomSheetDialog.findViewById(R.id.progress_icon);
                // progressText and dismissButton are null-checked below because findViewById on
                // the dialog returns null when the layout lacks the id.
                TextView progressText = bottomSheetDialog.findViewById(R.id.progress_text);
                Button dismissButton = bottomSheetDialog.findViewById(R.id.progress_cancel);

                // The row's event key fills the %s to form the icon URL.
                String eventIconUrl = "http://www.events.example/mobileinterface/%s/event-icon.png";
                Picasso.with(this)
                        .load(String.format(eventIconUrl, navigationRow.getNavigation()
                                .getEventKey()))
                        .transform(new RoundedTransformation(20, 2))
                        .into(icon);

                if(progressText != null) {
                    progressText.setText(String.format("Launching %s", navigationRow.getNavigation()
                            .getTitle()));
                }

                if(dismissButton != null) {
                    dismissButton.setOnClickListener(view -> onCancelClicked(bottomSheetDialog, view));
                }

                // This handler runs on the main looper; postRunnable posts launchEvent through it,
                // so the launch runs as a separate main-thread message.
                final Handler handler = new Handler(getMainLooper());
                final Runnable runnable = () -> launchEvent(navigationRow, bottomSheetDialog);

                // Syncs the event by its key together with the row's event. doOnNext sits before
                // observeOn, so reloadAds runs upstream of the switch to the main thread. Each
                // emitted value posts one launch, and errors go to onLaunchError.
                disposables.add(DataSyncManager.getInstance(this)
                        .syncEventWithEvent(navigationRow.getNavigation()
                                .getEventKey(), true, navigationRow.getEvent()
                                .toChirpeEvent())
                        .doOnNext(Home365Activity::reloadAds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                s -> postRunnable(handler, runnable, s),
                                throwable -> onLaunchError(bottomSheetDialog, navigationRow, throwable)));

            } else {
                // Other rows open directly with an open animation. This activity stays in the back
                // stack, unlike the event and meet-home paths, which finish it.
                launchIntent.putExtra("animate_exit", true);
                startActivity(launchIntent);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            }
        }
    }

    /**
     * Ignores the emitted value and refreshes the AdManager ad list from the service that
     * getPhotoBoothService returns.
     */
    private static void reloadAds(String s) throws Exception {
        // Reload the ad list for the current event
        AdManager.getInstance().loadAds(A2zApplication.getInstance().getPhotoBoothService());
    }

    /**
     * Ignores the sync result and only queues the runnable on the handler.
     */
    private static void postRunnable(Handler handler, Runnable runnable, String s) throws Exception {
        handler.post(runnable);
    }

    /**
     * Has the same effect as cancelling the sheet: it stops the sync, then closes the sheet.
     */
    private void onCancelClicked(BottomSheetDialog bottomSheetDialog, View view) {
        disposables.clear();
        bottomSheetDialog.dismiss();
    }

    /**
     * Rebuilds the navigation intent and adds the row's event as the "chirpe_event" extra, with
     * "chirpe_icon_present" set. The sheet is dismissed before the activity starts and finishes,
     * and the fade transition replaces the default animation.
     */
    private void launchEvent(Navigation.NavigationRow navigationRow, BottomSheetDialog bottomSheetDialog) {
        Intent launchIntent = NavigationIntents.launchNavigation(this, navigationRow.getNavigation());
        launchIntent.putExtra("chirpe_event", navigationRow.getEvent().toChirpeEvent());
        launchIntent.putExtra("chirpe_icon_present", true);
        bottomSheetDialog.dismiss();
        startActivity(launchIntent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Closes the sheet, logs the navigation row to Crashlytics and the error to Timber, then shows
     * two localized messages joined as "first. second".
     */
    private void onLaunchError(BottomSheetDialog bottomSheetDialog, Navigation.NavigationRow navigationRow,
                               Throwable throwable) throws Exception {
        bottomSheetDialog.dismiss();
        Crashlytics.log(navigationRow.getNavigation().toString());
        timber.log.Timber.e(throwable);
        Snackbar.make(home365Coordinator, String.format("%s. %s", getLocalizedString(6058),
                getLocalizedString(6055)), Snackbar.LENGTH_SHORT).show();
    }


    @Override public Bundle getViewBundle() {
        return new Bundle();
    }

    /**
     * Does nothing when EnableAds is false, leaving the frame as the layout declares it. The frame
     * is shown and flipping starts only with a non-empty ad list and a positive rotation time; for
     * example, a rotation time of 0 hides the frame even when ads exist.
     */
    private void setupAds() {
        final AppSettingsManager settingsMgr = AppSettingsManager.getInstance();

        if(settingsMgr.getBoolean("EnableAds")) {
            final List<A2zXMLRootAdNode.Ad> ads = AdManager.getInstance().getAds();
            if(ads != null && ads.size() != 0 && AdManager.getInstance().getRotateTimeMillis() > 0) {
                AdAdapter adAdapter = new AdAdapter(ads);
                parentAd.setFlipInterval(AdManager.getInstance().getRotateTimeMillis());
                parentAd.setAdapter(adAdapter);

                parentAdFrame.setVisibility(View.VISIBLE);

                parentAd.startFlipping();
            } else {
                parentAdFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Home365Presenter calls this once the navigation query returns; it replaces the adapter's
     * rows.
     */
    @Override
    public void showNavigation(List<Navigation.NavigationRow> items) {
        adapter.setItems(items);
    }

    /**
     * Records a dashboard load with the analytics trackers. The referrer comes from the launching
     * intent's "referrer" extra, or is an empty string when that extra is absent.
     */
    @Override protected void onInitialize() {
        GoogleAnalyticsTracker.getInstance()
                .trackUiAction("", "DASHBOARD", "NavigationActivity", 0, 0, 0, "");

        AnalyticsManager.getInstance(this).trackEvent
                (AnalyticsEvent2.newBuilder()
                        .setActivity("Load")
                        .setCategory("Dashboard")
                        .setCurrentPage("")
                        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                        .build());
    }
}
