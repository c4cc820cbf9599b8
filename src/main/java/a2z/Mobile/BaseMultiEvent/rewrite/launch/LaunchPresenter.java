/*
 * Runs the event launch. On first attach it sets up the view, then picks the event either from the
 * bundle or through a deep link. launchEvent syncs the event through DataSyncManager and loads ads
 * for it. It then opens the event on the view, or shows an error if the sync fails.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.launch;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AdManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchContract.LaunchContractPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchContract.LaunchContractView;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import io.reactivex.Observable;

import java.util.Locale;

class LaunchPresenter implements LaunchContractPresenter {

    /**
     * Formats to the selection string "EventID = ?"; Locale.US keeps the formatting independent of
     * the device locale.
     */
    private static final String EVENT_ID_SELECTION = String.format(Locale.US, "%s = ?", "EventID");

    private final DataSyncManager dataSyncManager;
    private final PhotoBoothService photoBoothService;
    private final com.squareup.otto.Bus bus;
    private final PreferencesHelper preferencesHelper;
    private final AnalyticsManager analyticsManager;
    private final A2ZExpoService expoService;

    /**
     * Becomes true on the first attachView, and false again on detachView, which also stops the
     * launch. A later attach before a detach only swaps the view reference; one after a detach
     * re-runs initViews and starts the launch again.
     */
    private boolean initialized;

    private LaunchContractView view;

    private io.reactivex.disposables.CompositeDisposable disposables;

    LaunchPresenter(DataSyncManager dataSyncManager,
                    PhotoBoothService photoBoothService,
                    com.squareup.otto.Bus bus,
                    PreferencesHelper preferencesHelper,
                    A2ZExpoService expoService,
                    AnalyticsManager analyticsManager) {
        this.dataSyncManager = dataSyncManager;
        this.photoBoothService = photoBoothService;
        this.bus = bus;
        this.preferencesHelper = preferencesHelper;
        this.expoService = expoService;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.analyticsManager = analyticsManager;
        initialized = false;
    }

    @Override
    public void attachView(LaunchContractView view, Bundle extras) {
        this.view = view;
        if (!initialized) {
            initialized = true;
            this.view.initViews();
            launchFromBundle(extras);
        }

    }

    private void launchFromBundle(Bundle extras) {
        // A missing bundle, or an "eventid" of 0 (the default when the key is absent), means no
        // event was requested, so the id must come from a deep link instead.
        if (extras == null || extras.getInt("eventid", 0) == 0) {
            view.resolveDeepLink();
        } else {
            String displayName = extras.getString("eventid_name", "");
            String eventShortName = extras.getString("event_short_name", "");
            // The default "bananas" marks an absent key. No "event_launch_source" yields
            // "Shortcut", while any other stored value, e.g. "menu", yields "Other".
            String source = !"bananas".equals(extras.getString("event_launch_source", "bananas"))
                    ? "Other" : "Shortcut";
            int eventId = extras.getInt("eventid");
            // For example, an eventid of 1234 is passed on as the string "1234".
            launchEvent(String.valueOf(eventId), source, displayName, eventShortName);
        }
    }

    @Override
    public void launchEvent(String eventId, String launchSource, String eventName, String eventShortName) {
        if (view == null) return;
        // Tags later Crashlytics reports with the id of the event being launched.
        Crashlytics.setString("eventid", eventId);

        view.setLoading(false);

        Observable<String> eventFinishedLaunching = syncEvent(eventId, null);

        // The sync and the ad loading run on the scheduler given to subscribeOn, while
        // onEventReady and onLaunchError run on the one given to observeOn.
        disposables.add(
                eventFinishedLaunching.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onEventReady, this::onLaunchError));
    }



    @Override
    public void detachView() {
        disposables.clear();
        view = null;
        initialized = false;
    }

    private void onEventReady(String eventId) throws Exception {
        // Opens the event before marking it loaded, so setLoading(true) is recorded only after
        // LaunchActivity has started the event screen.
        view.openEvent(eventId, false, false);
        view.setLoading(true);
    }



    private void onLaunchError(Throwable throwable) throws Exception {
        view.showError();
        timber.log.Timber.e(throwable);
    }


    private Observable<String> syncEvent(String eventId, ChirpeEvent newChirpeEvent) {
        // The true flag and the null ChirpeEvent go straight to syncEventWithEvent. doOnNext runs
        // loadAdsForEvent for each emitted id before that id reaches onEventReady.
        return dataSyncManager.syncEventWithEvent(eventId, true, newChirpeEvent)
                .doOnNext(this::loadAdsForEvent);
    }

    private void loadAdsForEvent(String eventId) throws Exception {
        // The event id is not used here; AdManager is given only the photo booth service.
        AdManager.getInstance().loadAds(photoBoothService);
    }
}
