/*
 * Shows one conference session in a collapsing app-bar screen and lets the user map it, take
 * notes, add it to the device calendar, toggle it in the itinerary, rate it or open its Q&A. The
 * activity is the view half of a presenter pair: it builds the presenter with the event's
 * preferences and the session repository, hands it a bundle holding the session or its id, and
 * draws whatever the presenter returns through showSession. User actions either start other
 * activities directly or go through the presenter. Any change is tracked in sessionChanged and
 * reported back to the caller as an activity result when the screen finishes.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.SessionRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment;
import a2z.Mobile.BaseMultiEvent.utils.DateFormatter;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2410.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SessionDetailActivity extends AppBarActivity implements SessionDetailContract.SessionDetailView {

    // region Fields

    private SessionDetailContract.SessionDetailPresenter presenter;

    /**
     * Whether the actions toolbar is currently shown, so onOffsetChanged starts each show or hide
     * animation once per crossing instead of on every scroll callback.
     */
    private boolean toolbarVisible;
    /**
     * The session last passed to showSession. The click handlers, onActivityResult and state
     * saving all read it, so they assume the presenter has delivered a session first.
     */
    private Session session;

    /**
     * Set whenever the itinerary or notes may have changed. It survives recreation through the
     * saved state and decides whether finish() returns a result.
     */
    private boolean sessionChanged;

    // region Injections
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Distance the actions toolbar slides down when it appears as the app bar collapses.
     */
    @BindDimen(R.dimen.action_toolbar_height)
    int actionToolbarHeight;
    @BindView(R.id.session_actions_toolbar)
    FrameLayout sessionActionsToolbar;
    @BindView(R.id.session_title)
    TextView sessionTitle;
    @BindView(R.id.session_subtitle)
    TextView sessionSubTitle;
    @BindView(R.id.session_detail_body)
    DetailWebView2 detailBody;
    @BindView(R.id.fab_session_fav)
    FloatingActionButton fabSession;
    @BindView(R.id.map_it_tb)
    LinearLayout mapItToolbar;
    @BindView(R.id.map_it_sv)
    LinearLayout mapItScrollView;
    @BindView(R.id.notes_tb)
    LinearLayout notesToolbar;
    @BindView(R.id.notes_sv)
    LinearLayout notesScrollView;
    @BindView(R.id.calendar_tb)
    LinearLayout calendarToolbar;
    @BindView(R.id.calendar_sv)
    LinearLayout calendarScrollView;
    @BindView(R.id.map_it_sv_label)
    TextView mapItSvLabel;
    @BindView(R.id.notes_sv_label)
    TextView notesSvLabel;
    @BindView(R.id.calendar_sv_label)
    TextView calendarSvLabel;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.expanded_titlebar)
    LinearLayout expandedTitlebar;
    @BindView(R.id.rate_this_session)
    AppCompatButton rateThisSession;
    @BindView(R.id.session_qna)
    AppCompatButton sessionQnA;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    @BindView(R.id.notes_icon)
    ImageView notesIcon;
    @BindView(R.id.mapit_icon)
    ImageView mapItIcon;
    @BindView(R.id.calendar_icon)
    ImageView calendarIcon;
    // endregion

    // endregion

    // region Initialization

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the theme colors and toolbar setup touch them.
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.session_detail);
        ButterKnife.bind(this);
        applyThemeColors();

        setupToolbar();


        // Both preference arguments come from the same event-scoped preferences object.
        presenter = new SessionDetailPresenterImpl(
                getEventId(),
                PreferencesHelper.getInstance(this).getPreferences(getEventId()),
                PreferencesHelper.getInstance(this).getPreferences(getEventId()),
                SessionRepository.getInstance());

        // getViewBundle returns a fresh copy, so writing the saved session into it leaves the
        // launching intent unchanged. After recreation the saved session replaces the one from the
        // intent, so the presenter starts from the latest state.
        Bundle extras = getViewBundle();
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("session")) {
                extras.putParcelable("session", savedInstanceState.getParcelable("session"));
            }

            if (savedInstanceState.containsKey("updated")) {
                sessionChanged = savedInstanceState.getBoolean("updated");
            }
        }
        presenter.attachView(this, extras);
    }

    /**
     * Refreshes the labels of the map, notes, calendar, rating and Q&A controls from localized
     * strings looked up by numeric key.
     */
    @Override
    public void onStartInternal() {
        //update titles texts
        mapItSvLabel.setText(getLocalizedString(6028));
        notesSvLabel.setText(getLocalizedString(6027));
        calendarSvLabel.setText(getLocalizedString(6451));
        rateThisSession.setText(getLocalizedString(6030));
        sessionQnA.setText(getLocalizedString(6031));
    }


    /**
     * The activity listens to its own app bar so onOffsetChanged can show or hide the actions
     * toolbar while the user scrolls.
     */
    private void setupToolbar() {
        appBarLayout.addOnOffsetChangedListener(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Paints the title bars and action icons in the configured theme color and the status bar in a
     * darker shade of it. The FAB and the two buttons take their tints from state-based color
     * lists.
     */
    @Override
    protected void applyThemeColors() {
        int primeColor = AppSettingsManager.getInstance().getColor("ThemeColor");
        applyStatusBarColor(darkenColor(primeColor));

        expandedTitlebar.setBackgroundColor(primeColor);
        appBarLayout.setBackgroundColor(primeColor);
        toolbar.setBackgroundColor(primeColor);
        sessionActionsToolbar.setBackgroundColor(primeColor);

        notesIcon.setColorFilter(primeColor);
        mapItIcon.setColorFilter(primeColor);
        calendarIcon.setColorFilter(primeColor);

        ColorStateList colorStateList = AppSettingsManager.getInstance().getTintForState(3);
        fabSession.setBackgroundTintList(colorStateList);

        //tint rateThisSession background
        ViewCompat.setBackgroundTintList(rateThisSession, AppSettingsManager.getInstance().getTintForState(1));

        //tint sessionQnA background
        ViewCompat.setBackgroundTintList(sessionQnA, AppSettingsManager.getInstance().getTintForState(1));

        toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
        toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
    }

    /**
     * Request code 22 is shared by the notes and calendar launches. Only an OK result carrying
     * "updated" true marks the session as changed and makes the presenter reload it by id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 22 && data != null) {
            if (data.getBooleanExtra("updated", false)) {
                sessionChanged = true;
                presenter.loadSession(session.getSessionId());
            }
        }
    }
    // endregion

    @Override
    protected void onInitialize() {

        // The id is taken from a parcelled session when one is present, otherwise from
        // "sessionid", which falls back to 0 if that key is missing too.
        Bundle extras = getViewBundle();

        int itemId = 0;
        if (extras.containsKey("session")) {
            itemId = ((Session) extras.getParcelable("session")).getSessionId();
        } else {
            itemId = extras.getInt("sessionid");
        }

        // Records the screen load with the session id as both value and page query parameter. The
        // referrer is an empty string when the launching intent has none.
        AnalyticsManager.getInstance(this).trackEvent(
                AnalyticsEvent2.newBuilder()
                        .setActivity("Load")
                        .setCategory("SessionDetail")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam("SessionDetail", "SessionID", itemId))
                        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                        .setValue(String.valueOf(itemId))
                        .build());

        GoogleAnalyticsTracker.getInstance().trackUiAction(String.format("SessionId=%d",itemId),"SESSION_DETAIL","SESSION_DETAIL",0,0,0,"");
    }

    /**
     * The saved session is what onCreate later puts back into the presenter's bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("updated", sessionChanged);
        outState.putParcelable("session", session);
    }

    /**
     * Handles the map button in both the scrolling body and the collapsed actions toolbar. The
     * room coordinates are sent as strings alongside the map id.
     */
    @OnClick({R.id.map_it_sv, R.id.map_it_tb})
    void showMap() {
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("mapid", session.getMapId());
        intent.putExtra("session_x", session.getSessionRoomX().toString());
        intent.putExtra("session_y", session.getSessionRoomY().toString());
        intent.putExtra("animate_exit", true);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

        //Analytics for map
        AnalyticsManager.getInstance(this).trackEvent((
                AnalyticsEvent2.newBuilder()
                        .setActivity("MapIt")
                        .setCategory("SessionDetail")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam("SessionDetail", "SessionID", session.getSessionId()))
                        .setValue(String.valueOf(session.getSessionId()))
                        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                        .build()
        ));
    }

    /**
     * Opens a note tied to this session. It starts for result with code 22 so a saved note
     * triggers a reload in onActivityResult.
     */
    @OnClick({R.id.notes_sv, R.id.notes_tb})
    void showNotes() {
        Intent intent = new Intent(this, NoteActivity.class);
        NoteItem item = NoteItem.create(session, null, null);
        intent.putExtra("note_item", item);
        intent.putExtra("animate_exit", true);

        this.startActivityForResult(intent, 22);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

        //Analytics for notes
        AnalyticsManager.getInstance(this).trackEvent((
                AnalyticsEvent2.newBuilder()
                        .setActivity("Notes")
                        .setCategory("SessionDetail")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam("SessionDetail", "SessionID", session.getSessionId()))
                        .setValue(String.valueOf(session.getSessionId()))
                        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                        .build()
        ));
    }



    /**
     * Handles the calendar button in both the body and the actions toolbar. It builds an insert
     * intent for the system calendar with the session's title, time span, room and description.
     */
    @OnClick({R.id.calendar_sv, R.id.calendar_tb})
    void showCalendar() {

        // Joins the date and time as "<date>-<time>" to match the parse pattern: weekday, day,
        // full month name and year, then a hyphen, hour, minute and AM/PM marker.
        String start = String.format("%s-%s", session.getSessionDate(), session.getStartTime());
        String end = String.format("%s-%s", session.getSessionDate(), session.getEndTime());
        long startMillis = DateFormatter.parseToMillis(start, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
        long endMillis = DateFormatter.parseToMillis(end, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");

        // intent to open calendar
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);

        intent.putExtra(CalendarContract.Events.TITLE, session.getTitle());
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis);
        // A location is added only when a room number exists, prefixed with a localized label.
        if (!TextUtils.isEmpty(session.getRoomNumber())) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, String.format("%s %s", getLocalizedString(6351), session.getRoomNumber()));
        }
        // Adding to the calendar also puts the session in the itinerary if it is not already a
        // favorite on this device. This happens before the launch, so it stays in effect even when
        // no calendar app can handle the intent.
        if (!session.isFavoriteOnDevice()) {
            presenter.updateItinerary(session, true);
            sessionChanged = true;
        }
        intent.putExtra(CalendarContract.Events.DESCRIPTION, session.getDescription());

        // If no app handles the insert intent, a snackbar is shown instead. The analytics event
        // below is recorded either way, and unlike the other actions it carries no referrer.
        try {
            startActivityForResult(intent, 22);
        } catch (ActivityNotFoundException e) {
            showMessage(6482);
        }

        //Analytics for calendar
        AnalyticsManager.getInstance(this).trackEvent((
                AnalyticsEvent2.newBuilder()
                        .setActivity("AddMeeting")
                        .setCategory("SessionDetail")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam("SessionDetail", "SessionID", session.getSessionId()))
                        .setValue(String.valueOf(session.getSessionId()))
                        .build()
        ));
    }

    /**
     * Asks the presenter to flip the favorite state. The star icon is updated in showSession, not
     * here.
     */
    @OnClick(R.id.fab_session_fav)
    void onFabSessionClick() {
        presenter.updateItinerary(session, !session.isFavoriteOnDevice());
        sessionChanged = true;
    }

    /**
     * The presenter decides how rating opens and may call back into openWebPage with the
     * "rate_session" action.
     */
    @OnClick(R.id.rate_this_session)
    void rateButtonClick() {
        presenter.openRating(this.session, AppSettingsManager.getInstance());
        GoogleAnalyticsTracker.getInstance().trackUiAction("SessionId="+this.session.getSessionId(), "SESSIONSURVEY","ContentPage",0,0,0,"SessionDetails");
    }

    /**
     * Same flow as rating, using the "session_qa" action.
     */
    @OnClick(R.id.session_qna)
    void sessionQnAClick() {
        presenter.openSessionQna(this.session, AppSettingsManager.getInstance());
        GoogleAnalyticsTracker.getInstance().trackUiAction("SessionId="+this.session.getSessionId(), "SESSIONQA","ContentPage",0,0,0,"SessionDetails");
    }

    /**
     * The detail body is resumed and paused together with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        detailBody.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        detailBody.onPause();
    }


    /**
     * verticalOffset is 0 when the app bar is fully expanded and falls to minus the total scroll
     * range when fully collapsed. The actions toolbar appears once the collapsed distance comes
     * within one action bar height of the full range. For example, with a range of 500 and an
     * action bar height of 56, it shows from 444 onward and hides again below that.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // show the actions toolbar once the app bar is (almost) collapsed
        if (-verticalOffset >= appBarLayout.getTotalScrollRange() - actionBarHeight && !toolbarVisible) {
            sessionActionsToolbar.setVisibility(View.VISIBLE);
            sessionActionsToolbar.animate().translationY(actionToolbarHeight);
            toolbarVisible = true;
        } else if (-verticalOffset < appBarLayout.getTotalScrollRange() - actionBarHeight && toolbarVisible) {
            sessionActionsToolbar.animate().translationY(0);
            sessionActionsToolbar.setVisibility(View.GONE);
            toolbarVisible = false;
        }

        // Elevation is raised only when the bar is exactly fully collapsed. setElevation needs
        // Lollipop or later.
        if (-verticalOffset == appBarLayout.getTotalScrollRange()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sessionActionsToolbar.setElevation(10);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sessionActionsToolbar.setElevation(0);
            }
        }
    }



    /**
     * Returns the changed flag and the current session, plus any list "position" from the
     * launching intent so the caller can update that row. Nothing is returned when the session did
     * not change.
     */
    private void setResultIfChanged() {
        if (sessionChanged) {
            Intent intent = new Intent();
            intent.putExtra("updated", true);
            intent.putExtra("session", session);
            if (this.getIntent().getExtras().containsKey("position")) {
                intent.putExtra("position", this.getIntent().getExtras().getInt("position"));
            }
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void showMessage(int key) {
        Snackbar.make(mainContent, getLocalizedString(key), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The result has to be set before super.finish() for the caller to receive it.
     */
    @Override
    public void finish() {
        setResultIfChanged();
        super.finish();
    }

    // region SessionDetailView implementation

    @Override
    public void showSession(Session dataItem) {
        // Stored first because every later click handler relies on this session.
        this.session = dataItem;

        sessionTitle.setText(dataItem.getTitle());
        // The time strings and pattern are the same as in showCalendar. formatDateRange then turns
        // the two millisecond values into a short weekday, date and time range.
        String start = String.format("%s-%s", session.getSessionDate(), session.getStartTime());
        String end = String.format("%s-%s", session.getSessionDate(),session.getEndTime());

        long startMillis = DateFormatter.parseToMillis(start, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
        long endMillis = DateFormatter.parseToMillis(end, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");

        String sTitle = DateUtils.formatDateRange(getApplicationContext(), startMillis, endMillis, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
        // With a room, the subtitle becomes "<room label> <room> • <date range>". Without one, it
        // is the range alone.
        if (!TextUtils.isEmpty(dataItem.getRoomNumber())) {
            sTitle = String.format("%s %s \u2022 %s", getLocalizedString(6351), dataItem.getRoomNumber(), sTitle);
        }

        sessionSubTitle.setText(sTitle);
        toolbar.setTitle(dataItem.getTitle());
        toolbar.setSubtitle(sTitle);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle(dataItem.getTitle());
        }

        // The asset base URL lets relative links in the HTML resolve against the app's bundled
        // assets.
        detailBody.loadDataWithBaseURL("file:///android_asset/", dataItem.getDetailHtml(), "text/html", "utf-8", null);

        //if all values are not > 0, MapIt button will not show.
        if (dataItem.getMapId() < 1 ||
                dataItem.getSessionRoomX() < 1 || dataItem.getSessionRoomY() < 1) {
            mapItScrollView.setVisibility(View.GONE);
            mapItToolbar.setVisibility(View.GONE);
        }
        if (dataItem.isFavoriteOnDevice()) {
            fabSession.setImageResource(R.drawable.ic_star);
        } else {
            fabSession.setImageResource(R.drawable.ic_star_border);
        }

        // Rating is offered only when the app settings define a rating URL.
        if (TextUtils.isEmpty(AppSettingsManager.getInstance().getSetting("SessionRatingURL"))) {
            rateThisSession.setVisibility(View.GONE);
        }

        if (!dataItem.isQaEnabled()) {
            sessionQnA.setVisibility(View.GONE);
        }
        //Hide Add to calendar if the session has already started
        final String DATE_LONG_FORMAT = "EEE, dd MMMM yyyy-hh:mm a";
        // The start time is parsed a second time with a different pattern in a US locale to
        // compare it with now. If parsing fails, the exception is logged and the calendar buttons
        // stay visible.
        SimpleDateFormat inputFormat = new SimpleDateFormat(DATE_LONG_FORMAT, Locale.US);
        Date startTime = null;
        try {
            startTime = inputFormat.parse(start);
            Crashlytics.log("starTime: " + startTime.toString());
            if (startTime.before(new Date())) {
                calendarScrollView.setVisibility(View.GONE);
                calendarToolbar.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            Crashlytics.logException(e);
        }

    }

    /**
     * Shows the URL in an overlay web view fragment. Only the two known action ids get a localized
     * title; any other id opens without one.
     */
    @Override
    public void openWebPage(String actionId, String url) {
        // Open the url in a web view overlay
        Intent intent = new Intent(this, OverlayActivity.class);
        intent.putExtra("key_fragment_type", 15);
        intent.putExtra("config", new WebviewFragment.Config(url, false, true, true));

        switch (actionId) {
            case "session_qa": {
                intent.putExtra("key_title", this.getLocalizedString(6031));
                break;
            }
            case "rate_session": {
                intent.putExtra("key_title", this.getLocalizedString(6030));
                break;
            }
        }

        startActivity(intent);
    }

    /**
     * Copies only the "session" and "sessionid" extras into a new bundle, and returns an empty
     * bundle when the intent has no extras.
     */
    @Override
    public Bundle getViewBundle() {
        Bundle extras;
        if (getIntent().getExtras() == null) {
            extras = new Bundle();
        } else {
            extras = getIntent().getExtras();
        }
        Bundle bundle = new Bundle();
        if (extras.containsKey("session")) {
            bundle.putParcelable("session", (Session) extras.getParcelable("session"));
        }
        if (extras.containsKey("sessionid")) {
            bundle.putInt("sessionid", extras.getInt("sessionid"));
        }

        return bundle;
    }
    // endregion

    // region Cleanup

    @Override
    protected void onDestroy() {
        // Detaching lets the presenter stop calling back into a destroyed view.
        super.onDestroy();
        presenter.detachView();
    }

    // endregion
}
