/*
 * Holds the splash presenter's dependencies and builds a new SplashPresenterImpl on every
 * getPresenter() call. Because that constructor records a launch, each call increments the launch
 * count.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta.splash;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;

import android.content.SharedPreferences;

public class SplashPresenterFactory implements PresenterProvider {

    private final AppSettingsManager repository;
    private final com.squareup.sqlbrite2.BriteDatabase bus;
    private final SharedPreferences launchPrefs;
    private final SharedPreferences preferences;
    private final String eventId;
    private final DataSyncManager api;

    public SplashPresenterFactory(AppSettingsManager repository, com.squareup.sqlbrite2.BriteDatabase bus,
            SharedPreferences historyPreferences, SharedPreferences launchPrefs,
            String eventId, DataSyncManager api) {
        this.repository = repository;
        this.bus = bus;
        this.launchPrefs = launchPrefs;
        this.preferences = historyPreferences;
        this.eventId = eventId;
        this.api = api;
    }

    /**
     * getPresenter returns the raw Presenter type, while newPresenter gives the typed result.
     */
    @Override public Presenter getPresenter() {
        return newPresenter();
    }

    public SplashPresenterImpl newPresenter() {
        // The third constructor argument, stored as preferences, becomes the presenter's launch
        // preferences, and the fourth becomes its history preferences.
        return new SplashPresenterImpl(repository, bus, preferences, launchPrefs, eventId, api);
    }

}
