package a2z.Mobile.BaseMultiEvent.rewrite.beacon.list;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;

import android.os.Bundle;
import android.support.v4.e.j;
import android.text.TextUtils;

import com.squareup.c.d;

import io.reactivex.l;
import io.reactivex.p;

import java.util.List;
import java.util.concurrent.TimeUnit;

class BeaconListPresenterImpl implements BeaconListContract.BeaconListPresenter {

    private final com.squareup.b.b_2   repository;
    private       BeaconListContract.BeaconListView view;
    private       io.reactivex.b.b_2   loadDisposable = io.reactivex.b.c_2.a();
    private int count;

    private l<List<j<BeaconMessageLog, BeaconMessage>>> beaconLogs;

    private io.reactivex.b.a_2 subscriptions;

    private String searchQuery;

    BeaconListPresenterImpl(com.squareup.b.b_2 repository) {
        this.repository = repository;
        beaconLogs = null;
        subscriptions = DisposableUtils.reuseOrCreate(subscriptions);
    }

    public void loadBeacons(boolean doSwipeRefresh) {
        resetCount();
        view.setLoading(true);
        fetchBeaconLogs();
        loadDisposable = beaconLogs.subscribe(this::onBeaconsLoaded,
                error -> c.a.a_2.d(error),
                this::notifyIfEmpty);
    }

    private void onBeaconsLoaded(List<j<BeaconMessageLog, BeaconMessage>> items)
            throws Exception {
        addCount(items.size());
        if (view != null) {
            view.setLoading(false);
            view.showBeacons(items);
        }
    }

    private void notifyIfEmpty() throws Exception {
        if (getCount() == 0) {
            view.showEmpty();
        }
    }

    @Override
    public void search(String query) {
        searchQuery = query;
        String searchString = query.toLowerCase().trim();
        subscriptions.b();
        subscriptions.a(beaconLogs
                .debounce(100, TimeUnit.MILLISECONDS)
                .flatMapIterable(m -> m)
                .filter(pair -> pair.b.getTitle().toLowerCase().contains(searchString) ||
                                pair.b.getSubtitle().toLowerCase().contains(searchString) ||
                                pair.b.getType().toLowerCase().contains(searchString))
                .toList()
                .a(this::onSearchResults, c.a.a_2::d));
    }

    private void onSearchResults(List<j<BeaconMessageLog, BeaconMessage>> items)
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
        subscriptions.b();
    }

    // Pairs every log with its message, newest first, and shares the result
    private void fetchBeaconLogs() {
        if (beaconLogs == null) {
            beaconLogs = repository
                    .a("BeaconMessageLog", BeaconMessageLog.factory.selectAll().a)
                    .b(BeaconMessageLog.cursorMapper)
                    .take(1)
                    .flatMapIterable(m -> m)
                    .flatMap(this::fetchMessage)
                    .filter(BeaconListPresenterImpl::isValid)
                    .toSortedList((left, right) -> {
                        return Long.parseLong(left.a.getDateTimeEntered())
                                < Long.parseLong(right.a.getDateTimeEntered()) ? 1 : -1;
                    })
                    .b()
                    .take(1)
                    .replay()
                    .b()
                    .observeOn(io.reactivex.a.b.a_2.a())
                    .subscribeOn(io.reactivex.h.a_2.b());
        }
    }

    private p<j<BeaconMessageLog, BeaconMessage>> fetchMessage(
            BeaconMessageLog log) throws Exception {
        d query = BeaconMessage.factory.selectById(log.getMessageId());
        return repository
                .a("BeaconMessage", query.a, query.b)
                .a(BeaconMessage.cursorMapper, BeaconMessage.empty())
                .take(1)
                .map(message -> combine(log, message));
    }

    private static j<BeaconMessageLog, BeaconMessage> combine(BeaconMessageLog log,
                                                              BeaconMessage message)
            throws Exception {
        return new j<>(log, message);
    }

    private static boolean isValid(j<BeaconMessageLog, BeaconMessage> pair)
            throws Exception {
        return pair.b.getSortOrder() != -1;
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
