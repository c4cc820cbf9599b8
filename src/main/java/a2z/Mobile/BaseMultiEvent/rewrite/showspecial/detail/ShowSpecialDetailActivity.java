/*
 * Shows one show special in detail. The activity binds its views, builds a presenter on the
 * event's database and preferences, and attaches itself with a bundle made from the intent extras.
 * The presenter loads the special and its booth and hands them back through showShowSpecial. A tap
 * on the star goes to presenter.setFavorite, which answers through showBoothFavorite and
 * showMessage. Analytics events are logged when the page loads and on each star toggle. The
 * presenter is attached again in onRestart and detached in onDestroy.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ShowSpecials;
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

import com.mikepenz.iconics.view.IconicsTextView;

import java.io.IOException;

public class ShowSpecialDetailActivity extends AppBarActivity implements ShowSpecialDetailContract.ShowSpecialDetailView {

  @BindView(R.id.item_detail_card) CardView itemDetailCard;
  @BindView(R.id.item_booth) CardView itemBooth;
  @BindView(R.id.exhibitor_star) AppCompatCheckBox exhibitorStar;
  @BindView(R.id.item_subtitle) TextView itemSubtitle;
  @BindView(R.id.nested_scroll) NestedScrollView nestedScroll;
  @BindView(R.id.item_title) TextView itemTitle;
  @BindView(R.id.item_webview) DetailWebView2 itemWebview;
  @BindView(R.id.expanded_titlebar) LinearLayout expandedTitlebar;
  @BindView(R.id.exhibitor_booth) TextView exhibitorBooth;
  @BindView(R.id.exhibitor_name) TextView exhibitorName;
  @BindView(R.id.exhibitor_list_enhancedBadge) IconicsTextView exhibitorListEnhancedBadge;
  @BindView(R.id.exhibitor_list_videoBadge) IconicsTextView exhibitorListVideoBadge;
  @BindView(R.id.main_content) CoordinatorLayout mainContent;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.appbar) AppBarLayout appbar;

  /**
   * A format template: %d takes the special's id and %s the event id. showShowSpecial replaces it
   * with the filled-in string, so ssid 12 and event "E1" give a URL ending "ssid=12&eventid=E1".
   */
  private String detailUrl = "http://www.eventhost.example/mobileshowspecial.aspx?ssid=%d&eventid=%s";

  ShowSpecialDetailContract.ShowSpecialDetailPresenter presenter;

  /**
   * Holds the booth from the latest showShowSpecial or showBoothFavorite call, so clicks act on
   * the copy that carries the current favorite flag. It stays null until the presenter delivers
   * one.
   */
  private Booth booth;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    actionBarHeight = 0;

    setContentView(R.layout.pr_ss_detail);
    // Binding must come before applyThemeColors and setupToolbar, because both use the bound
    // fields and would hit nulls otherwise.
    ButterKnife.bind(this);

    applyThemeColors();

    setupToolbar();

    try {
      // The same preferences object for the event is passed for both preference parameters of the
      // presenter.
      presenter = new ShowSpecialDetailPresenterImpl(DatabaseManager.getInstance(this)
          .openDatabase(getEventId()), PreferencesHelper.getInstance(this).getPreferences(getEventId()),
          PreferencesHelper.getInstance(this).getPreferences(getEventId()));

      // attachView queries the database synchronously, so the views are filled before onCreate
      // returns.
      presenter.attachView(this, getViewBundle());
    } catch (IOException e) {
      // If opening the database throws, presenter stays null and the page shows no content;
      // onRestart and onDestroy check for null before using it.
      timber.log.Timber.e(e);
    }
  }

  // Sets the toolbar up as the action bar and listens to app bar offset changes.
  private void setupToolbar() {
    // The activity is its own offset listener; onOffsetChanged below does nothing.
    appbar.addOnOffsetChangedListener(this);

    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override protected void applyThemeColors() {
    // One theme color drives the status bar (darkened), the expanded title bar, the app bar and
    // the toolbar.
    final int color = AppSettingsManager.getInstance().getColor("ThemeColor");
    applyStatusBarColor(darkenColor(color));
    expandedTitlebar.setBackgroundColor(color);

    appbar.setBackgroundColor(color);
    toolbar.setBackgroundColor(color);
    toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
    toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
  }

  @Override public void showMessage(int s) {
    Snackbar.make(mainContent, getLocalizedString(s), Snackbar.LENGTH_SHORT).show();
  }

  @Override public void showShowSpecial(ShowSpecials showSpecials, Booth exhibitor) {
    this.booth = exhibitor;

    itemTitle.setText(showSpecials.getSsTitle());
    // The booth label gets the localized string 6488 as a prefix. The subtitle joins the exhibitor
    // name and that text with a bullet: name "N" and label "A12" give "N • <text> A12".
    final String exhibitorBooth = String.format("%s %s", getLocalizedString(6488), showSpecials.getBoothLabel());
    final String subtitle = String.format("%s • %s", showSpecials.getExhibitorName(), exhibitorBooth);
    toolbar.setSubtitle(subtitle);
    itemSubtitle.setText(subtitle);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(showSpecials.getSsTitle());
    }

    exhibitorName.setText(showSpecials.getExhibitorName());
    this.exhibitorBooth.setText(exhibitorBooth);

    // The flag comes from the presenter, which sets it from the current user's favorited
    // exhibitors. The theme color tints both the checked and the unchecked state.
    exhibitorStar.setChecked(exhibitor.getIsFavoriteOnDevice());
    tintCheckBox(exhibitorStar, AppSettingsManager.getInstance().getColor("ThemeColor"),
        AppSettingsManager.getInstance().getColor("ThemeColor"));

    detailUrl = String.format(detailUrl, showSpecials.getSsid(), getEventId());

    // An inline HTML body is rendered against the app's asset folder, so relative references
    // resolve to bundled assets. Without a body the remote page loads when a network is available,
    // and otherwise the detail card is hidden.
    if (!TextUtils.isEmpty(showSpecials.getSsBody())) {
      itemWebview.loadDataWithBaseURL("file:///android_asset/", showSpecials.getSsBody(), "text/html", "utf-8", null);
    } else if (NetworkUtils.isNetworkAvailable()) {
      itemWebview.loadUrl(detailUrl);
    } else {
      itemDetailCard.setVisibility(View.GONE);
    }
  }

  @Override public void showBoothFavorite(Booth exhibitor) {
    this.booth = exhibitor;
    exhibitorStar.setChecked(exhibitor.getIsFavoriteOnDevice());
  }

  /**
   * Copies only the "showspecial" parcelable and the "ssid" int from the extras. Missing extras
   * give an empty bundle, and the presenter then shows nothing.
   */
  @Override public Bundle getViewBundle() {
    Bundle bundle;
    Bundle viewBundle;
    if (getIntent().getExtras() == null) {
      bundle = new Bundle();
    } else {
      bundle = getIntent().getExtras();
    }

    viewBundle = new Bundle();
    if (bundle.containsKey("showspecial")) {
      viewBundle.putParcelable("showspecial", (ShowSpecials) bundle.getParcelable("showspecial"));
    }

    if (bundle.containsKey("ssid")) {
      viewBundle.putInt("ssid", bundle.getInt("ssid"));
    }
    return viewBundle;
  }

  /**
   * Attaching again makes the presenter reload the special and booth, so the star reflects
   * favorite changes made while the activity was stopped.
   */
  @Override protected void onRestart() {
    super.onRestart();
    if (presenter != null) {
      presenter.attachView(this, getViewBundle());
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
    }
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
  }

  @OnClick({ R.id.item_booth, R.id.exhibitor_star }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.item_booth:
        // Opens the exhibitor profile for the booth currently held, asking for a result with
        // request code 22.
        Intent i = new Intent(this, ExhibitorProfileActivity.class);
        i.putExtra("animate_exit", true);
        i.putExtra("booth", booth);
        startActivityForResult(i, 22);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        break;
      case R.id.exhibitor_star:
        // A checkbox toggles before its click listener runs, so isChecked() is already the new
        // state here.
        presenter.setFavorite(booth, exhibitorStar.isChecked());
        String str;
        if (exhibitorStar.isChecked()) {
          str = "AddToExpoPlan";
        } else {
          str = "RemoveFromExpoPlan";
        }

        // The ssid comes from the parcelable's getSsid, narrowed to int, or else from the "ssid"
        // extra; getInt returns 0 when neither is present.
        Bundle extras = getViewBundle();
        int ssid;
        if (extras.containsKey("showspecial")) {
          ssid = (int) ((ShowSpecials) extras.getParcelable("showspecial")).getSsid();
        } else {
          ssid = extras.getInt("ssid");
        }

        // The current page is "ShowSpecialDetail" with an SSID query parameter appended, and the
        // value is the booth id.
        AnalyticsEvent2 event =
            AnalyticsEvent2.newBuilder().setActivity(str).setCategory("ShowSpecialDetail").setCurrentPage(
                AnalyticsEvent2.appendQueryParam("ShowSpecialDetail", "SSID", ssid)).setValue(
                String.valueOf(this.booth.getBoothId())).build();
        AnalyticsManager.getInstance(this).trackEvent(event);
        // Besides the event above, Google Analytics records the add or the removal with the booth
        // and company ids.
        if (exhibitorStar.isChecked()) {
          GoogleAnalyticsTracker.getInstance().trackAddToExpoPlan("ProductDetails", booth.getBoothId(), booth.getCoId(), "ProductDetails");
        } else {
          GoogleAnalyticsTracker.getInstance().trackUiAction("(null)", "REMOVEFROMEXPOPLAN", "ProductDetails", booth.getBoothId(), booth.getCoId(), 0, "ProductDetails");
        }
        break;
    }
  }

  @Override
  protected void onInitialize() {
    // Resolves the ssid the same way onClick does, then logs a Load event with the referrer extra,
    // or an empty string, and the ssid as its value.
    int ssid;
    Bundle extras = getViewBundle();
    if (extras.containsKey("showspecial")) {
      ssid = (int) ((ShowSpecials) extras.getParcelable("showspecial")).getSsid();
    } else {
      ssid = extras.getInt("ssid");
    }
    AnalyticsManager.getInstance(this).trackEvent(AnalyticsEvent2.newBuilder().setActivity("Load").setCategory("ShowSpecialDetail").setCurrentPage(
        AnalyticsEvent2.appendQueryParam("ShowSpecialDetail", "SSID", ssid)).setReferrer(
        getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "").setValue(
        String.valueOf(ssid)).build());
  }
}
