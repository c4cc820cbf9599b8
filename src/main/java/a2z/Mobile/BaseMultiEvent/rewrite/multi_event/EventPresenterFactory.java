/*
 * Holds the dependencies of the event screen and builds a ChirpeEventPresenter from them on
 * request. Each call creates a new presenter, and each new presenter starts its own network load
 * in its constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.EventDbHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;

import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class EventPresenterFactory implements PresenterProvider {

    private A2ZExpoService api;
    private com.squareup.sqlbrite2.BriteDatabase database;
    private SQLiteOpenHelper databaseHelper;
    private AnalyticsManager analytics;
    private final DataSyncManager repository;
    private File cacheDir;

    @Override
    public Presenter getPresenter() {
        return buildPresenter();
    }

    public EventPresenterFactory(A2ZExpoService aApi, com.squareup.sqlbrite2.BriteDatabase aDatabase, EventDbHelper aHelper, AnalyticsManager aAnalytics,
                                 DataSyncManager aRepository, File aCacheDir) {
        this.api = aApi;
        this.database = aDatabase;
        // EventDbHelper is stored as a plain SQLiteOpenHelper, which is the type the presenter
        // takes.
        this.databaseHelper = aHelper;
        this.analytics = aAnalytics;
        this.repository = aRepository;
        this.cacheDir = aCacheDir;
    }

    /**
     * Builds a new presenter on each call; nothing is cached, so callers that want one instance
     * must keep it themselves.
     */
    public ChirpeEventPresenter buildPresenter() {
        return new ChirpeEventPresenter(api, database, databaseHelper, analytics, repository, cacheDir);
    }
}
