package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.squareup.b.b_2;
import com.squareup.c.d;

import io.reactivex.l;

import java.util.List;

class MediaLibraryPresenter implements VideoListContract.MediaLibraryPresenterContract {
    
    private final b_2 database;
    private l<List<MediaLibrary>> libraries;
    
    private io.reactivex.b.a_2 loadSubscription;
    private io.reactivex.b.a_2 searchSubscription;
    
    /* Used to check search state when attached */
    private String searchQuery;
    
    MediaLibraryPresenter(b_2 database) {
        this.database = database;
        libraries = null;
        searchSubscription = DisposableUtils.reuseOrCreate(searchSubscription);
        loadSubscription = DisposableUtils.reuseOrCreate(loadSubscription);
    }
    
    @Override
    public void attachView(VideoListContract.MediaLibraryViewContract view, Bundle savedState) {
        this.view = view;
        if (TextUtils.isEmpty(searchQuery)) {
            loadLibraries(false);
        } else {
            onSearchQueryChanged(searchQuery);
        }
    }
    
    @Override
    public void detachView() {
        view = null;
        loadSubscription.b();
        searchSubscription.b();
    }
    
    private VideoListContract.MediaLibraryViewContract view;
    
    private void buildQuery(@Nullable String query) {
        com.squareup.b.c_2 queryObservable;
        if (TextUtils.isEmpty(query)) {
            queryObservable = database.a(
                    "MediaLibrary",
                    MediaLibrary.FACTORY.selectAll().a);
        } else {
            String normalizedQuery = query.toLowerCase().trim();
            final d sqlQuery = MediaLibrary.FACTORY.search(normalizedQuery,
                                                                                   normalizedQuery);
            queryObservable = database.a("MediaLibrary", sqlQuery.a, sqlQuery.b);
        }
        // Rebuild only when nothing is cached yet or the search text changed
        if (libraries == null || (query != null && !query.equals(searchQuery))) {
            libraries = queryObservable.b(MediaLibrary.cursorMapper)
                                             .take(1).flatMapIterable(libraries -> libraries)
                                             .map(MediaLibrary.Builder::build)
                                             .toList().b()
                                             .take(1)
                                             .replay().b().observeOn(io.reactivex.a.b.a_2.a())
                                             .subscribeOn(io.reactivex.h.a_2.b());
        }
    }
    
    public void loadLibraries(boolean forceFetch) {
        view.setRefreshing(true);
        buildQuery((String) null);
        loadSubscription.b();
        loadSubscription.a(libraries.subscribe(this::showLibraries, this::showLoadError));
    }
    
    private void showLibraries(@NonNull List<MediaLibrary> videoLibraries) throws Exception {
        if (view != null) {
            view.setRefreshing(false);
            view.showVideos(videoLibraries);
        }
    }
    
    private void showLoadError(Throwable throwable) throws Exception {
        c.a.a_2.d(throwable);
        if (view != null) {
            view.onReady();
        }
    }
    
    @Override
    public void onSearchQueryChanged(@Nullable String query) {
        buildQuery(query);
        searchQuery = query;
        searchSubscription.b();
        searchSubscription.a(libraries.subscribe(this::showSearchResults, this::showSearchError));
    }
    
    private void showSearchResults(@NonNull List<MediaLibrary> libraries) throws Exception {
        if (view != null) {
            view.setRefreshing(false);
            view.showVideos(libraries);
        }
    }
    
    private void showSearchError(Throwable throwable) throws Exception {
        c.a.a_2.d(throwable);
        if (view != null) {
            view.onReady();
        }
    }
}
