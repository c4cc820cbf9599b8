/*
 * Shows one press release with its exhibitor booth. onCreate binds the views, colours the bars
 * from the theme, builds a presenter over the event's database and preferences, and attaches
 * itself with a bundle copied from the intent extras. The presenter calls back into
 * showPressRelease, which fills the titles, the exhibitor row and the web view. Tapping the booth
 * row opens the exhibitor profile, and tapping the star asks the presenter to toggle the favorite
 * and logs analytics. onRestart reattaches, so the presenter reloads and redraws, and onDestroy
 * detaches it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PressRelease;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;

public class PressReleaseDetailActivity extends AppBarActivity implements PressReleaseDetailContract.View {

  @BindView(R.id.appbar) AppBarLayout appbar;
  @BindView(R.id.main_content) CoordinatorLayout mainContent;
  @BindView(R.id.item_title) TextView itemTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.expanded_titlebar) LinearLayout expandedTitlebar;
  @BindView(R.id.exhibitor_star) AppCompatCheckBox exhibitorStar;
  @BindView(R.id.exhibitor_name) TextView exhibitorName;
  @BindView(R.id.exhibitor_booth) TextView exhibitorBooth;
  @BindView(R.id.item_subtitle) TextView itemSubtitle;

  @BindView(R.id.item_detail_card) CardView itemDetailCard;

  @BindView(R.id.item_webview)
  DetailWebView2 itemWebview;

  /**
   * Stays null if opening the database throws in onCreate, which is why onRestart and onDestroy
   * check it before use.
   */
  PressReleaseDetailContract.Presenter presenter;

  /**
   * Starts as a format template with a %d slot for the release id and a %s slot for the event id,
   * and showPressRelease overwrites it with the filled-in address.
   */
  private String prurl;
  /**
   * Last booth handed over by the presenter, carrying its on-device favorite flag; the click
   * handler reads it, so it is null until showPressRelease has run.
   */
  private Booth booth;
  @BindView(R.id.nested_scroll)
  NestedScrollView nestedScroll;


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    actionBarHeight = 0;
    setContentView(R.layout.pr_ss_detail);

    // Binding must come before applyThemeColors and setupToolbar, because both dereference bound
    // views.
    ButterKnife.bind(this);
    applyThemeColors();
    setupToolbar();
    prurl = "http://www.eventsite.example/mobilepressrelease.aspx?prid=%d&eventid=%s";

    // On IOException the error is only logged: the presenter stays null and no content is ever
    // shown.
    try {
      presenter = new PressReleasePresenter(
              DatabaseManager.getInstance(this).openDatabase(getEventId()),
              PreferencesHelper.getInstance(this).getPreferences(getEventId()),
              PreferencesHelper.getInstance(this).getPreferences(getEventId()));
      // The presenter loads synchronously and calls showPressRelease before this returns, so the
      // screen is filled within onCreate.
      presenter.attachView(this, getViewBundle());
    } catch (IOException e) {
      timber.log.Timber.e(e);
    }
  }

  private void setupToolbar() {
    appbar.addOnOffsetChangedListener(this);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  protected void applyThemeColors() {
    // One theme colour drives the expanded title bar, app bar and toolbar, while the status bar
    // gets a darkened variant of it.
    int color = AppSettingsManager.getInstance().getColor("ThemeColor");
    applyStatusBarColor(darkenColor(color));
    expandedTitlebar.setBackgroundColor(color);
    appbar.setBackgroundColor(color);
    toolbar.setBackgroundColor(color);
    toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
    toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
  }

  @Override public void showError(int stringId) {
    Snackbar.make(mainContent, getLocalizedString(stringId), Snackbar.LENGTH_SHORT).show();
  }

  /**
   * Builds the subtitle as summary, bullet, then a localized label and the headline; for summary
   * "S" and headline "H" it reads "S • <label> H", and the same text goes to the toolbar and the
   * expanded subtitle.
   */
  @Override public void showPressRelease(PressRelease pressRelease, Booth b) {
    booth = b;

    itemTitle.setText(pressRelease.getContent());
    // This local String shadows the booth field, so the field keeps the Booth object assigned
    // above.
    String booth = String.format("%s %s",
            getLocalizedString(6489), pressRelease.getHeadline());
    String subtitle = String.format("%s \u2022 %s", pressRelease.getSummary(), booth);
    toolbar.setSubtitle(subtitle);
    itemSubtitle.setText(subtitle);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(pressRelease.getContent());
    }

    exhibitorName.setText(pressRelease.getSummary());
    exhibitorBooth.setText(booth);
    // The star mirrors the on-device favorite flag that the presenter set in its copy of the
    // booth.
    exhibitorStar.setChecked(b.getIsFavoriteOnDevice());
    tintCheckBox(exhibitorStar,
            AppSettingsManager.getInstance().getColor("ThemeColor"),
            AppSettingsManager.getInstance().getColor("ThemeColor"));

    // Fills the template's %d with the release id and its %s with the current event id.
    prurl = String.format(prurl, pressRelease.getPrId(), getEventId());

    // Inline HTML in the release wins and is loaded against the asset folder so relative
    // references resolve to app assets; without it the page is fetched only when online, otherwise
    // the detail card is hidden.
    if (!TextUtils.isEmpty(pressRelease.getSource())) {
      itemWebview.loadDataWithBaseURL("file:///android_asset/", pressRelease.getSource(), "text/html","utf-8", null);
    } else {
      if (NetworkUtils.isNetworkAvailable()) {
        itemWebview.loadUrl(prurl); }
      else {
        itemDetailCard.setVisibility(View.GONE);
      }
    }


  }

  @Override public void showFavoriteState(Booth b) {
    booth = b;
    exhibitorStar.setChecked(b.getIsFavoriteOnDevice());
  }

  /**
   * Copies only the "pressrelease" parcelable and the "prid" int from the intent; missing extras
   * give an empty bundle, for which the presenter shows nothing.
   */
  @Override public Bundle getViewBundle() {
    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      extras = new Bundle();
    }

    Bundle bundle = new Bundle();
    if (extras.containsKey("pressrelease")) {
      bundle.putParcelable("pressrelease", extras.getParcelable("pressrelease"));
    }
    if (extras.containsKey("prid")) {
      bundle.putInt("prid", extras.getInt("prid"));
    }
    return bundle;
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

  }

  /**
   * Both views route here through the binding; the switch picks the action by view id.
   */
  @OnClick({ R.id.item_booth, R.id.exhibitor_star }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.item_booth:
        // Go to booth detail

        Intent intent = new Intent(this, ExhibitorProfileActivity.class);
        intent.putExtra("animate_exit", true);
        // Passes the booth object held in the field, so this needs showPressRelease to have run
        // first.
        intent.putExtra("booth", booth);
        startActivityForResult(intent, 22);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        break;

      case R.id.exhibitor_star:

        // By the time the click arrives the checkbox has already flipped, so isChecked is the new
        // desired state.
        presenter.toggleFavorite(booth, exhibitorStar.isChecked());

        String action = exhibitorStar.isChecked() ? "AddToExpoPlan" : "RemoveFromExpoPlan";
        Bundle extras = getViewBundle();
        // Uses the parcelled release's id cast to int when present, otherwise the "prid" extra,
        // which reads as 0 if absent.
        int id = extras.containsKey("pressrelease") ? (int) ((PressRelease) extras.getParcelable("pressrelease")).getPrId()
            : extras.getInt("prid");

        // Analytics...
        AnalyticsManager.getInstance(this).trackEvent(AnalyticsEvent2.newBuilder()
            .setActivity(action)
            .setCategory("PressReleaseDetail")
            .setCurrentPage(AnalyticsEvent2.appendQueryParam("PressReleaseDetail", "PRID", id))
            .setValue(String.valueOf(booth.getBoothId()))
            .build());

        // Adding and removing go to different tracker calls; removal passes a fixed 0 for the
        // extra numeric argument.
        if (exhibitorStar.isChecked()) {
          GoogleAnalyticsTracker.getInstance()
              .trackAddToExpoPlan("ProductDetails", booth.getBoothId(), booth.getCoId(), "ProductDetails");
        } else {
          GoogleAnalyticsTracker.getInstance()
              .trackUiAction("(null)", "REMOVEFROMEXPOPLAN", "ProductDetails", booth.getBoothId(), booth.getCoId(), 0, "ProductDetails");
        }

        break;
    }
  }

  /**
   * Reattaching rereads the release, booth and favorite list, so the screen reflects changes made
   * while it was stopped, such as a favorite toggled on the exhibitor profile.
   */
  @Override protected void onRestart() {
    super.onRestart();
    if (presenter != null) {
      presenter.attachView(this, getViewBundle());
    }
  }

  /**
   * Detaching clears the presenter's view reference so it no longer calls into a destroyed
   * activity.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
    }
  }

  /**
   * Logs a "Load" event using the same id rule as the star click, with the "referrer" extra or an
   * empty string when none was passed.
   */
  @Override protected void onInitialize() {
    // Analytics...
    Bundle extras = getViewBundle();
    int id = extras.containsKey("pressrelease") ? (int) ((PressRelease) extras.getParcelable("pressrelease")).getPrId()
        : extras.getInt("prid");

    AnalyticsManager.getInstance(this).trackEvent(AnalyticsEvent2.newBuilder()
        .setActivity("Load")
        .setCategory("PressReleaseDetail")
        .setCurrentPage(AnalyticsEvent2.appendQueryParam("PressReleaseDetail", "PRID", id))
        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
        .setValue(String.valueOf(id))
        .build());
  }


}
