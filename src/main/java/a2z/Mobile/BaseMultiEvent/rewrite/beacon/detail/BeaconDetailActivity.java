/*
 * Shows one beacon notification in full, given a BeaconMessage and its BeaconMessageLog passed as
 * parcelable extras under "beacon_message" and "beacon_message_log", which is how
 * BeaconListFragment launches it. onCreate binds views, applies theme colours and the toolbar,
 * reads the extras and records the log id in the "read_beacon_notifications" preference set. On
 * Android, onRestoreInstanceState runs before onPostCreate, so after recreation the saved pair
 * replaces the intent values before onPostCreate fills the title, body and subtitle. The floating
 * button then routes to the message's Android screen, and onInitialize sends one analytics load
 * event.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Detail screen with a collapsing app bar whose content depends on which text fields of the
 * message are non-empty.
 */
public class BeaconDetailActivity extends AppBarActivity {
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_subtitle)
    TextView itemSubtitle;
    @BindView(R.id.expanded_titlebar)
    LinearLayout expandedTitlebar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.beacon_message)
    TextView beaconMessageView;
    @BindView(R.id.item_beacon_text)
    CardView itemBeaconText;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.fab_beacon_go)
    FloatingActionButton fabBeaconGo;

    /**
     * Message content; stays null without a "beacon_message" extra, and onPostCreate then leaves
     * every bound view untouched.
     */
    private BeaconMessage beaconMessage;

    /**
     * Delivery record; supplies the log id marked as read and the entry time, a string of epoch
     * seconds.
     */
    private BeaconMessageLog beaconMessageLog;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle keys match the intent extra keys, so the restore path and the launch path
        // fill the same two fields.
        outState.putParcelable("beacon_message", beaconMessage);
        outState.putParcelable("beacon_message_log", beaconMessageLog);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each key is checked on its own, so an absent entry keeps whatever value onCreate read
        // from the intent.
        if (savedInstanceState.containsKey("beacon_message")) {
            beaconMessage = savedInstanceState.getParcelable("beacon_message");
        }
        if (savedInstanceState.containsKey("beacon_message_log")) {
            beaconMessageLog = savedInstanceState.getParcelable("beacon_message_log");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBarHeight = 0;
        setContentView(R.layout.beacon_detail);
        // Binding must come before applyThemeColors and setupToolbar, because both dereference
        // bound views and would fail on null fields otherwise.
        ButterKnife.bind(this);
        applyThemeColors();
        setupToolbar();

        if (getIntent().hasExtra("beacon_message")) {
            beaconMessage = getIntent().getParcelableExtra("beacon_message");
        }

        if (getIntent().hasExtra("beacon_message_log")) {
            beaconMessageLog = getIntent().getParcelableExtra("beacon_message_log");
            // Stores the log id as text, so a log with id 42 adds "42" to the read set.
            if (beaconMessageLog != null)
                addToPreferenceSet("read_beacon_notifications", String.valueOf(beaconMessageLog.getLogId()));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (beaconMessage != null) {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(beaconMessage.getMessageString());
            itemTitle.setText(beaconMessage.getMessageString());

            // The stored time is in seconds and DateUtils expects milliseconds, so "1500000000"
            // becomes 1500000000000; Long.parseLong throws NumberFormatException on non-numeric
            // text. The flags ask for an abbreviated date plus time.
            String dateTime = DateUtils.formatDateTime(this
                    , Long.parseLong(beaconMessageLog.getDateTimeEntered()) * 1000
                    , DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
            // A screen name takes the body slot, so the notification text, when present, moves
            // into the subtitle ahead of a bullet and the formatted time; the toolbar and the
            // expanded title bar get the same string.
            if (!TextUtils.isEmpty(beaconMessage.getIPhoneScreenName())) {
                beaconMessageView.setText(beaconMessage.getIPhoneScreenName());

                if (TextUtils.isEmpty(beaconMessage.getNotificationString())){
                    toolbar.setSubtitle(dateTime);
                    itemSubtitle.setText(dateTime);
                } else {
                    toolbar.setSubtitle(String.format("%s • %s", beaconMessage.getNotificationString(), dateTime));
                    itemSubtitle.setText(String.format("%s • %s", beaconMessage.getNotificationString(), dateTime));
                }

            } else {
                // Without a screen name the notification text becomes the body, and the subtitle
                // carries only the time so the text does not appear twice.
                if (!TextUtils.isEmpty(beaconMessage.getNotificationString())) {
                    beaconMessageView.setText(beaconMessage.getNotificationString());
                }
                toolbar.setSubtitle(dateTime);
                itemSubtitle.setText(dateTime);
            }

            // The button is made visible only when there is a screen name for goBeaconButton to
            // route to; otherwise its visibility is whatever the layout sets.
            if (!TextUtils.isEmpty(beaconMessage.getAndroidScreenName())) {
                this.fabBeaconGo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Registers this activity for app bar offset callbacks, installs the bound toolbar as the
     * action bar and turns on its up arrow.
     */
    private void setupToolbar() {
        this.appbar.addOnOffsetChangedListener(this);
        this.setSupportActionBar(this.toolbar);
        if (this.getSupportActionBar() != null)
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void applyThemeColors() {
        // One theme colour covers the expanded title bar, app bar and toolbar so they read as one
        // surface, and a darker shade of it goes to the status bar.
        int themeColor = AppSettingsManager.getInstance().getColor("ThemeColor");
        this.applyStatusBarColor(this.darkenColor(themeColor));
        this.expandedTitlebar.setBackgroundColor(themeColor);
        this.appbar.setBackgroundColor(themeColor);
        this.toolbar.setBackgroundColor(themeColor);
        this.toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
        this.toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
        this.fabBeaconGo.setBackgroundTintList(AppSettingsManager.getInstance().getTintForState(3));
    }

    /**
     * Left empty; needed only because setupToolbar registers this activity as the offset listener.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    @OnClick(R.id.fab_beacon_go)
    void goBeaconButton() {

        Intent referrer = new Intent();
        // Routes on the Android screen name plus the message's additional info, with an empty
        // intent as the referrer and null for the last argument.
        Intent intent = NavigationIntents.routeNavigation(this, beaconMessage.getAndroidScreenName(), referrer, beaconMessage.getAdditionalInfo(), null);
        intent.putExtra("animate_exit", true);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onInitialize() {
        // Reads the message straight from the intent into a local that shadows the field, and
        // sends a load event whose page carries the message id as a NotificationID query
        // parameter; a missing "referrer" extra becomes an empty string.
        if (getIntent().hasExtra("beacon_message")) {
            BeaconMessage beaconMessage = getIntent().getParcelableExtra("beacon_message");
            AnalyticsManager.getInstance(this).trackEvent(AnalyticsEvent2.newBuilder()
                    .setActivity("Load")
                    .setCategory("Beacon")
                    .setCurrentPage(AnalyticsEvent2.appendQueryParam("BeaconNotificationDetails", "NotificationID", beaconMessage.getMessageId()))
                    .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                    .setValue(String.valueOf(beaconMessage.getMessageId()))
                    .build());
        }
    }
}
