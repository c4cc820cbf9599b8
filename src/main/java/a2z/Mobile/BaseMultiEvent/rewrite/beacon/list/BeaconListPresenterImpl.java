/*
 * Loads every beacon message log, pairs each log with its message, drops pairs with beacon id -1,
 * and sorts the pairs newest first. The result is passed to the attached view. The query pipeline
 * is built once and replayed, so a reload or a search reuses the first result instead of querying
 * again. attachView chooses between a full load and rerunning the last search. detachView drops
 * the view and cancels both the load and the search subscriptions. Callbacks run on the main
 * thread and check for a null view, because the view is absent between detach and attach.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon.list;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

class BeaconListPresenterImpl implements BeaconListContract.BeaconListPresenter {

    private final com.squareup.sqlbrite2.BriteDatabase   repository;
    private       BeaconListContract.BeaconListView view;
    /**
     * Starts as an empty disposable so the first dispose in loadBeacons is a harmless no-op and
     * needs no null check.
     */
    private       io.reactivex.disposables.Disposable   loadDisposable = io.reactivex.disposables.Disposables.empty();
    /**
     * Counts the items delivered by the current load; it is reset at each load and read on
     * completion to decide on the empty state.
     */
    private int count;

    /**
     * Null until the first fetchBeaconLogs call, then cached for the presenter's lifetime and
     * shared by loading and search.
     */
    private Observable<List<Pair<BeaconMessageLog, BeaconMessage>>> beaconLogs;

    /**
     * Holds only the search subscription; it is cleared before each new search and on detach.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions;

    /**
     * Remembers the last query across detach and attach, so attachView can rerun the search
     * instead of a full load.
     */
    private String searchQuery;

    BeaconListPresenterImpl(com.squareup.sqlbrite2.BriteDatabase repository) {
        this.repository = repository;
        beaconLogs = null;
        subscriptions = DisposableUtils.reuseOrCreate(subscriptions);
    }

    /**
     * Must be called while a view is attached, because setLoading is called here without a null
     * check. Disposing the previous subscription first means only the newest load delivers
     * results.
     */
    public void loadBeacons(boolean doSwipeRefresh) {
        resetCount();
        view.setLoading(true);
        fetchBeaconLogs();
        loadDisposable.dispose();
        loadDisposable = beaconLogs.subscribe(this::onBeaconsLoaded,
                error -> timber.log.Timber.e(error),
                this::notifyIfEmpty);
    }

    private void onBeaconsLoaded(List<Pair<BeaconMessageLog, BeaconMessage>> items)
            throws Exception {
        addCount(items.size());
        if (view != null) {
            view.setLoading(false);
            view.showBeacons(items);
        }
    }

    /**
     * Runs on completion, not on error. Example: the single emission is an empty list, so count
     * stays 0, showBeacons receives the empty list, and then showEmpty is called.
     */
    private void notifyIfEmpty() throws Exception {
        if (getCount() == 0 && view != null) {
            view.showEmpty();
        }
    }

    @Override
    public void search(String query) {
        searchQuery = query;
        // Example: the query "  Hello " becomes "hello". An empty query matches every pair,
        // because contains("") is always true.
        String searchString = query.toLowerCase().trim();
        subscriptions.clear();
        // Flattens the replayed list, keeps pairs whose message string, notification string or
        // notification title contains the text case-insensitively, and collects the matches back
        // into one list. That list is delivered even when it is empty.
        subscriptions.add(beaconLogs
                .debounce(100, TimeUnit.MILLISECONDS)
                .flatMapIterable(m -> m)
                .filter(pair -> pair.second.getMessageString().toLowerCase().contains(searchString) ||
                                pair.second.getNotificationString().toLowerCase().contains(searchString) ||
                                pair.second.getNotificationTitle().toLowerCase().contains(searchString))
                .toList()
                .subscribe(this::onSearchResults, timber.log.Timber::e));
    }

    private void onSearchResults(List<Pair<BeaconMessageLog, BeaconMessage>> items)
            throws Exception {
        if (view != null) {
            view.setLoading(false);
            view.showBeacons(items);
        }
    }

    @Override
    public void attachView(BeaconListContract.BeaconListView view, Bundle arguments) {
        this.view = view;
        if (TextUtils.isEmpty(searchQuery)) {
            loadBeacons(false);
        }
        else {
            search(searchQuery);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
        subscriptions.clear();
        loadDisposable.dispose();
    }

    // Pairs every log with its message, newest first, and shares the result
    private void fetchBeaconLogs() {
        if (beaconLogs == null) {
            beaconLogs = repository
                    .createQuery("BeaconMessageLog", BeaconMessageLog.factory.selectAll().statement)
                    .mapToList(BeaconMessageLog.cursorMapper)
                    .take(1)
                    .flatMapIterable(m -> m)
                    .flatMap(this::fetchMessage)
                    .filter(BeaconListPresenterImpl::isValid)
                    .toSortedList((left, right) -> {
                        // Right is compared before left, so larger timestamps come first. Example:
                        // entries "200" and "100" sort as 200, then 100.
                        return Long.compare(Long.parseLong(right.first.getDateTimeEntered()),
                                Long.parseLong(left.first.getDateTimeEntered()));
                    })
                    .toObservable()
                    .take(1)
                    .replay()
                    .autoConnect()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
    }

    private ObservableSource<Pair<BeaconMessageLog, BeaconMessage>> fetchMessage(
            BeaconMessageLog log) throws Exception {
        // Looks up the message for the log's message id, using BeaconMessage.empty() when no row
        // matches. take(1) completes this inner stream; without it the flatMap above would never
        // finish.
        SqlDelightStatement query = BeaconMessage.factory.selectByMessageId(log.getMessageId());
        return repository
                .createQuery("BeaconMessage", query.statement, query.args)
                .mapToOneOrDefault(BeaconMessage.cursorMapper, BeaconMessage.empty())
                .take(1)
                .map(message -> combine(log, message));
    }

    private static Pair<BeaconMessageLog, BeaconMessage> combine(BeaconMessageLog log,
                                                              BeaconMessage message)
            throws Exception {
        return new Pair<>(log, message);
    }

    private static boolean isValid(Pair<BeaconMessageLog, BeaconMessage> pair)
            throws Exception {
        // Pairs whose message reports beacon id -1 are dropped from the list.
        return pair.second.getBeaconId() != -1;
    }

    private void resetCount() {
        this.count = 0;
    }

    private void addCount(int toAdd) {
        this.count += toAdd;
    }

    private int getCount() {
        return count;
    }
}
