/*
 * Shows one speaker's profile. onCreate binds the layout, colours the bars from the theme, opens
 * the current event's database and hands it to a SpeakerProfilePresenter. The presenter calls back
 * showSpeaker with the speaker, whose name becomes the title and whose profile HTML fills the web
 * view. The speaker arrives either as a parcelled SessionSpeaker under "speaker" or as an id under
 * "speakerid". getViewBundle copies just those two keys out of the intent, and both the presenter
 * and onInitialize read that copy. onNewIntent replaces the stored intent, so later getViewBundle
 * calls see the new extras.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.SessionSpeaker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

public class SpeakerProfileActivity extends AppBarActivity implements SpeakerProfileContract.SpeakerView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.speaker_detail_body)
    DetailWebView2 detailBody;

    /**
     * Assigned in onCreate only after the database opens. If openDatabase throws an IOException it
     * stays null, and attachView, and with it showSpeaker, never runs.
     */
    SpeakerProfileContract.SpeakerPresenter presenter;
    @Override
    protected void onInitialize() {

        Bundle b = getViewBundle();
        // A parcelled speaker takes precedence over a bare id. With neither key, getInt's default
        // leaves the id at 0.
        int speakerId = 0;
        if(b.containsKey("speaker")) {
            SessionSpeaker speaker = b.getParcelable("speaker");
            speakerId = speaker.getSpeakerId();
        } else {
            speakerId = b.getInt("speakerid");
        }

        // The same id goes into both the path query parameter and itemId, so the two fields always
        // agree. The referrer is read from the intent directly because getViewBundle drops every
        // key except the two speaker keys.
        AnalyticsEvent2 event = AnalyticsEvent2.newBuilder()
                .setActivity("Load")
                .setCategory("SpeakerDetails")
                .setCurrentPage(AnalyticsEvent2.appendQueryParam("SpeakerDetails","SpeakerID",speakerId))
                .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                .setValue(String.valueOf(speakerId))
                .build();

        AnalyticsManager.getInstance(this).trackEvent(event);

        GoogleAnalyticsTracker.getInstance().trackUiAction("SpeakerID="+speakerId,
                "SPEAKER_PROFILE",
                "SpeakerProfile", 0, 0, 0, "");


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speaker_profile);
        // Binding must come first: setupToolbar and applyThemeColors both use toolbar or
        // appBarLayout, which stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        setupToolbar();
        applyThemeColors();
        try {
            // On IOException the exception goes to timber.log.Timber.e, no presenter is created, and
            // showSpeaker is never called.
            com.squareup.sqlbrite2.BriteDatabase database = DatabaseManager.getInstance(this).openDatabase(getEventId());
            presenter = new SpeakerProfilePresenter(database);
            presenter.attachView(this, getViewBundle());
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void applyThemeColors() {
        // The status bar gets a darkened shade of ThemeColor, while the toolbar and app bar use
        // the colour unchanged.
        int color = AppSettingsManager.getInstance().getColor("ThemeColor");
        int darkColor = darkenColor(color);
        applyStatusBarColor(darkColor);
        toolbar.setBackgroundColor(color);
        appBarLayout.setBackgroundColor(color);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent, and getViewBundle
        // would never see the new extras.
        setIntent(intent);
    }

    @Override
    public void showSpeaker(SessionSpeaker speaker) {
        // The title joins first, middle and last name with single spaces, so an empty middle name
        // leaves a double space between the other two.
        if(getSupportActionBar() != null) getSupportActionBar().setTitle(speaker.getFirstName() + " " + speaker.getMiddleName() + " " + speaker.getLastName());
        // The asset base URL makes relative links and images inside the profile HTML resolve
        // against the app's assets folder.
        detailBody.loadDataWithBaseURL("file:///android_asset/", speaker.getDetailHtml(), "text/html", "utf-8", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view's own resume and pause follow the activity's lifecycle.
        detailBody.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        detailBody.onPause();
    }

    // View Contract
    @Override
    public Bundle getViewBundle() {
        // Always returns a fresh Bundle that holds only "speaker" and "speakerid", each only when
        // present. An intent without extras yields an empty bundle rather than null, so callers
        // can test keys without a null check.
        Bundle extras;
        if(getIntent().getExtras() == null) {
            extras = new Bundle();
        } else {
            extras = getIntent().getExtras();
        }

        Bundle b = new Bundle();
        if(extras.containsKey("speaker")) {
            SessionSpeaker speaker = extras.getParcelable("speaker");
            b.putParcelable("speaker", speaker);
        }

        if(extras.containsKey("speakerid")) {
            int speakerId = extras.getInt("speakerid");
            b.putInt("speakerid", speakerId);
        }
        return b;
    }

}
