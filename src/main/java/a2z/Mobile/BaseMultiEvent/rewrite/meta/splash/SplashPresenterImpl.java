/*
 * Controls the splash screen's timing. When built, it counts each launch of the event in
 * preferences. On the first attach it starts loading the event details and starts a timer for the
 * configured splash duration. When the timer fires or fails, the view is told to navigate unless
 * cancelAutoNavigation() ran first.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta.splash;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;

import android.content.SharedPreferences;
import android.os.Bundle;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

class SplashPresenterImpl implements SplashContract.SplashPresenter {

    private final AppSettingsManager repository;
    private final com.squareup.sqlbrite2.BriteDatabase database;
    private final SharedPreferences launchPrefs;
    private final String eventId;
    private final DataSyncManager api;
    private io.reactivex.disposables.Disposable timerSubscription;

    private boolean hasAttached;
    /**
     * Starts as true; cancelAutoNavigation() turns it off, and nothing turns it back on.
     */
    private boolean shouldNavigate;

    SplashPresenterImpl(AppSettingsManager repository, com.squareup.sqlbrite2.BriteDatabase database,
            SharedPreferences launchPrefs, SharedPreferences historyPreferences, String eventId, DataSyncManager api) {
        this.repository = repository;
        this.database = database;
        this.launchPrefs = launchPrefs;
        this.eventId = eventId;
        this.api = api;
        hasAttached = false;
        shouldNavigate = true;

        recordLaunch();
    }

    private void recordLaunch() {
        // Increments event_launch_count, which defaults to 0, so the first launch stores 1, and
        // records the current time as last_launch; apply() writes in the background.
        int previousLaunches = launchPrefs.getInt("event_launch_count", 0);
        launchPrefs.edit().putInt("event_launch_count", previousLaunches + 1)
                .putLong("last_launch", System.currentTimeMillis())
                .apply();
    }

    @Override public void attachView(SplashContract.SplashView view, Bundle viewBundle) {
        // Only the first attach loads details; hasAttached is set after the check. The timer starts
        // on the first attach, and again on an attach after a detach that stopped it before it fired.
        if (!hasAttached) {
            api.loadEventDetails(eventId);
        }
        if (timerSubscription == null) {
            timerSubscription =
                    Observable.timer(repository.getSplashDurationMillis(), TimeUnit.MILLISECONDS)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(tick -> navigateAfterDelay(view, tick),
                                    throwable -> navigateOnError(view, throwable));
        }
        hasAttached = true;
    }

    private void navigateAfterDelay(SplashContract.SplashView view, Long tick) throws Exception {
        if (view != null && shouldNavigate) {
            view.navigateToNext();
        }
    }

    /**
     * A timer error still leads to navigation, under the same conditions as a normal tick, after
     * the throwable is passed to timber.log.Timber.e.
     */
    private void navigateOnError(SplashContract.SplashView view, Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable);
        if (view != null && shouldNavigate) {
            view.navigateToNext();
        }
    }

    @Override public void detachView() {
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
    }

    @Override
    public void cancelAutoNavigation() {
        shouldNavigate = false;
    }
}
