/*
 * Wraps each subclass screen in a navigation drawer, toolbar, floating button and two rotating ad
 * views, and builds the drawer menu from NavigationManager entries. onCreate binds the shared
 * layout and styles the toolbar, drawer and menu from AppSettingsManager values. It then reads the
 * "navigation" intent extra into currentNavigation, which later drives the title, back behaviour,
 * the options menu and whether the bottom ad shows. Selecting a drawer item usually starts another
 * screen after a short delay; items of type "Event" first sync that event's data behind a progress
 * sheet. Lifecycle callbacks pair up shared work: the header click stream lives from onStart to
 * onStop, the feedback receiver from onResume to onPause, and Picasso targets are cancelled in
 * onDestroy.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdView;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail.BuzzDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AdManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.InterfaceManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.SettingsActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.multi_event.AppHomeActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment;
import a2z.Mobile.BaseMultiEvent.utils.DateFormatter;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;
import a2z.Mobile.BaseMultiEvent.utils.Inject;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.utils.PaletteTransformation;
import a2z.Mobile.BaseMultiEvent.utils.RatingDialogBuilder;
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation;
import a2z.Mobile.BaseMultiEvent.utils.TextHelper;
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.BaseMultiEvent.utils.v2.ScrollOffsetListener;
import a2z.Mobile.Event2410.R;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Acts as its own navigation item listener, permission result callback and drawer listener, so
 * drawer slide, open and close events reach the ad and analytics code below. Subclasses add their
 * content in initViews and may override onHomeClick and onAdHidden.
 */
public abstract class AbsDrawerActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ActivityCompat.OnRequestPermissionsResultCallback, DrawerLayout.DrawerListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout parentDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView parentNavigation;
    @BindView(R.id.nav_ad)
    AdView navAd;
    @BindView(R.id.parent_coordinator)
    public CoordinatorLayout parentCoordinatorLayout;
    @BindView(R.id.toolbar)
    public Toolbar parentToolbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.parent_ad_frame)
    FrameLayout parentAdFrame;
    @BindView(R.id.parent_ad)
    AdView parentAd;
    @BindView(R.id.parent_ad_close)
    ImageView parentAdClose;
    @BindView(R.id.parent_appbar)
    protected AppBarLayout parentAppBarLayout;
    @BindView(R.id.parent_nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.nav_header_masthead)
    ImageView navHeaderMasthead;
    @BindView(R.id.nav_header_layout)
    LinearLayout navHeaderLayout;
    @BindView(R.id.settings_button)
    ImageButton settingsButton;
    @BindView(R.id.nav_header_framer)
    FrameLayout navHeaderFramer;
    @BindView(R.id.nav_header_gradient)
    RelativeLayout navHeaderGradient;
    /**
     * Bottom space reserved under the drawer menu for the drawer ad; setupDrawer works on a local
     * copy that drops to zero when there are no ads.
     */
    @BindDimen(R.dimen.tile_height)
    int navAdHeight;
    /**
     * Top margin given to the drawer menu list so its first item starts below the header.
     */
    @BindDimen(R.dimen.nav_header_height_minus_status_bar)
    int navigationMenuViewMargin;
    @BindDimen(R.dimen.toolbar_elevation)
    float fabElevation;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Created in setupDrawer; updateDrawerIndicator uses it, so setupDrawer must run before
     * handleNavigationIntent.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Holds the remote icon targets of drawer items so they stay reachable while their loads run;
     * onDestroy walks the set to cancel pending requests.
     */
    private LinkedHashSet<Target> picassoTargets;
    /**
     * True once the drawer has been opened programmatically for this screen; saved in
     * onSaveInstanceState so a recreated activity does not open it a second time.
     */
    private boolean drawerWasOpened;
    /**
     * Navigation entry this screen was launched for, or null; launchNavigation compares it with
     * equals, and other methods compare its id with the home id.
     */
    private Navigation currentNavigation;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Created in onCreate on the main thread, so delayed launches posted to it run there.
     */
    private Handler handler;
    // Subscribes to the Rating prompt feedback
    private BroadcastReceiver feedbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads a "positive" boolean from the broadcast extras. The positive case views the
            // "market_url" extra, and the negative case opens an in-app web view overlay with a
            // feedback title. Either way the user gets an indefinite snackbar, and the chosen
            // intent starts only if its action is tapped.
            Bundle feedbackExtras = intent.getExtras();

            final Intent feedbackIntent;
            final int snackMessage;

            if (feedbackExtras.getBoolean("positive")) {
                Answers.getInstance().logCustom(new CustomEvent("App Rated").putCustomAttribute("Rated", "Positive"));
                feedbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(feedbackExtras.getString("market_url")));
                feedbackIntent.putExtra("LaunchedFeedback", "PlayStore");
                snackMessage = R.string.snackbar_feedback_prompt_good;
            } else {
                Answers.getInstance().logCustom(new CustomEvent("App Rated").putCustomAttribute("Rated", "Negative"));
                feedbackIntent = new Intent(AbsDrawerActivity.this, OverlayActivity.class);
                feedbackIntent.putExtra("key_fragment_type", 15);
                feedbackIntent.putExtra("config", new WebviewFragment.Config("http://www.feedback.example/Show6/Public/Content505.aspx?nav=0", false, false , true));
                feedbackIntent.putExtra("key_title", getString(R.string.app_feedback_title));
                snackMessage = R.string.snackbar_feedback_prompt_bad;
            }


            Snackbar.make(parentCoordinatorLayout, snackMessage, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.snackbar_feedback_action, v -> launchFeedbackIntent(feedbackIntent, v))
                    .setActionTextColor(ContextCompat.getColor(AbsDrawerActivity.this, R.color.amber_600))
                    .show();
        }

        // Logs which target was launched before starting it; only the positive branch sets the
        // "LaunchedFeedback" extra, so the negative branch logs whatever getStringExtra gives for
        // an absent key.
        private void launchFeedbackIntent(Intent intent, View v) {
            Answers.getInstance().logCustom(new CustomEvent("Post Feedback Launch").putCustomAttribute("LaunchedFeedback", intent.getStringExtra("LaunchedFeedback")));

            startActivity(intent);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before populateNavigationMenu, which adds icon targets to it.
        picassoTargets = new LinkedHashSet<>();

        handler = new Handler();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        setContentView(R.layout.abs_activity_drawer_layout);

        // Every setup call below touches bound views, so binding has to come first.
        ButterKnife.bind(this);

        setupFab();

        setupToolbar();

        setupDrawer();

        // Runs before handleNavigationIntent, which checks a menu item and scrolls to its index,
        // so the menu must already hold its items.
        populateNavigationMenu();

        handleNavigationIntent();

        restoreDrawerState(savedInstanceState);

        // Runs after handleNavigationIntent because shouldShowAds reads currentNavigation.
        setupAds();

        Buzz pendingBuzz = getIntent().getParcelableExtra(BuzzDetailActivity.EXTRA_BUZZ);
        if (pendingBuzz != null) {
            // Only a notification launch that carries a buzz forwards to the detail screen;
            // removing the extra afterwards keeps later reads of this intent from forwarding
            // again.
            if (getIntent().hasExtra("key_from_notification")) {
                // Go to buzz detail
                Intent intent = new Intent(this, BuzzDetailActivity.class);
                intent.putExtra(BuzzDetailActivity.EXTRA_BUZZ, pendingBuzz);
                startActivity(intent);

                // Reset Buzz
                getIntent().removeExtra(BuzzDetailActivity.EXTRA_BUZZ);
            }
        }

        parentAppBarLayout.addOnOffsetChangedListener(new ScrollOffsetListener(nestedScrollView));

        // Called last so subclasses see views that are already bound and styled.
        initViews();
    }

    /**
     * Hook for subclasses, run at the end of onCreate once the drawer views are bound.
     */
    protected void initViews() {
    }

    /**
     * Does nothing while EnableAds is off. Otherwise both ad views share one adapter over the same
     * list and one rotation interval. The drawer ad is only made visible here and starts flipping
     * when the drawer slides. The bottom frame shows and flips only when shouldShowAds holds, and
     * is hidden otherwise.
     */
    private void setupAds() {
        if (AppSettingsManager.getInstance().getBoolean("EnableAds")) {
            // There may be no ads to show.
            final List<A2zXMLRootAdNode.Ad> ads = AdManager.getInstance().getAds();
            // Leaves both ad views untouched when the list is null or empty, or when the interval
            // is zero or negative, for example 0 ms.
            if (ads == null || ads.size() == 0 || AdManager.getInstance().getRotateTimeMillis() <= 0) {
                return;
            }
            AdAdapter adapter = new AdAdapter(ads);

            // nav ad
            navAd.setFlipInterval(AdManager.getInstance().getRotateTimeMillis());
            navAd.setAdapter(adapter);
            navAd.setVisibility(View.VISIBLE);

            // parent ad
            if (shouldShowAds()) {
                parentAd.setFlipInterval(AdManager.getInstance().getRotateTimeMillis());
                parentAd.setAdapter(adapter);
                parentAdFrame.setVisibility(View.VISIBLE);
                parentAd.startFlipping();
            } else{
                parentAdFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes thresholds of 5 days and 1 launch to the builder, along with localized title and
     * button texts.
     */
    private void showRatingPrompt() {
        RatingDialogBuilder rdb = new RatingDialogBuilder(this);

        rdb.setDaysUntilPrompt(5);
        rdb.setLaunchesUntilPrompt(1);

        String setting = AppSettingsManager.getInstance().getSetting("RatingPromptV2");
        // A non-empty RatingPromptV2 setting replaces the bundled default text. Every "[AppName]"
        // token is then swapped for the app name, so "Love [AppName]?" becomes "Love " plus the
        // app name plus "?".
        String text = TextUtils.isEmpty(setting) ? getString(R.string.rating_promt_new) : setting;

        text = text.replace("[AppName]", getString(R.string.app_name));

        rdb.setDialogText(String.format(getString(R.string.rate_dialog_title), getString(R.string.app_name)),
                text,
                getString(R.string.rate_yes),
                getString(R.string.rate_later),
                getString(R.string.rate_no));


        // The prompt is skipped while the drawer is open.
        if(!parentDrawerLayout.isDrawerOpen(GravityCompat.START)){
            rdb.show();
        }
    }

    @Override
    protected void onPostResume() {
        // Runs after onResume has finished, so the ad frame is reordered and the beacon dialog
        // considered on a fully resumed screen.
        super.onPostResume();
        bringAdFrameToFront();
        showBeaconPermissionDialog();
    }

    private void setupFab() {
        fab.setBackgroundTintList(AppSettingsManager.getInstance().getTintForState(3));
    }

    private void setupToolbar() {
        // The toolbar is coloured before setSupportActionBar, and later getSupportActionBar calls
        // in handleNavigationIntent rely on that registration.
        int color = AppSettingsManager.getInstance().getColor("ThemeColor");

        parentToolbar.setBackgroundColor(color);
        parentAppBarLayout.setBackgroundColor(color);

        setSupportActionBar(parentToolbar);
    }

    private void setupDrawer() {
        int color = AppSettingsManager.getInstance().getColor("ThemeColor");

        // The status bar area behind the drawer gets darkenColor applied to ThemeColor.
        parentDrawerLayout.setStatusBarBackgroundColor(darkenColor(color));

        int navAdHeight = this.navAdHeight;

        drawerToggle = new ActionBarDrawerToggle(this, parentDrawerLayout, parentToolbar, R.string.open_drawer, R.string.close_drawer);

        parentDrawerLayout.addDrawerListener(drawerToggle);
        // The toggle keeps the hamburger icon in step with the drawer, while this activity drives
        // ad flipping and analytics.
        parentDrawerLayout.addDrawerListener(this);

        // With slide animation off, the icon stays a hamburger instead of morphing while the
        // drawer moves.
        drawerToggle.setDrawerSlideAnimationEnabled(false);
        drawerToggle.syncState();

        parentNavigation.setNavigationItemSelectedListener(this);

        // A null tint list keeps menu icons in their own colours, which the drawable and bitmap
        // icons from addNavigationItem need.
        parentNavigation.setItemIconTintList(null);

        parentNavigation.setItemTextColor(buildNavigationTextColors());

        // The NavigationView's first child is cast to its menu list, whose margins are then set so
        // it sits between the header and the ad.
        NavigationMenuView navigationMenuView = (NavigationMenuView) parentNavigation.getChildAt(0);

        // Mirrors the ad check in setupAds, without the rotation interval test.
        if (!AppSettingsManager.getInstance().getBoolean("EnableAds")
                || AdManager.getInstance().getAds() == null
                || AdManager.getInstance().getAds().size() == 0) {
            navAd.setVisibility(View.GONE);
            navAdHeight = 0;
        }

        ViewGroup.MarginLayoutParams menuLayoutParams = (ViewGroup.MarginLayoutParams) navigationMenuView.getLayoutParams();

        // With ads present the bottom margin is navAdHeight; without them it is 0 and the list
        // reaches the drawer bottom.
        menuLayoutParams.setMargins(0, navigationMenuViewMargin, 0, navAdHeight);
        navigationMenuView.setLayoutParams(menuLayoutParams);
        navigationMenuView.setFitsSystemWindows(false);

        loadMasthead();
    }

    /**
     * Copies NavigationManager's map values in the map's iteration order and adds one menu item
     * per entry. Each item's position in the menu comes from its own order value, not from this
     * loop.
     */
    private void populateNavigationMenu() {
        Menu menu = parentNavigation.getMenu();

        List<Navigation> navigations = new ArrayList<>(NavigationManager.getInstance().getNavigations().values());

        int count = navigations.size();

        for (int i = 0; i < count; i++) {
            addNavigationItem(navigations.get(i), menu);
        }

        // Exclusive checkable group: checking one item clears the previous check, so only one
        // entry is highlighted.
        menu.setGroupCheckable(R.id.main_group, true, true);
    }

    /**
     * Has two outcomes. Non-365 apps launched with a "navigation" extra keep a usable drawer, with
     * that entry checked and set as the title. Otherwise, for 365 events or a missing extra, any
     * entry still sets the title, but the drawer is locked closed and the toolbar shows an up
     * arrow that acts as back.
     */
    private void handleNavigationIntent() {
        if (!AppSettingsManager.getInstance().getBoolean("Is365Event") && getIntent().hasExtra("navigation")) {
            currentNavigation = getIntent().getExtras().getParcelable("navigation");

            parentNavigation.setCheckedItem(currentNavigation.getId());

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(currentNavigation.getTitle());
            }

            // Scroll to navigation item if we are not coming from home
            if (!getIntent().getBooleanExtra("key_from_home_intent", false)) {
                // When opened from home the list stays at its top; otherwise it scrolls to the
                // index NavigationManager reports for this id.
                NavigationMenuView navigationMenuView = (NavigationMenuView) parentNavigation.getChildAt(0);

                navigationMenuView.scrollToPosition(NavigationManager.getInstance().indexOfId(currentNavigation.getId()));
            }
        } else {
            currentNavigation = getIntent().hasExtra("navigation")
                    ? (Navigation) getIntent().getExtras().getParcelable("navigation")
                    : null;

            if (currentNavigation != null) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(currentNavigation.getTitle());
                }
            }

            lockDrawerIfClosed();

            updateDrawerIndicator(false);
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has the "Masthead" name, so a bundled image wins
     * over a remote one. Both paths extract a palette and store it in AppSettingsManager.
     */
    private void loadMasthead() {
        InterfaceManager im = InterfaceManager.getInstance();

        String mastheadName = im.getInterfaceValue("Masthead");

        int mastheadResId = this.getResources().getIdentifier(mastheadName, "drawable", this.getPackageName());

        if (mastheadResId != 0) { // Means the drawable exists
            Picasso.with(this)
                    .load(mastheadResId)
                    .transform(PaletteTransformation.getInstance())
                    .into(navHeaderMasthead, new PaletteTransformation.PaletteTarget(navHeaderMasthead) {
                        @Override
                        protected void applyPalette(android.support.v7.graphics.Palette palette) {
                            AppSettingsManager.getInstance().setPalette(palette);
                        }

                        // A failed local load leaves the header as it is.
                        @Override
                        public void onError() {

                        }
                    });
        } else {
            ImageRequests.loadResized(im.buildImageUrl(getEventId(), "Masthead"), 0, 1)
                    .transform(PaletteTransformation.getInstance())
                    .into(navHeaderMasthead, new PaletteTransformation.PaletteTarget(navHeaderMasthead) {
                        // A failed remote load replaces the header with the alternate layout,
                        // which shows the app name, the location and the event date range from
                        // settings.
                        @Override
                        public void onError() {
                            // Show alternate header

                            String startDate = AppSettingsManager.getInstance().getSetting("EventStartDate");
                            String endDate = AppSettingsManager.getInstance().getSetting("EventEndDate");

                            // Format date for header
                            String displayDate = DateFormatter.formatRange(AbsDrawerActivity.this, startDate, endDate, "MMM' 'dd', 'yyyy' 'hh:mm:ss' 'a");

                            // Existing header children are removed so the alternate view replaces
                            // them rather than stacking under them.
                            navHeaderLayout.removeAllViews();

                            View header = getLayoutInflater().inflate(R.layout.nav_header_alt, navHeaderLayout, false);

                            navHeaderLayout.addView(header);

                            TextView name = header.findViewById(R.id.nav_header_name);
                            TextView location = header.findViewById(R.id.nav_header_location);
                            TextView date = header.findViewById(R.id.nav_header_date);
                            ImageView icon = header.findViewById(R.id.nav_header_icon);

                            icon.setImageResource(R.drawable.default_event_icon);
                            icon.setColorFilter(Color.WHITE);

                            location.setText(AppSettingsManager.getInstance().getSetting("EventLocation"));
                            date.setText(displayDate);
                            name.setText(AppSettingsManager.getInstance().getSetting("AppName"));
                        }

                        @Override
                        public void applyPalette(android.support.v7.graphics.Palette palette) {
                            AppSettingsManager.getInstance().setPalette(palette);
                        }
                    });
        }
    }

    @Override
    protected void onStart() {
        // The click subscription is created on each start and disposed in onStop, so it never
        // outlives the visible screen.
        super.onStart();

        startEasterEggListener();
        // The rating prompt is only attempted when hasNavDrawer() returns false.
        if (!hasNavDrawer()) {
            showRatingPrompt();
        }
    }

    private Disposable easterEggSubscription;

    /**
     * The header gradient follows the per-event "easter_sunday" flag. Header taps are mapped to 1s
     * and gathered into 3-second buffers, and only buffers with more than 6 taps pass. So 7 taps
     * inside one window trigger the toggle, 6 do not, and taps split across two windows are not
     * added together. Stream errors go to Timber.
     */
    private void startEasterEggListener() {
        boolean isEaster = PreferencesHelper.getInstance(this).getBoolean(getEventId(), "easter_sunday");
        navHeaderGradient.setVisibility(isEaster ? View.VISIBLE : View.GONE);

        // Super duper Easter Egg
        easterEggSubscription = com.jakewharton.rxbinding2.view.RxView.clicks(navHeaderLayout)
                .map(event -> 1)
                .buffer(3, TimeUnit.SECONDS)
                .filter(list -> list.size() > 6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onEasterEggTriggered(list), timber.log.Timber::e);
    }

    /**
     * Reads the old flag first, then writes its inverse and sets the gradient to match. If it was
     * false, it becomes true and the gradient shows.
     */
    private void onEasterEggTriggered(List list) {
        boolean isEaster = PreferencesHelper.getInstance(this).getBoolean(getEventId(), "easter_sunday");

        Toast.makeText(this, "You did it, Champ! \ud83e\udd11", Toast.LENGTH_SHORT).show();

        PreferencesHelper.getInstance(this)
                .putBoolean(getEventId(), "easter_sunday", !isEaster)
                .apply();

        navHeaderGradient.setVisibility(isEaster ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();

        DisposableUtils.dispose(easterEggSubscription);
    }

    /**
     * Back closes an open drawer first. Otherwise, on a non-home screen of a non-365 app, it opens
     * NavigationManager's home intent and finishes, provided the event is public or a valid
     * contact id is stored. In every other case the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (parentDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            parentDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (isNavigatingAwayFromHome() && !AppSettingsManager.getInstance().getBoolean("Is365Event")) {

                if (!AppSettingsManager.getInstance().getBoolean("PrivateEvent") || hasValidContact()) {
                    startActivity(NavigationManager.getInstance().createIntent(this, AppSettingsManager.getInstance()));

                    finish();
                    return;
                }
            }

            super.onBackPressed();
        }
    }

    /**
     * Adds the home shortcut whenever the screen is not the home entry, including when no entry is
     * known; returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        if (currentNavigation != null) {
            if (currentNavigation.getId() != NavigationManager.getInstance().getHomeId()) {
                getMenuInflater().inflate(R.menu.home_menu, menu);

                menu.findItem(R.id.home_menu_item).setIcon(getHomeIcon());
            }
        } else {
            getMenuInflater().inflate(R.menu.home_menu, menu);

            menu.findItem(R.id.home_menu_item).setIcon(getHomeIcon());
        }

        return true;
    }

    /**
     * An id missing from the navigation map first loads the login database for this event, then
     * the item is looked up again on the main thread; meanwhile false leaves the item unselected.
     * Known ids go straight to launchNavigation, whose result decides whether the item shows as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Navigation navigation = NavigationManager.getInstance().getNavigations().get(item.getItemId());
        if (navigation == null) {
            disposables.add(DataSyncManager.getInstance(this).loadDatabaseForLogin(getEventId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(eventId -> launchMenuItem(item, eventId), Crashlytics::logException));
            return false;
        } else {
            return launchNavigation(navigation);
        }
    }

    /**
     * After the load the map may now contain the id; if it is still missing, only a log entry is
     * written.
     */
    private void launchMenuItem(MenuItem item, String eventId) {
        Navigation navigation = NavigationManager.getInstance().getNavigations().get(item.getItemId());
        if (navigation != null) {
            launchNavigation(navigation);
        } else {
            Crashlytics.log(Log.ERROR, "EventLaunch", "Navigation item null");
        }
    }

    /**
     * For private events, every type except "Event" needs a stored contact id that is all digits
     * and above zero. Without one, a localized toast shows, the drawers close and true is returned
     * without launching. For example "" or "0" blocks, while "17" passes.
     */
    private boolean launchNavigation(Navigation navigation) {
        if (AppSettingsManager.getInstance().getBoolean("PrivateEvent")
                && !navigation.getType().equals("Event")) {

            String eventId = AppSettingsManager.getInstance().getSetting("EventId");
            PreferencesHelper ph = PreferencesHelper.getInstance(this);
            String contactId = ph.getString(eventId, "contact_id");

            if (TextUtils.isEmpty(contactId) || !TextUtils.isDigitsOnly(contactId) || Integer.valueOf(contactId) <= 0) {
                Toast.makeText(this, getLocalizedString(6426), Toast.LENGTH_LONG).show();

                parentDrawerLayout.closeDrawers();

                return true;
            }
        }

        // Reselecting the entry this screen already shows only closes the drawers.
        if (navigation != null && !navigation.equals(currentNavigation)) {
            if (navigation.getType().equals("meet-home")) {
                // The return home runs 250 ms later, after the drawer close has been requested.
                handler.postDelayed(this::returnToAppHome, 250);

                parentDrawerLayout.closeDrawer(GravityCompat.START);

                return true;
            }

            // This intent is built first to check for an "error" extra; for "Event" items
            // launchTask builds a fresh one after the sync.
            Intent intent = NavigationIntents.launchNavigation(this, navigation);
            intent.putExtra("referrer", "Dashboard");

            if (intent.hasExtra("error")) {
                parentDrawerLayout.closeDrawers();

                Snackbar.make(parentCoordinatorLayout, getLocalizedString(6058), Snackbar.LENGTH_SHORT).show();

                return false;
            }

            // For Event items, ads pause and a progress sheet shows the event icon and title;
            // touching outside the sheet does not close it. The event is then synced off the main
            // thread. Cancelling the sheet or pressing its button clears the whole disposables
            // container, which disposes the sync along with anything else held there.
            if (navigation.getType().equals("Event")) {
                parentDrawerLayout.closeDrawer(GravityCompat.START);

                pauseAds();

                final BottomSheetDialog dialog = new BottomSheetDialog(this);

                dialog.setContentView(R.layout.bottom_progress);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(d -> disposables.clear());
                dialog.show();

                ImageView icon = dialog.findViewById(R.id.progress_icon);
                TextView progressText = dialog.findViewById(R.id.progress_text);
                Button cancel = dialog.findViewById(R.id.progress_cancel);

                String url = String.format("http://www.events.example/mobileinterface/%s/event-icon.png", navigation.getEventKey());

                ImageRequests.loadResized(url, 200, 200)
                        .transform(new RoundedTransformation(20, 2))
                        .into(icon);

                if (progressText != null) {
                    progressText.setText(String.format("Launching %s", navigation.getTitle()));
                }

                if (cancel != null) {
                    cancel.setOnClickListener(v -> {
                        disposables.clear();

                        dialog.dismiss();
                    });
                }


                // return to the UI thread which is idle while we are getting data
                Handler mainHandler = new Handler(getMainLooper());

                // Runs on the main looper after a successful sync. It builds the launch intent
                // with the event extras, closes the sheet, starts the intent and finishes this
                // activity.
                Runnable launchTask = () -> {
                    Intent launchIntent = NavigationIntents.launchNavigation(this, navigation);
                    launchIntent.putExtra("chirpe_event", navigation.toChirpeEvent());
                    launchIntent.putExtra("chirpe_icon_present", true);

                    dialog.dismiss();

                    startActivity(launchIntent);
                    finish();
                };

                // Each emitted key reloads ads on the IO thread before the result reaches the main
                // thread. An error closes the sheet and shows a snackbar instead of launching.
                disposables.add(DataSyncManager.getInstance(this)
                        .syncEvent(navigation.getEventKey(), true)
                        .doOnNext(key -> reloadAds(key))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(eventId -> postRunnable(mainHandler, launchTask, eventId), error -> showLaunchError(dialog, navigation, error)));
            } else {
                // Other types start 250 ms later with task-clearing flags, and the drawer close is
                // requested right away.
                handler.postDelayed(() -> startIntentDelayed(intent), 250);

                parentDrawerLayout.closeDrawer(GravityCompat.START);
            }

            return true;
        } else {
            parentDrawerLayout.closeDrawers();

            return true;
        }
    }

    /**
     * Ignores the key and reloads the ad list through the application's photo booth service; the
     * throws clause lets it serve as an Rx consumer.
     */
    private static void reloadAds(String key) throws Exception {
        AdManager.getInstance().loadAds(A2zApplication.getInstance().getPhotoBoothService());
    }

    private static void runOnHandler(Handler h, Runnable r) {
        h.post(r);
    }

    /**
     * Waits 250 ms on the activity handler, then posts the task to h.
     */
    private void postRunnable(Handler h, Runnable r, String eventId) {
        handler.postDelayed(() -> runOnHandler(h, r), 250);
    }

    /**
     * Dismisses the sheet, logs the navigation and the error, and names the event in a short
     * snackbar.
     */
    private void showLaunchError(BottomSheetDialog dialog, Navigation navigation, Throwable error) {
        dialog.dismiss();
        Crashlytics.log(navigation.toString());
        timber.log.Timber.e(error);
        Snackbar.make(parentCoordinatorLayout, String.format("Unable to launch %s", navigation.getTitle()), Snackbar.LENGTH_SHORT).show();
    }

    private void startIntentDelayed(Intent intent) {
        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of its task;
        // NO_ANIMATION suppresses the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);
    }

    private void pauseAds() {
        // Only views that setupAds made visible are stopped.
        if (navAd.getVisibility() == View.VISIBLE) {
            navAd.stopFlipping();
        }

        if (parentAdFrame.getVisibility() == View.VISIBLE) {
            parentAd.stopFlipping();
        }
    }

    private void returnToAppHome() {
        Intent intent = new Intent(this, AppHomeActivity.class);
        // CLEAR_TOP plus SINGLE_TOP reuse an AppHomeActivity already in the task instead of
        // stacking a new one; this screen finishes as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);

        finish();
    }

    /**
     * The item id is the navigation id, so taps map back through NavigationManager. Icons are
     * tried in order: a FontAwesome name, then a bundled drawable named after the slug, then a
     * remote image applied when it loads. A failed load leaves the item without an icon.
     */
    private void addNavigationItem(Navigation navigation, Menu menu) {
        final MenuItem item = menu.add(R.id.main_group, navigation.getId(), navigation.getOrder(), navigation.getTitle());

        if (!TextUtils.isEmpty(navigation.getFaIconName())) { // We have a FontAwesome icon
            String icon = TextHelper.toFaIcon(navigation.getFaIconName());

            item.setIcon(new IconicsDrawable(this, icon).colorRes(R.color.dove_gray).sizeDp(22));
        } else if (!TextUtils.isEmpty(navigation.getIconName())) { // We have a custom icon
            int id = getResources().getIdentifier(NavigationManager.getInstance().getSlug(navigation), "drawable", getPackageName());
            if (id != 0) { // We have a generic drawable matching the navigation slug
                item.setIcon(id);
            } else { // We have a custom icon

                // Use Picasso to Asynchronously load the remote icon and pair it with the given menu item

                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        item.setIcon(new BitmapDrawable(getResources(), bitmap));
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }
                };

                // Need to keep a strong reference to this object to prevent garbage collection
                picassoTargets.add(target);

                ImageRequests.loadResized(NavigationManager.getInstance().getIconUrl(getEventId(), navigation), 200, 200)
                        .into(target);
            }
        }

        // BUZZ categories are special
        if (navigation.getType().equals("Buzz")) {
            updateBuzzBadge(item);
        }
    }

    /**
     * Awaits the repository's buzz list through a hand-written Continuation. If await returns the
     * suspension marker, the coroutine runtime calls resumeWith later; otherwise the value is
     * ready and resumeWith is called here directly. In both paths the result object is ignored,
     * and counts are read from local storage on the UI thread.
     */
    private void updateBuzzBadge(MenuItem item) {
        Continuation<List<a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.Buzz>> continuation = new Continuation<List<a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.Buzz>>() {
            @Override
            public void resumeWith(Object result) {
                runOnUiThread(() -> {
                if (item != null) {
                    int count = Inject.get().getLocalStorage().getCurrentEvent().getBuzzList().size();
                    int readCount = Inject.get().getLocalStorage().getCurrentEvent().getReadBuzz().size();

                    // Each call replaces the item's action view with a fresh badge layout.
                    final View main = item.setActionView(R.layout.drawer_badge).getActionView();
                    final TextView countView = (TextView) main;
                    // Check if we have buzz
                    if (count > 0) {
                        readCount = (readCount <= 0 ? 0 : readCount);

                        // With 10 buzz items and 3 read, the badge shows "7"; with 4 and 4 the
                        // difference is 0 and the badge is hidden.
                        int diff = count - readCount;

                        // Check if we have unread buzz
                        if (diff > 0) {
                            countView.setGravity(Gravity.CENTER);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.gravity = Gravity.CENTER;
                            countView.setLayoutParams(lp);
                            countView.setText(String.valueOf(diff)); // Set the buzz count badge
                            return; // Get out
                        }
                    }
                    countView.setVisibility(View.GONE); // Hide the buzz count badge
                }
                });
            }

            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }
        };
        Object result = Inject.get().getEventRepository().getBuzzListForCurrentEvent(false).await(continuation);
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            continuation.resumeWith(result);
        }
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onResume.
        super.onPause();

        // Stop receiving feedback prompts while the activity is paused
        LocalBroadcastManager.getInstance(this).unregisterReceiver(feedbackReceiver);
    }

    public final FloatingActionButton getFab() {
        return fab;
    }
    /**
     * Taps on the floating button go to onHomeClick, which is empty here.
     */
    @OnClick(R.id.fab)
    public void onClick() {
        onHomeClick();
    }

    @OnClick(R.id.settings_button)
    void onSettingsClick() {
        // Opens SettingsActivity after a short toast.
        Toast.makeText(this, "Here be dragons! \ud83d\udc09", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleanup the elements we loaded using Picasso and don't want to leak
        for (Target target : picassoTargets) {
            Picasso.with(this).cancelRequest(target);
        }
    }

    public void onHomeClick() {
        // Hook for subclasses
    }

    /**
     * The first matching state spec wins: unchecked items get body_text_1 and the checked item
     * gets ThemeColor.
     */
    private ColorStateList buildNavigationTextColors() {
        int states[][] = {
                {-android.R.attr.state_checked},
                {android.R.attr.state_checked}
        };

        int colors[] = {
                ContextCompat.getColor(this, R.color.body_text_1),
                AppSettingsManager.getInstance().getColor("ThemeColor")
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Restores drawerWasOpened, then opens the drawer 250 ms later only if all of these hold: it
     * is not showing, the intent sets "openNavDrawer", it was not already opened for this screen,
     * and the event is public or has a valid contact.
     */
    private void restoreDrawerState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("drawer_opened")) {
            drawerWasOpened = savedInstanceState.getBoolean("drawer_opened");
        }

        // If the drawer is NOT currently open, none of our sneaky methods were used to open the drawer, and it is NOT private
        // (or has a valid contact), then check if we were supposed to open the drawer based on the Intent extra.
        if (!parentDrawerLayout.isDrawerVisible(GravityCompat.START) &&
                getIntent() != null &&
                getIntent().getBooleanExtra("openNavDrawer", false) &&
                !drawerWasOpened &&
                (!AppSettingsManager.getInstance().getBoolean("PrivateEvent") || hasValidContact())) {

            openDrawerDelayed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("drawer_opened", drawerWasOpened);
    }

    private void openDrawerDelayed() {
        parentDrawerLayout.postDelayed(this::openDrawer, 250);

        // The flag is set at once, so a state save before the delayed open still records it.
        drawerWasOpened = true;
    }

    private void openDrawer() {
        parentDrawerLayout.openDrawer(GravityCompat.START);
    }

    public Navigation getCurrentNavigation() {
        return currentNavigation;
    }

    /**
     * Hook run after the bottom ad's close animation ends.
     */
    protected void onAdHidden() {

    }

    /**
     * Sets the lock status of the drawer, does NOT hide the drawer hamburger icon.
     */
    protected final void lockDrawerIfClosed() {
        // Only an unlocked drawer gets locked; any other lock mode is kept.
        if (parentDrawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) parentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    protected final boolean isNavigatingAwayFromHome() {
        // Returns false when there is no current entry.
        return currentNavigation != null && currentNavigation.getId() != NavigationManager.getInstance().getHomeId();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the buzz badge on every resume, so reads made on other screens show up.
        Navigation buzzNavigation = NavigationManager.getInstance().getBuzzNavigation();
        MenuItem item = parentNavigation.getMenu().findItem(buzzNavigation.getId());

        updateBuzzBadge(item); // Sets the buzz count badge

        // Register the receiver with the feedback prompt
        LocalBroadcastManager.getInstance(this).registerReceiver(feedbackReceiver, new IntentFilter("DisplayFeedbackSnackbar"));

    }

    /**
     * Convenience method for updating the toolbar navigation state.
     */
    protected final void updateDrawerIndicator(boolean inFragment) {
        // updateDrawerIndicator(false) shows the up arrow and sends its click to onBackPressed.
        // updateDrawerIndicator(true) shows the hamburger only when a current entry exists.
        drawerToggle.setDrawerIndicatorEnabled(inFragment && getCurrentNavigation() != null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(!inFragment);

        drawerToggle.syncState();

        if (!inFragment) {
            drawerToggle.setToolbarNavigationClickListener(AbsDrawerActivity.this::onNavigationClick);
        }
    }

    private void onNavigationClick(@SuppressWarnings("unused") View v) {
        onBackPressed();
    }

    protected void showConnectionWarning() {
        // Shows an indefinite snackbar built from two localized strings, and only when offline.
        if (!NetworkUtils.isNetworkAvailable()) {
            String warning = String.format("%s. %s", getLocalizedString(6016), getLocalizedString(6055));

            Snackbar.make(parentCoordinatorLayout, warning, Snackbar.LENGTH_INDEFINITE).show();
        }
    }

    /**
     * Convenience method for changing FAB z order on older devices.
     */
    protected final void fixFabZOrder() {
        // Below API 21 the button has no elevation, so drawing order follows child order and
        // bringToFront moves it last. Below API 19 that move needs invalidate and requestLayout to
        // take effect.
        if (Build.VERSION.SDK_INT < 21) {
            fab.bringToFront();

            if (Build.VERSION.SDK_INT < 19) {
                parentCoordinatorLayout.invalidate();
                parentCoordinatorLayout.requestLayout();
            }
        }
    }

    private void bringAdFrameToFront() {
        // Same reordering as fixFabZOrder, applied to the ad frame and only when ads should show.
        if (Build.VERSION.SDK_INT < 21 && shouldShowAds()) {
            parentAdFrame.bringToFront();
            if (Build.VERSION.SDK_INT < 19) {
                parentCoordinatorLayout.invalidate();
                parentCoordinatorLayout.requestLayout();
            }
        }
    }

    /**
     * True only on the home entry: EnableAds is on, currentNavigation is non-null with the home
     * id, and AdManager has not been disabled by onAdCloseClick.
     */
    public final boolean shouldShowAds() {
        return AppSettingsManager.getInstance().getBoolean("EnableAds")
                && !isNavigatingAwayFromHome()
                && getCurrentNavigation() != null
                && AdManager.getInstance().isAdsEnabled();
    }

    /**
     * Broadcasts "ad_closed_action" and disables ads in AdManager, so shouldShowAds turns false.
     * The frame then slides down by its own height while fading over 300 ms, after which both
     * views hide, flipping stops and onAdHidden runs.
     */
    @OnClick(R.id.parent_ad_close)
    void onAdCloseClick() {
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("ad_closed_action"));

        AdManager.getInstance().setAdsEnabled(false);

        parentAdFrame.animate()
                .translationY(parentAdFrame.getHeight())
                .alpha(0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        parentAdFrame.setVisibility(View.GONE);

                        parentAd.setVisibility(View.GONE);
                        parentAd.stopFlipping();

                        onAdHidden();
                    }
                });
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The first slide movement starts the drawer ad and onDrawerClosed stops it, so it rotates
        // only while the drawer is on screen.
        if (!navAd.isFlipping()) navAd.startFlipping();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Each open logs a Dashboard load with the intent's "referrer" extra, or an empty string,
        // plus a UI action.
        AnalyticsManager.getInstance(this).trackEvent(AnalyticsEvent2.newBuilder()
                .setActivity("Load")
                .setCategory("Dashboard")
                .setCurrentPage("Dashboard")
                .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                .build());

        GoogleAnalyticsTracker.getInstance().trackUiAction("",
                "DASHBOARD",
                getClass().getSimpleName(),
                0,
                0,
                0,
                "");
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        navAd.stopFlipping();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Called on every post-resume, but a preferences flag stored under "chirpe" keeps it to one
     * showing. It needs a Bluetooth adapter and at least one key in the beacon preferences. On API
     * 23+ without coarse location it shows a rationale dialog, with an enable-Bluetooth checkbox
     * when Bluetooth is off. On API 18 to 22 with Bluetooth off it offers to enable Bluetooth. The
     * flag is set whenever keys exist, even if neither dialog was needed.
     */
    private void showBeaconPermissionDialog() {
        // Only show dialog once...
        if (bluetoothAdapter != null && !PreferencesHelper.getInstance(this).getBoolean("chirpe", "beacons_ble_permission_dialog")) {
            SharedPreferences events = PreferencesHelper.getInstance(this).getPreferences("chirpe_beacons");
            LinkedHashSet<String> keys = new LinkedHashSet<>(events.getAll().keySet());

            // If we have any beacon events
            if (keys.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // If we are running Marshmallow+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Location permission not granted
                    if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        builder.setView(R.layout.ble_location_dialog_m);
                        builder.setPositiveButton(getLocalizedString(6514), (dialog, which) -> onLocationRationaleClick(dialog, which));
                        builder.setNegativeButton(getLocalizedString(6143), null);
                        AlertDialog dialog = builder.show();
                        String text = String.format(getLocalizedString(6512), getString(R.string.app_name));
                        Spanned spannedText;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // On API 24+ the HTML text is parsed in compact mode with CSS colours.
                            spannedText = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_OPTION_USE_CSS_COLORS);
                        } else {
                            //noinspection deprecation
                            spannedText = Html.fromHtml(text);
                        }
                        ((TextView) dialog.findViewById(R.id.location_permission_rationale)).setText(spannedText);
                        AppCompatCheckBox checkBox = dialog.findViewById(R.id.bluetooth_checkbox);
                        if (!bluetoothAdapter.isEnabled()) {
                            checkBox.setVisibility(View.VISIBLE);
                            checkBox.setText(getLocalizedString(6513));
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 18 && !bluetoothAdapter.isEnabled()) {
                    builder.setMessage(Html.fromHtml(String.format(getLocalizedString(6515), getString(R.string.app_name))));
                    builder.setPositiveButton(getLocalizedString(6517), (dialog, which) -> onEnableBluetoothClick(dialog, which));
                    builder.setNegativeButton(getLocalizedString(6143), (dialog, which) -> onBluetoothRejected(dialog, which));
                    builder.show();
                }

                // Mark permission dialog as shown
                PreferencesHelper.getInstance(this)
                        .putBoolean("chirpe", "beacons_ble_permission_dialog", true)
                        .apply();
            }
        }
    }

    /**
     * The checkbox is only visible when Bluetooth was off; if ticked, Bluetooth is enabled, and
     * then coarse location is requested with code 8.
     */
    private void onLocationRationaleClick(DialogInterface dialog, int which) {
        AppCompatCheckBox checkBox = ((AlertDialog) dialog).findViewById(R.id.bluetooth_checkbox);
        if (checkBox != null && checkBox.isChecked()) {
            bluetoothAdapter.enable();
        }

        // Request code 8: coarse location
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 8);
    }

    private void onEnableBluetoothClick(DialogInterface dialog, int which) {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.enable();
        }
    }

    private void onBluetoothRejected(DialogInterface dialog, int which) {
        dialog.dismiss();
        Snackbar.make(parentCoordinatorLayout, getLocalizedString(6518), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Handles code 8 only. A single granted result with Bluetooth off offers to enable it. Any
     * other result, including the empty array from an interrupted request, shows a notice. Other
     * codes go to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 8:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If BLE is NOT currently enabled
                    if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                        Snackbar.make(parentCoordinatorLayout, getLocalizedString(6516), Snackbar.LENGTH_INDEFINITE)
                                .setAction(getLocalizedString(6517), (v) -> enableBluetooth(v))
                                .setActionTextColor(Color.WHITE)
                                .show();

                    }
                } else {
                    // If no permission, just notify folks
                    Snackbar.make(parentCoordinatorLayout, getLocalizedString(6518), Snackbar.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Static, so it reaches the default adapter directly rather than the field.
     */
    private static void enableBluetooth(View v) {
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    /**
     * Only sets the title when there is no navigation entry, because handleNavigationIntent
     * already titled the bar from that entry.
     */
    protected void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            if (currentNavigation == null) {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    /**
     * Uses the same rule as launchNavigation, keyed by getEventId(): "42" is valid, while "", "0",
     * "-3" and "4a" are not.
     */
    private boolean hasValidContact() {
        String eventId = getEventId();

        PreferencesHelper ph = PreferencesHelper.getInstance(this);
        String contactId = ph.getString(eventId, "contact_id");

        return !TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId) && Integer.valueOf(contactId) > 0;
    }
}
