/*
 * Loads media library rows from the local database and hands them to an attached view, either as
 * the full list or filtered by search text. buildQuery prepares a one-shot pipeline that reads a
 * single result set on the io scheduler, builds each row into a MediaLibrary and collects them
 * into a list. The pipeline replays that list to later subscribers on the main thread. attachView
 * must run before loadLibraries, which uses view directly. The remembered searchQuery decides on
 * reattach whether to reload everything or rerun the last search.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;

import java.util.List;

class MediaLibraryPresenter implements VideoListContract.MediaLibraryPresenterContract {
    
    private final BriteDatabase database;
    private Observable<List<MediaLibrary>> libraries;
    
    /**
     * Each container holds the current subscription of its kind and is cleared before a new one is
     * added, so only the newest result reaches the view.
     */
    private io.reactivex.disposables.CompositeDisposable loadSubscription;
    private io.reactivex.disposables.CompositeDisposable searchSubscription;
    
    /* Used to check search state when attached */
    private String searchQuery;
    
    MediaLibraryPresenter(BriteDatabase database) {
        this.database = database;
        libraries = null;
        searchSubscription = DisposableUtils.reuseOrCreate(searchSubscription);
        loadSubscription = DisposableUtils.reuseOrCreate(loadSubscription);
    }
    
    @Override
    public void attachView(VideoListContract.MediaLibraryViewContract view, Bundle savedState) {
        this.view = view;
        // A null or empty remembered search shows the whole list; any other text is replayed so a
        // recreated view comes back filtered.
        if (TextUtils.isEmpty(searchQuery)) {
            loadLibraries(false);
        } else {
            onSearchQueryChanged(searchQuery);
        }
    }
    
    @Override
    public void detachView() {
        // CompositeDisposable.clear disposes pending queries but keeps the containers usable for
        // the next attach; the view null checks in the handlers still guard against emissions
        // already in flight.
        view = null;
        loadSubscription.clear();
        searchSubscription.clear();
    }
    
    private VideoListContract.MediaLibraryViewContract view;
    
    private void buildQuery(@Nullable String query) {
        com.squareup.sqlbrite2.QueryObservable queryObservable;
        if (TextUtils.isEmpty(query)) {
            queryObservable = database.createQuery(
                    "MediaLibrary",
                    MediaLibrary.factory.selectAll().statement);
        } else {
            // The trimmed lowercase text is passed twice because the search statement takes two
            // arguments; for example "  Keynote " becomes "keynote" for both.
            String normalizedQuery = query.toLowerCase().trim();
            final SqlDelightStatement sqlQuery = MediaLibrary.factory.searchByTitle(normalizedQuery,
                                                                                   normalizedQuery);
            queryObservable = database.createQuery("MediaLibrary", sqlQuery.statement, sqlQuery.args);
        }
        // Rebuild only when nothing is cached yet or the search text changed
        if (libraries == null || (query != null && !query.equals(searchQuery))) {
            // take(1) stops after the first query emission, so later table changes do not re-emit.
            // replay().autoConnect() runs the query on the first subscription and gives the cached
            // list to every later subscriber. For example, searchQuery "a" followed by query "ab"
            // builds a fresh pipeline, while repeating "ab" reuses the cached one.
            libraries = queryObservable.mapToList(MediaLibrary.cursorMapper)
                                             .take(1).flatMapIterable(libraries -> libraries)
                                             .map(MediaLibrary.Builder::build)
                                             .toList().toObservable()
                                             .take(1)
                                             .replay().autoConnect().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                             .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
    }
    
    public void loadLibraries(boolean forceFetch) {
        // The spinner started here is stopped by either showLibraries or showLoadError.
        view.setRefreshing(true);
        buildQuery(null);
        loadSubscription.clear();
        loadSubscription.add(libraries.subscribe(this::showLibraries, this::showLoadError));
    }
    
    private void showLibraries(@NonNull List<MediaLibrary> videoLibraries) throws Exception {
        if (view != null) {
            view.setRefreshing(false);
            view.showVideos(videoLibraries);
        }
    }
    
    private void showLoadError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable);
        if (view != null) {
            view.setRefreshing(false);
            view.onReady();
        }
    }
    
    @Override
    public void onSearchQueryChanged(@Nullable String query) {
        // buildQuery runs before searchQuery is updated, so its change check compares the new text
        // with the previous one.
        buildQuery(query);
        searchQuery = query;
        searchSubscription.clear();
        searchSubscription.add(libraries.subscribe(this::showSearchResults, this::showSearchError));
    }
    
    private void showSearchResults(@NonNull List<MediaLibrary> libraries) throws Exception {
        if (view != null) {
            view.setRefreshing(false);
            view.showVideos(libraries);
        }
    }
    
    /**
     * Unlike showLoadError, this handler leaves the refreshing indicator as it was.
     */
    private void showSearchError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable);
        if (view != null) {
            view.onReady();
        }
    }
}
