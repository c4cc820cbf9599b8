/*
 * Launch screen that decides which event to open and hands off to it. The presenter calls
 * initViews and then either launches an event from the bundle it was given or asks this activity
 * to resolve a Branch deep link. The Branch callback feeds an event id back into
 * presenter.launchEvent. While the sync runs, setLoading records the state on the application
 * object. On success openEvent starts the event screen and clears this task; on failure showError
 * hides the progress views.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.launch;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.MvpAppCompatActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchContract.LaunchContractPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchContract.LaunchContractView;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.BaseMultiEvent.utils.RatingDialogBuilder;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends MvpAppCompatActivity<LaunchPresenter, LaunchContractView> implements LaunchContractView {

    Handler handler;

    /**
     * Set by setPresenter through the base class; handleBranchResult needs it to be non-null by
     * the time the Branch callback arrives.
     */
    LaunchContractPresenter presenter;

    @Override
    protected PresenterProvider createPresenterProvider() {
        return buildPresenterProvider();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        handler = new Handler();
        fixOrientation();
    }

    /**
     * Locks the screen to whichever orientation the device is in at creation. The sensor variant
     * lets the screen flip 180 degrees but not switch between portrait and landscape during
     * launch.
     */
    private void fixOrientation(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Collects shared singletons from the application and helper classes into a provider that
     * builds the LaunchPresenter.
     */
    protected LaunchPresenterProvider buildPresenterProvider() {
        return new LaunchPresenterProvider(
                DataSyncManager.getInstance(this),
                A2zApplication.getInstance().getPhotoBoothService(),
                A2zApplication.getInstance().getBus(),
                PreferencesHelper.getInstance(this),
                A2zApplication.getInstance().getExpoService(),
                AnalyticsManager.getInstance(this));
    }

    @Override
    protected void setPresenter(LaunchPresenter presenter) {
        this.presenter = presenter;
    }

    private void initialize() {
        new RatingDialogBuilder(getApplicationContext()).init();
    }



    @Override
    public void openEvent(String eventId, boolean lastEventRemovedByUser, boolean preLaunch) {
        startActivity(NavigationIntents.startEvent(LaunchActivity.this, eventId));
        // finishAffinity closes this activity and any below it in the task, so Back from the event
        // screen does not return to the launch screen.
        finishAffinity();
        // Must follow startActivity so that it replaces the default transition with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void resolveDeepLink() {
        // Passes the current intent's data URI so that a link which opened the app gets resolved;
        // the session result arrives later through handleBranchResult.
        Branch.getInstance().initSession((JSONObject object, BranchError error) -> {
            handleBranchResult(object, error);
        }, getIntent().getData(), this);
    }

    private void handleBranchResult(JSONObject result, BranchError error) {
        // Only a result with no error and an "eventid" key launches that event, with source
        // "Branch". Anything else, including a value that cannot be read as a string, falls back
        // to the fixed id 2410 with source "Other".
        if (error == null && result.has("eventid")) {
            try {
                String eventId = result.getString("eventid");
                presenter.launchEvent(eventId, "Branch", "", "");
            } catch (JSONException e) {
                presenter.launchEvent(String.valueOf(2410), "Other", "", "");
            }
        } else {
            presenter.launchEvent(String.valueOf(2410), "Other", "", "");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the stored intent makes later getIntent calls, such as in resolveDeepLink and
        // getViewBundle, see the newest launch intent rather than the one that created the
        // activity.
        setIntent(intent);
    }

    @Override
    public Bundle getViewBundle() {
        // Returns null when the intent carries no extras.
        return getIntent().getExtras();
    }



    @Override
    public void setLoading(boolean eventLoaded) {
        // The presenter passes false when a sync starts and true once the event screen has been
        // opened.
        A2zApplication.getInstance().setEventLoaded(eventLoaded);
    }



    ProgressBar loadingBar;

    ImageView eventIcon;

    TextView launchingText;

    RelativeLayout eventInfo;

    TextInputLayout inputLayout;
    ProgressBar progressBar;

    @Override
    public void showError() {
        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        // Each view is checked for null: inputLayout and progressBar are not assigned by
        // initViews, and the others are only assigned once it has run.
        if (inputLayout != null) {
            inputLayout.setError("Invalid event or Network error ");
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        if (eventInfo != null) {
            eventInfo.setVisibility(View.GONE);
        }

    }

    @Override
    public void initViews() {
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.launch_chirpe);
        loadingBar = findViewById(R.id.event_loading);
        eventIcon = findViewById(R.id.mep_event_icon);
        launchingText = findViewById(R.id.mep_launching_text);
        eventInfo = findViewById(R.id.mep_event_info);

        // Tints the spinner's indeterminate drawable with the splash colour; SRC_IN keeps the
        // drawable's shape and replaces its colours.
        if (loadingBar.getIndeterminateDrawable() != null) {
            loadingBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(this, R.color.splash_progress_color), PorterDuff.Mode.SRC_IN);
        }
    }
}
