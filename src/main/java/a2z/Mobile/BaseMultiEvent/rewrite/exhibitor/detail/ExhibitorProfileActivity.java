/*
 * Shows one exhibitor booth's profile screen and lets the user map it, take notes, request a
 * meeting, and toggle the visited and favorite flags. The booth comes in through intent extras,
 * which getViewBundle narrows to "booth" and "boothid" and hands to the presenter on every resume.
 * The presenter answers through showBooth, which stores the booth and fills the header, HTML body,
 * icons and contact card. Visited and favorite changes, and child screens that return
 * updated=true, set the updated flag. That flag is saved across recreation and turned into an
 * RESULT_OK result in finish, and most user actions are also reported to both analytics trackers.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.AppointmentDetailFragment;
import a2z.Mobile.BaseMultiEvent.utils.v2.DensityUtils;
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Acts as the view side of the exhibitor profile contract; ButterKnife binds each click handler
 * below to the view ids listed in its OnClick annotation.
 */
public class ExhibitorProfileActivity extends AppBarActivity implements ExhibitorProfileContract.ExhibitorProfileView {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fab_exhibitor_fav)
    FloatingActionButton fab;

    @BindView(R.id.expanded_titlebar)
    LinearLayout expandedTitlebar;

    @BindView(R.id.exhibitor_logo)
    ImageView exhibitorLogo;

    @BindView(R.id.exhibitor_logo_card)
    CardView exhibitorLogoCard;

    @BindView(R.id.exhibitor_name)
    TextView title;

    @BindView(R.id.exhibitor_subtitle)
    TextView subtitle;

    @BindView(R.id.exhibitor_detail_body)
    DetailWebView2 detailBody;

    @BindView(R.id.exhibitor_contact_card)
    CardView exhibitorContactCard;

    @BindView(R.id.company_email)
    TextView companyEmail;

    @BindView(R.id.company_website)
    TextView companyWebsite;

    @BindView(R.id.company_phone)
    TextView companyPhone;

    @BindView(R.id.exhibitor_actions)
    LinearLayout exhibitorActions;

    @BindView(R.id.exhibitor_actions_toolbar)
    FrameLayout exhibitorActionsToolbar;

    @BindView(R.id.mapit_icon)
    ImageView mapItIcon;

    @BindView(R.id.notes_icon)
    ImageView notesIcon;

    @BindView(R.id.calendar_icon)
    ImageView calendarIcon;

    @BindView(R.id.visited_icon)
    ImageView visitedIcon;

    @BindView(R.id.visited_icon_tb)
    IconicsTextView visitedIconToolbar;

    @BindView(R.id.map_it_sv_label)
    TextView mapItSvLabel;

    @BindView(R.id.notes_sv_label)
    TextView notesSvLabel;

    @BindView(R.id.calendar_sv_label)
    TextView calendarSvLabel;

    @BindView(R.id.visited_sv_label)
    TextView visitedSvLabel;

    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;

    /**
     * Distance the action toolbar is translated when onOffsetChanged shows it.
     */
    @BindDimen(R.dimen.action_toolbar_height)
    int actionToolbarHeight;

    /**
     * Whether the collapsed-state action toolbar is currently visible; onOffsetChanged checks it
     * so the show and hide steps run only when the state changes, not on every scroll offset.
     */
    private boolean actionsShown;
    /**
     * Set once something the caller may display has changed: a visited or favorite toggle, or a
     * child screen returning updated=true. It survives recreation through onSaveInstanceState and
     * decides in setResultIfUpdated whether a result is sent back.
     */
    private boolean updated;

    private ExhibitorProfileContract.ExhibitorProfilePresenter presenter;
    /**
     * Null until the presenter calls showBooth with a booth whose id is not -1; the click
     * handlers, setResultIfUpdated and onSaveInstanceState all read it.
     */
    private Booth booth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibitor_profile);
        // Views must be bound before setupToolbar, setupContactIcons and applyThemeColors, since
        // all three touch bound fields.
        ButterKnife.bind(this);
        setupToolbar();

        setupContactIcons();
        applyThemeColors();

        // The presenter receives the event id, the event's preferences object in both of its
        // preference slots, and the shared booth repository.
        presenter = new ExhibitorProfilePresenterImpl(getEventId(), PreferencesHelper.getInstance(this).getPreferences(getEventId()),
                PreferencesHelper.getInstance(this).getPreferences(getEventId()), BoothRepository.getInstance());

        Bundle bundle = getViewBundle();

        // A booth saved before recreation is written back into the intent extras, because
        // getViewBundle reads only the intent; the next attachView in onResume then gets the saved
        // booth rather than the one the screen was launched with.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("booth")) {
                Booth savedBooth = savedInstanceState.getParcelable("booth");
                if (savedBooth != null) {
                    getIntent().putExtra("booth", savedBooth);
                }
            }

            if (savedInstanceState.containsKey("updated")) {
                updated = savedInstanceState.getBoolean("updated");
            }
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("updated")) {
            updated = savedInstanceState.getBoolean("updated");
        }
    }

    private void setupContactIcons() {
        Drawable globe = AppCompatResources.getDrawable(this, R.drawable.ic_public_black_24dp);
        Drawable email = AppCompatResources.getDrawable(this, R.drawable.ic_mail_outline_black_24dp);
        Drawable call = AppCompatResources.getDrawable(this, R.drawable.ic_call_black_24dp);

        // Each icon is placed at the start of its text at its own intrinsic size.
        companyWebsite.setCompoundDrawablesWithIntrinsicBounds(globe, null, null, null);
        companyEmail.setCompoundDrawablesWithIntrinsicBounds(email, null, null, null);
        companyPhone.setCompoundDrawablesWithIntrinsicBounds(call, null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is attached on every resume with a fresh bundle built from the current
        // intent extras, and is detached only in onDestroy.
        presenter.attachView(this, getViewBundle());
        // The web view is resumed and paused in step with the activity.
        detailBody.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        detailBody.onPause();
    }

    @Override
    public void onStartInternal() {
        // Action labels are looked up by message id through getLocalizedString each time the
        // screen starts.
        mapItSvLabel.setText(getLocalizedString(6011));
        calendarSvLabel.setText(getLocalizedString(6008));
        notesSvLabel.setText(getLocalizedString(6009));
        visitedSvLabel.setText(getLocalizedString(6010));
    }

    //SETUP
    private void setupToolbar(){
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The activity itself is the offset listener, so onOffsetChanged runs on every app bar
        // scroll.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results count. Request codes 22 (the notes screen from onNotesClick) and
        // 845 mark the profile updated when the returned intent carries updated=true; a false or
        // absent extra leaves the flag as it was, so an earlier change is not lost.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 22:
                case 845:
                    if (data.getBooleanExtra("updated", false)) {
                        updated = true;
                    }
                    break;
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero when fully expanded and negative while collapsing, so it is
        // negated to get a positive scrolled distance.
        int scrolledOffset = -verticalOffset;
        // Point where the app bar has scrolled up to the toolbar, using the inherited
        // actionBarHeight. For a total scroll range of 400 and an action bar height of 56, this is
        // 344, so verticalOffset -350 gives 350 >= 344 and shows the actions.
        int offsetToToolbar = appBarLayout.getTotalScrollRange() - actionBarHeight;

        // whenever the appbar is offsetted, if we're at the toolbar, show the actionbarToolbar
        // if we're not show, hide it
        if (scrolledOffset >= offsetToToolbar && !actionsShown){
            // The toolbar is made visible before its translation animates to actionToolbarHeight;
            // hiding animates it back to 0 and sets GONE at once.
            exhibitorActionsToolbar.setVisibility(View.VISIBLE);
            exhibitorActionsToolbar.animate().translationY(actionToolbarHeight);
            actionsShown = true;
        } else if (scrolledOffset < offsetToToolbar && actionsShown){
            exhibitorActionsToolbar.animate().translationY(0);
            exhibitorActionsToolbar.setVisibility(View.GONE);
            actionsShown = false;
        }

        // Elevation is added only when fully collapsed, that is when the scrolled distance equals
        // the total scroll range; setElevation exists from Lollipop on, hence the version checks.
        if (scrolledOffset == appBarLayout.getTotalScrollRange()) {
            // Collapsed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                exhibitorActionsToolbar.setElevation(10.0f);
            }
        } else {
            // Not collapsed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                exhibitorActionsToolbar.setElevation(0);
            }
        }
    }

    @Override
    protected void applyThemeColors() {
        int color = AppSettingsManager.getInstance().
                getColor("ThemeColor");

        // The status bar uses a darkened shade of the theme color, while the toolbar, app bar,
        // action icons, action toolbar and expanded title bar use the theme color itself.
        applyStatusBarColor(darkenColor(color));

        toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
        toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
        toolbar.setBackgroundColor(color);
        appBarLayout.setBackgroundColor(color);

        mapItIcon.setColorFilter(color);
        notesIcon.setColorFilter(color);
        calendarIcon.setColorFilter(color);
        visitedIcon.setColorFilter(color);
        exhibitorActionsToolbar.setBackgroundColor(color);

        expandedTitlebar.setBackgroundColor(color);

        // The FAB tint comes from the settings manager's tint for state 3.
        fab.setBackgroundTintList(AppSettingsManager.getInstance()
                .getTintForState(3));
    }

    // CLICKS
    @OnClick({R.id.mapit_icon, R.id.map_it_sv_label})
    void onMapItClick(){
        Intent mapIntent = new Intent(this, MapActivity.class);

        // The booth's map id is held as a string and parsed to an int here; the whole booth is
        // passed as well.
        mapIntent.putExtra("mapid", Integer.parseInt(booth.getMapId()));
        mapIntent.putExtra("booth", booth);

        mapIntent.putExtra("animate_exit", true);
        startActivity(mapIntent);
        // The custom transition is set right after startActivity so it replaces the default open
        // animation.
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

        // The referrer is forwarded from this screen's own intent, or an empty string when it was
        // opened without one.
        AnalyticsManager.getInstance(this).trackEvent(
                AnalyticsEvent2.newBuilder()
                        .setActivity("MapIt")
                        .setCategory("BoothProfile")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam(
                                "BoothProfile",
                                "BoothID", booth.getBoothId()
                        ))
                        .setValue(String.valueOf(booth.getBoothId()))
                        .setReferrer(getIntent().hasExtra("referrer")
                                ? getIntent().getStringExtra("referrer") : "")
                        .build()
        );

        // The same action also goes to the Google Analytics tracker, labelled with the map id.
        GoogleAnalyticsTracker.getInstance().trackUiAction("MapId=" + booth.getMapId(),
                "FLOORPLAN",
                "ExhibitorDetail",
                booth.getBoothId(),
                booth.getCoId(),
                0,
                "ExhibitorDetail");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the flag and the current booth are saved; onCreate reads them back and puts the
        // booth into the intent extras.
        outState.putBoolean("updated", updated);
        outState.putParcelable("booth", booth);
    }

    @OnClick({R.id.notes_icon, R.id.notes_sv_label})
    void onNotesClick(){
        Intent intent = new Intent(this, NoteActivity.class);
        // The note item is built around the current booth only, with the other two arguments null.
        intent.putExtra("note_item",
                NoteItem.create(null, booth, null));
        intent.putExtra("animate_exit", true);
        // Started for result with code 22 so onActivityResult can pick up an updated=true reply.
        startActivityForResult(intent, 22);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

        AnalyticsManager.getInstance(this).trackEvent(
                AnalyticsEvent2.newBuilder()
                        .setActivity("Notes")
                        .setCategory("BoothProfile")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam(
                                "BoothProfile",
                                "BoothID", booth.getBoothId()
                        ))
                        .setValue(String.valueOf(booth.getBoothId()))
                        .setReferrer(getIntent().hasExtra("referrer")
                                ? getIntent().getStringExtra("referrer") : "")
                        .build()
        );

        GoogleAnalyticsTracker.getInstance().trackUiAction("Booth=" + booth.getBoothLabel(),
                "EXHIBITORNOTES",
                "ExhibitorProfile",
                booth.getBoothId(),
                booth.getCoId(),
                0,
                "ExhibitorProfile");
    }

    @OnClick({R.id.calendar_icon, R.id.calendar_sv_label})
    void onMeetingClick(){
        Intent intent = new Intent(this, OverlayActivity.class);
        // Fragment type 13 selects the overlay content. The config carries the booth id, exhibitor
        // name and email with a null first argument, and the overlay is started without a result,
        // so it never sets updated.
        intent.putExtra("key_fragment_type", 13);
        intent.putExtra("config",
                new AppointmentDetailFragment.Config(null,
                        booth.getBoothId(), booth.getExhibitorName(), booth.getEmail()));
        startActivity(intent);

        AnalyticsManager.getInstance(this).trackEvent(
                AnalyticsEvent2.newBuilder()
                        .setActivity("Load")
                        .setCategory("BoothProfile")
                        .setCurrentPage("ScheduleMeeting")
                        .setValue(String.valueOf(booth.getBoothId()))
                        .build()
        );
    }

    @OnClick({R.id.visited_icon, R.id.visited_sv_label})
    void onVisitedClick(){
        // The presenter gets the inverse of the current visited flag. updated is set right after,
        // so the booth is handed back to the caller on finish.
        presenter.setVisited(booth, !booth.getIsVisitedOnDevice());

        updated = true;

        // The action name is read from the booth after the presenter call, so it reflects whatever
        // the booth holds at that point.
        final String action = booth.getIsVisitedOnDevice() ?
                "BoothVisited" :
                "BoothUnVisited";

        AnalyticsManager.getInstance(this).trackEvent(
                AnalyticsEvent2.newBuilder()
                        .setActivity(action)
                        .setCategory("BoothProfile")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam(
                                "BoothProfile",
                                "BoothID", booth.getBoothId()
                        ))
                        .setValue(String.valueOf(booth.getBoothId()))
                        .build()
        );

        // The Google Analytics label embeds the booth id and company id as a query-style page
        // string.
        GoogleAnalyticsTracker.getInstance().trackUiAction(
                String.format("ExhibitorProfile?BoothId=%d&CoId=%d",
                        booth.getBoothId(), booth.getCoId()),
                "BOOTHVISITED",
                "ExhibitorProfile",
                0,
                0,
                0,
                "ExhibitorProfile");
    }

    @OnClick(R.id.fab_exhibitor_fav)
    void onExhibitorFabClick(){
        // Toggles favorite the same way onVisitedClick toggles visited; showBooth sets the star
        // icon from the booth's favorite flag.
        presenter.setFavorite(booth, !booth.getIsFavoriteOnDevice());
        updated = true;
    }

    /**
     * Does nothing unless updated is set, leaving the result as it was. Otherwise the result
     * carries the current booth and, when the caller passed a list position, echoes that same
     * position back.
     */
    private void setResultIfUpdated(){
        if (updated){
            Intent intent = new Intent();
            intent.putExtra("updated", true);
            intent.putExtra("booth", booth);

            if (getIntent().getExtras().containsKey("position")){
                intent.putExtra("position", getIntent().getExtras().getInt("position"));
            }

            setResult(RESULT_OK, intent);
        }
    }

    //ExhibitorProfileView methods

    @Override
    public void showMessage(int messageIDs) {
        // Message ids are resolved with getLocalizedString and shown as a short Snackbar anchored
        // to the coordinator layout.
        Snackbar.make(mainContent, getLocalizedString(messageIDs), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        // The result is built before super.finish so it is included, both when the user leaves and
        // when showBooth finishes on a missing booth.
        setResultIfUpdated();
        super.finish();
    }

    @Override
    public void showBooth(Booth booth) {
        // A booth id of -1 marks a booth that was not found; the screen closes without storing it.
        if (booth.getBoothId() == -1){
            Toast.makeText(this, "Booth not found", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            this.booth = booth;

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(booth.getExhibitorName());
            }
            title.setText(booth.getExhibitorName());

            // The HTML body is loaded with the app's asset folder as its base URL, so relative
            // references in it resolve against bundled assets.
            detailBody.loadDataWithBaseURL("file:///android_asset/",
                    booth.getDetailHtml(), "text/html", "utf-8", null);

            // compareToIgnoreCase against the empty string is positive only for a non-empty label.
            // So the subtitle, message 6013 followed by the label, is set in both the title bar
            // and the toolbar only when the booth has a label.
            if (booth.getBoothLabel().compareToIgnoreCase("") > 0){
                String boothNumber = String.format("%s %s",
                        MessageManager.getInstance(this).getMessage(6013),
                        booth.getBoothLabel());
                subtitle.setText(boothNumber);
                getSupportActionBar().setSubtitle(boothNumber);
            }

            // Filled star for a favorite booth, outlined star otherwise.
            if (booth.getIsFavoriteOnDevice()) {
                fab.setImageResource(R.drawable.ic_star);
            } else {
                fab.setImageResource(R.drawable.ic_star_border);
            }

            // The visited state is mirrored in two places: the image icon in the actions row and
            // the icon-font text in the collapsed action toolbar.
            if (booth.getIsVisitedOnDevice()) {
                visitedIcon.setImageResource(R.drawable.fa_check_square_o);
                visitedIconToolbar.setText("{faw-check-square-o}");
            } else {
                visitedIcon.setImageResource(R.drawable.fa_square_o);
                visitedIconToolbar.setText("{faw-square-o}");
            }

            // With no image name the logo card is hidden. Otherwise the logo is requested at
            // 250x120 dp and fitted inside the logo dimensions.
            if (TextUtils.isEmpty(booth.getImageName())) {
                exhibitorLogoCard.setVisibility(View.GONE);
            } else {
                ImageRequests.loadResized(booth.getImageName(),
                        DensityUtils.dpToPx(250),
                        DensityUtils.dpToPx(120))
                        .centerInside()
                        .resizeDimen(R.dimen.logo_width, R.dimen.logo_height)
                        .into(exhibitorLogo);
            }

            // Each contact kind is also gated by its own app setting.
            boolean emailEnabledServer = AppSettingsManager.getInstance().getBoolean(
                    "UseExhibEmail");

            boolean websiteEnabledServer = AppSettingsManager.getInstance().getBoolean(
                    "UseExhibURL");

            boolean phoneEnabledServer = AppSettingsManager.getInstance().getBoolean(
                    "UseExhibPhone");

            // The card is hidden when the booth has no email, phone or URL at all, or when all
            // three settings are off. Otherwise each row shows only if it has a value and its
            // setting is on: an email with UseExhibEmail off and a phone with UseExhibPhone on
            // leave a card with just the phone row.
            if ((TextUtils.isEmpty(booth.getEmail())
                    && TextUtils.isEmpty(booth.getPhone())
                    && TextUtils.isEmpty(booth.getUrl()))
                    || !(emailEnabledServer || websiteEnabledServer || phoneEnabledServer)
                    ) {
                exhibitorContactCard.setVisibility(View.GONE);
            } else {

                if (!TextUtils.isEmpty(booth.getEmail()) && emailEnabledServer){
                    companyEmail.setVisibility(View.VISIBLE);
                    companyEmail.setText(booth.getEmail());
                } else {
                    companyEmail.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(booth.getUrl()) && websiteEnabledServer){
                    companyWebsite.setVisibility(View.VISIBLE);
                    companyWebsite.setText(booth.getUrl());
                } else {
                    companyWebsite.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(booth.getPhone()) && phoneEnabledServer){
                    companyPhone.setVisibility(View.VISIBLE);
                    companyPhone.setText(booth.getPhone());
                } else {
                    companyPhone.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onInitialize() {
        // Only tracks the load event. The booth id comes from the parcelled booth when present,
        // otherwise from the boothid int, which Bundle.getInt returns as 0 when the key is absent.
        Bundle intentExtras = getViewBundle();

        int boothId;
        if (intentExtras.containsKey("booth")) {
            Booth booth = intentExtras.getParcelable("booth");
            boothId = booth.getBoothId();
        } else {
            boothId = intentExtras.getInt("boothid");
        }

        AnalyticsManager.getInstance(this).trackEvent(
                AnalyticsEvent2.newBuilder()
                        .setActivity("Load")
                        .setCategory("BoothProfile")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam(
                                "BoothProfile",
                                "BoothID", boothId
                        ))
                        .setValue(String.valueOf(boothId))
                        .setReferrer(getIntent().hasExtra("referrer") ?
                                getIntent().getStringExtra("referrer") : "")
                        .build()
        );
    }

    @Override
    public Bundle getViewBundle() {
        Bundle intentExtras;

        // A launch without extras yields an empty bundle rather than null, so the lookups below
        // need no null check.
        if (getIntent().getExtras() == null) {
            intentExtras = new Bundle();
        } else {
            intentExtras = getIntent().getExtras();
        }
        // Only the booth and boothid entries are copied, so the presenter sees nothing else from
        // the intent; either, both or neither may be present.
        Bundle presenterParams = new Bundle();

        if (intentExtras.containsKey("booth")){
            presenterParams.putParcelable("booth",
                    (Booth) intentExtras.getParcelable("booth"));
        }

        if (intentExtras.containsKey("boothid")){
            presenterParams.putInt("boothid", intentExtras.getInt("boothid"));
        }

        return presenterParams;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView calls made on each resume.
        presenter.detachView();
    }

    @OnClick({R.id.company_email, R.id.company_website, R.id.company_phone})
    public void onClick(View view) {
        // Email, phone and URL tracking
        String action = null;
        // The action name follows the clicked view's id. Unlike the other booth events, this one
        // carries no value or referrer.
        switch (view.getId()) {
            case R.id.company_email:
                action = "SendEmail";
                break;
            case R.id.company_phone:
                action = "Call";
                break;
            case R.id.company_website:
                action = "WebsiteUrlClickThrough";
                break;
        }

        AnalyticsManager.getInstance(this).trackEvent(
                AnalyticsEvent2.newBuilder()
                        .setActivity(action)
                        .setCategory("BoothProfile")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam(
                                "BoothProfile",
                                "BoothID", booth.getBoothId()
                        ))
                        .build()
        );
    }
}
