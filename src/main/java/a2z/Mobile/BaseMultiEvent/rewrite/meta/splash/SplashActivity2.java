/*
 * Shows an event's splash image, colors the screen background from the palette delivered to
 * applyPalette, and then moves on to the event's next screen. Navigation happens either when the
 * presenter's splash timer fires or when the user taps the background. A tap first cancels the
 * presenter's automatic navigation, so the timer cannot launch the next screen a second time. The
 * presenter comes from the SplashPresenterFactory built in createPresenterProvider and arrives through
 * setPresenter.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta.splash;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.MvpActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail.BuzzDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.InterfaceManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.BaseMultiEvent.utils.PaletteTransformation;
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

public class SplashActivity2 extends MvpActivity<SplashPresenterImpl, SplashContract.SplashView>
        implements SplashContract.SplashView {

    @BindView(R.id.event_splash_image) ImageView eventSplashImageView;
    @BindView(R.id.event_splash_background) View background;

    /**
     * Null until setPresenter runs, which is why navigateToNext checks it.
     */
    SplashContract.SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        ButterKnife.bind(this);

        // The launching intent must carry extras, and this event id selects both the bundled image
        // and the remote URL.
        String chirpeEventId = getIntent().getExtras().getString("chirpe_event_id");
        RequestCreator builder = null;
        // A bundled drawable named after the Splash interface value plus '_' plus the event id
        // comes first; with value 'splash' and id '42' the lookup is 'splash_42'. getIdentifier
        // returns 0 when no such drawable exists, which leaves builder null.
        if (!TextUtils.isEmpty(
                InterfaceManager.getInstance().getInterfaceValue("Splash"))) {
            String privateImageName =
                    InterfaceManager.getInstance().getInterfaceValue("Splash")
                            + "_" + chirpeEventId;
            int resId = getResources().getIdentifier(privateImageName, "drawable", getPackageName());
            if (resId != 0) {
                builder = Picasso.with(this).load(resId);
            }
        }
        // Otherwise the image is loaded from a URL that InterfaceManager builds with a suffix for
        // the current orientation, -landscape or -portrait.
        if (builder == null) {
            String suffix = getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? "-landscape" : "-portrait";
            String splashUrl = InterfaceManager.getInstance()
                    .buildImageUrlWithSuffix(chirpeEventId, "Splash",
                            suffix);
            builder = ImageRequests.load(splashUrl);
        }
        // Both image sources share this chain, with PaletteTransformation applied and the
        // chirpe_splash drawable passed along with the request.
        builder
                .transform(PaletteTransformation.getInstance())
                .error(R.drawable.chirpe_splash)
                .into(eventSplashImageView, new PaletteTransformation.PaletteTarget(eventSplashImageView) {

                    @Override
                    public void applyPalette(android.support.v7.graphics.Palette palette) {
                        // Each palette lookup gets 0xFFFFFFFF as its default, and a result equal
                        // to that counts as no match, so the first other color down the chain
                        // wins. If every lookup returns 0xFFFFFFFF, that value is used.
                        int color = palette.getMutedColor(0xFFFFFFFF);
                        if (color == 0xFFFFFFFF) {
                            color = palette.getDarkMutedColor(0xFFFFFFFF);
                        }
                        if (color == 0xFFFFFFFF) {
                            color = palette.getLightMutedColor(0xFFFFFFFF);
                        }
                        if (color == 0xFFFFFFFF) {
                            color = palette.getLightMutedColor(0xFFFFFFFF);
                        }
                        if (color == 0xFFFFFFFF) {
                            color = palette.getLightVibrantColor(0xFFFFFFFF);
                        }
                        if (color == 0xFFFFFFFF) {
                            color = palette.getDarkVibrantColor(0xFFFFFFFF);
                        }
                        if (color == 0xFFFFFFFF) {
                            color = palette.getVibrantColor(0xFFFFFFFF);
                        }
                        // The chosen color fills the background and also sets the text color
                        // through textColorFor.
                        background.setBackgroundColor(color);
                        applyTextColor(textColorFor(color));
                    }

                    @Override
                    public void onError() {}
                });

    }

    /**
     * Dark text on light backgrounds, white text on dark ones.
     */
    private static int textColorFor(int backgroundColor) {
        return android.support.v4.graphics.ColorUtils.calculateLuminance(backgroundColor) > 0.5
                ? android.graphics.Color.BLACK : android.graphics.Color.WHITE;
    }

    /**
     * Sets the color of every text view on the splash screen.
     */
    private void applyTextColor(int textColor) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof android.widget.TextView) {
                ((android.widget.TextView) view).setTextColor(textColor);
            } else if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    views.add(group.getChildAt(i));
                }
            }
        }
    }

    /**
     * Opens the event database and preferences for getEventId(), passing the same preferences
     * object for both preference parameters. If opening the database throws an IOException, the
     * exception is handed to timber.log.Timber.e and null is returned.
     */
    @Override
    protected PresenterProvider<SplashPresenterImpl> createPresenterProvider() {
        try {
            return new SplashPresenterFactory(AppSettingsManager.getInstance(), DatabaseManager
                    .getInstance(this).openDatabase(getEventId()),
                    PreferencesHelper.getInstance(this).getPreferences(getEventId()),
                    PreferencesHelper.getInstance(this).getPreferences(getEventId()), getEventId(),
                    DataSyncManager.getInstance(this));
        } catch (IOException e) {
            timber.log.Timber.e(e);
            return null;
        }
    }

    @Override protected void setPresenter(SplashPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.event_splash_background) public void click(View view) {
        navigateToNext();
    }

    /**
     * Cancelling first turns off the presenter's flag, so its timer callback will not call this
     * method again after a tap.
     */
    @Override public void navigateToNext() {
        if (presenter != null) {
            presenter.cancelAutoNavigation();
        }
        Intent intent;
        // A launch from a notification goes to the buzz navigation target and keeps the
        // notification flag and the tapped buzz; every other launch uses NavigationManager.createIntent.
        if (getIntent().hasExtra("key_from_notification")) {
            intent = NavigationIntents
                    .launchNavigation(this, NavigationManager.getInstance().getBuzzNavigation());
            intent.putExtra("key_from_notification", true);
            intent.putExtra(BuzzDetailActivity.EXTRA_BUZZ, (Buzz) getIntent().getParcelableExtra(BuzzDetailActivity.EXTRA_BUZZ));
        } else {
            intent = NavigationManager.getInstance().createIntent(this, AppSettingsManager.getInstance());
        }
        if (AppSettingsManager.getInstance().getBoolean("OpenNavDrawer")) {
            intent.putExtra("openNavDrawer", true);
        }
        // chirpe_event and chirpe_icon_present are forwarded only when present, so the next screen
        // receives the same values this one got.
        if (getIntent().hasExtra("chirpe_event")) {
            intent.putExtra("chirpe_event", (ChirpeEvent) getIntent().getParcelableExtra("chirpe_event"));
        }
        if (getIntent().hasExtra("chirpe_icon_present")) {
            intent.putExtra("chirpe_icon_present",
                    getIntent().getBooleanExtra("chirpe_icon_present", false));
        }
        startActivity(intent);
        // The fade pair set right after finish() replaces the default transition for this switch.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Returns a new empty bundle on each call; SplashPresenterImpl.attachView does not read it.
     */
    @Override public Bundle getViewBundle() {
        return new Bundle();
    }

    @Override protected void onInitialize() {
        AnalyticsManager.getInstance(this).trackEvent(AnalyticsEvent2.newBuilder()
                .setActivity("Load")
                .setCategory("SplashScreen")
                .setCurrentPage("SplashScreen")
                .build());
    }
}
