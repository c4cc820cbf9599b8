/*
 * Holds the launch presenter's dependencies so that building the presenter can wait until someone
 * asks the provider for it. Each getPresenter call builds a brand-new LaunchPresenter from the
 * same shared services. As a result, presenter state such as its initialized flag is never carried
 * over from one call to the next.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.launch;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;

class LaunchPresenterProvider implements PresenterProvider {

    private final DataSyncManager dataSyncManager;
    private final PhotoBoothService photoBoothService;
    private final com.squareup.otto.Bus bus;
    private final PreferencesHelper preferencesHelper;
    private final AnalyticsManager analyticsManager;
    private final A2ZExpoService expoService;

    LaunchPresenterProvider(DataSyncManager dataSyncManager,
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
        this.analyticsManager = analyticsManager;
    }

    @Override
    public LaunchPresenter getPresenter() {
        // Delegates to createPresenter, so a caller that needs to keep one presenter must hold on
        // to the returned instance itself.
        return createPresenter();
    }

    public LaunchPresenter createPresenter() {
        return new LaunchPresenter(dataSyncManager, photoBoothService, bus, preferencesHelper, expoService, analyticsManager);
    }
}
