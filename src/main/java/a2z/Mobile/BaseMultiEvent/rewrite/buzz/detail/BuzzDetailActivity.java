/*
 * Binds the beacon detail views in onCreate, hides their link button, colours them from the theme
 * setting and marks the passed buzz read. onPostCreate, which runs once the activity's own setup
 * has finished, then fills in the title, the subtitle and the message text. The subtitle joins the
 * sender with the scheduled time, which formatSchedule turns from the "/Date(...)/" form into a
 * local date and time.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.utils.Inject;
import a2z.Mobile.Event2410.R;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one buzz message (extra EXTRA_BUZZ, a Buzz): its title, its sender and scheduled time, and
 * its text. Reached from the buzz list, from a buzz notification and from the new-buzz sheet;
 * opening it marks the buzz read for the current event. It uses the beacon message detail layout.
 */
public class BuzzDetailActivity extends AppBarActivity {

    /**
     * Intent extra key; its value is a Parcelable Buzz.
     */
    public static final String EXTRA_BUZZ = "extra_buzz";

    private Toolbar toolbar;
    private AppBarLayout appbar;
    private LinearLayout expandedTitlebar;
    private TextView itemTitle;
    private TextView itemSubtitle;
    private TextView buzzMessageView;

    private Buzz buzz;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBarHeight = 0;
        setContentView(R.layout.beacon_detail);
        toolbar = findViewById(R.id.toolbar);
        appbar = findViewById(R.id.appbar);
        expandedTitlebar = findViewById(R.id.expanded_titlebar);
        itemTitle = findViewById(R.id.item_title);
        itemSubtitle = findViewById(R.id.item_subtitle);
        buzzMessageView = findViewById(R.id.beacon_message);
        // A buzz has no link to follow
        ((FloatingActionButton) findViewById(R.id.fab_beacon_go)).setVisibility(View.GONE);
        // Must come after the findViewById calls above, because it colours expandedTitlebar,
        // appbar and toolbar.
        applyThemeColors();

        appbar.addOnOffsetChangedListener(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Null when the extra is missing; then nothing is marked read, and onPostCreate leaves the
        // layout's own text.
        buzz = getIntent().getParcelableExtra(EXTRA_BUZZ);
        if (buzz != null && buzz.messageId != null) {
            // Marks the buzz read for the current event only, and only when the buzz has a message
            // id.
            Inject.get().getEventRepository().markBuzzReadForCurrentEvent(buzz.messageId);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (buzz == null) {
            return;
        }
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(buzz.title);
        itemTitle.setText(buzz.title);
        buzzMessageView.setText(buzz.message);

        // Sender S with time T gives "S • T", sender alone gives S, and neither gives an empty
        // subtitle; toolbar and header get the same text.
        String subtitle = formatSchedule(buzz.dateScheduled);
        if (!TextUtils.isEmpty(buzz.sender)) {
            subtitle = TextUtils.isEmpty(subtitle) ? buzz.sender : String.format("%s • %s", buzz.sender, subtitle);
        }
        toolbar.setSubtitle(subtitle);
        itemSubtitle.setText(subtitle);
    }

    // The scheduled date arrives as "/Date(<millis>)/"
    private String formatSchedule(String dateScheduled) {
        if (TextUtils.isEmpty(dateScheduled)) {
            return "";
        }
        try {
            // "/Date(123)/" becomes 123, which is formatted as an abbreviated date with time. Any
            // other text left after stripping makes parseLong throw, and then the error is logged
            // and an empty string is returned.
            long millis = Long.parseLong(dateScheduled.replace("/Date(", "").replace(")/", ""));
            return DateUtils.formatDateTime(this, millis,
                    DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        } catch (NumberFormatException e) {
            timber.log.Timber.e(e);
            return "";
        }
    }

    @Override
    protected void applyThemeColors() {
        // The status bar gets a darker shade of the theme colour that the title bar, app bar and
        // toolbar use.
        int themeColor = AppSettingsManager.getInstance().getColor("ThemeColor");
        this.applyStatusBarColor(this.darkenColor(themeColor));
        this.expandedTitlebar.setBackgroundColor(themeColor);
        this.appbar.setBackgroundColor(themeColor);
        this.toolbar.setBackgroundColor(themeColor);
        this.toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
        this.toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }
}
