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
    private final com.squareup.sqlbrite2.BriteDatabase database;
    private final SharedPreferences historyPreferences;
    private final SharedPreferences launchPrefs;
    private final String eventId;
    private final DataSyncManager api;

    public SplashPresenterFactory(AppSettingsManager repository, com.squareup.sqlbrite2.BriteDatabase database,
            SharedPreferences launchPrefs, SharedPreferences historyPreferences,
            String eventId, DataSyncManager api) {
        this.repository = repository;
        this.database = database;
        this.historyPreferences = historyPreferences;
        this.launchPrefs = launchPrefs;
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
        // The third constructor argument becomes the presenter's launch preferences, and the
        // fourth its history preferences.
        return new SplashPresenterImpl(repository, database, launchPrefs, historyPreferences, eventId, api);
    }

}
