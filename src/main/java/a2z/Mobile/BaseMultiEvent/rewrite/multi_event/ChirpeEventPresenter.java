/*
 * Loads the event list from the network, merges it into a local "chirpeevents" table, and serves
 * each tab, search and launch from reactive queries on that table. The constructor starts one
 * shared load: two API calls are zipped, synced into the database, and replayed through
 * eventsSubject. attachView must run before onSearch and onTabSelected, because both read
 * arguments or the view. Each user action clears the shared CompositeDisposable before it
 * subscribes, so only the latest tab or search stream stays live. Writes for favourite, download
 * and launch state go through the same BriteDatabase, so open queries on the table emit again.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.RootWrapper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.EventModel;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AdManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.InterfaceManager;
import a2z.Mobile.BaseMultiEvent.utils.CacheUtils;
import a2z.Mobile.BaseMultiEvent.utils.DateFormatter;
import a2z.Mobile.BaseMultiEvent.utils.TextHelper;
import a2z.Mobile.Event2410.R;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class ChirpeEventPresenter implements EventContract.EventPresenter {
    /**
     * Resolves to "EventID = ?", and the update methods bind the event id string to the
     * placeholder; Locale.US keeps the formatting independent of the device locale.
     */
    private final static String eventIdWhere = String.format(Locale.US, "%s = ?", "EventID");
    private A2ZExpoService api;
    private com.squareup.sqlbrite2.BriteDatabase database;
    private DataSyncManager repository;
    /**
     * Holds the result of the startup load and replays it to late subscribers; emptyOrEvents falls
     * back to it while the table is still empty.
     */
    private io.reactivex.subjects.ReplaySubject<List<ChirpeEvent>> eventsSubject;
    private Observable<List<ChirpeEvent>> allEventsObservable;
    private Observable<List<ChirpeEvent>> defaultEventsObservable;
    private Observable<List<ChirpeEvent>> localEventsObservable;
    private Observable<List<ChirpeEvent>> recentEventsObservable;
    private Observable<List<String>> suggestionsObservable;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private AnalyticsManager analytics;
    private EventContract.EventView view;
    /**
     * Set by fallbackEvents after a network failure and by syncEvents after a committed sync;
     * while it is true, syncEvents leaves the table as it is.
     */
    private boolean offlineMode;
    private File cacheFile;
    private Bundle arguments;
    private boolean endReached;
    private SQLiteOpenHelper databaseHelper;
    private boolean initialized;
    /**
     * add appends each selected tab id at the tail, and peek reads the head, so the head is the
     * first tab ever recorded.
     */
    private Deque<Integer> tabHistory;

    ChirpeEventPresenter(A2ZExpoService api, com.squareup.sqlbrite2.BriteDatabase database, SQLiteOpenHelper helper, AnalyticsManager analytics, DataSyncManager manager, File cacheFile) {
        this.api = api;
        this.database = database;
        this.analytics = analytics;
        this.repository = manager;
        this.cacheFile = cacheFile;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.offlineMode = false;
        this.endReached = false;
        this.initialized = false;

        this.databaseHelper = helper;
        this.tabHistory = new ArrayDeque<>();

        // Subscribing here starts the network load at construction time, so the data may already
        // be in flight before any view attaches.
        this.eventsSubject = io.reactivex.subjects.ReplaySubject.create();
        loadEvents(false).observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(eventsSubject);
    }

    @Override
    public void attachView(EventContract.EventView view, Bundle arguments) {
        this.view = view;
        // Copies the bundle so later changes by the caller do not affect search flags; a null
        // bundle fails on the containsKey call that follows.
        this.arguments = new Bundle(arguments);
        if(arguments.containsKey("current_tab")) {
            // Restores the tab saved in the bundle, which makes the view's first list come from
            // this call.
            onTabSelected(arguments.getInt("current_tab"));
        }
    }

    @Override
    public void detachView() {
        // Clearing first stops pending callbacks that would otherwise reach a view that is null
        // after the next line.
        this.disposables.clear();
        this.view = null;
    }

    /**
     * Caches one replayed analytics stream, so repeated recommended-tab selections reuse the first
     * result unless refresh is true.
     */
    private Observable<List<String>> getSuggestions(boolean refresh) {
        if (refresh) {
            suggestionsObservable = null;
        }

        if (suggestionsObservable == null) {
            suggestionsObservable = analytics.getEvents()
            .replay()
            .autoConnect();
        }
        return suggestionsObservable;
    }

    private Observable<List<ChirpeEvent>> loadEvents(boolean refresh) {

        if(refresh) {
            allEventsObservable = null;
        }

        if (allEventsObservable == null) {

            final Set<String> eventIDs = CacheUtils.readIds(cacheFile);
            String cachedIds = TextUtils.join(",", eventIDs);

            // With no cached ids the join yields an empty string, so a lone comma is sent to keep
            // the id parameter non-empty.
            if (cachedIds == null || TextUtils.isEmpty(cachedIds)) {
                cachedIds = ",";
            }

            // all events and the cached ones from the network, then synced into the database
            allEventsObservable = Observable.zip(
                    api.getAllChirpeEvents(),
                    api.getChirpeEvent(cachedIds),
                    ChirpeEventPresenter::combineEvents)
                    .onErrorReturn(this::fallbackEvents)
                    .flatMap(events -> syncEvents(eventIDs, events))
                    .replay()
                    .autoConnect();
        }

        return allEventsObservable;
    }

    /**
     * Appends all-events records to the list of records fetched by cached id and returns that same
     * list, so cached-id events come first and an event in both responses appears twice.
     */
    private static List combineEvents(RootWrapper chirpeEvents, RootWrapper chirpeIDEvents) throws Exception {
        final List<ChirpeEvent> list = (List) chirpeIDEvents.root.data.records;
        list.addAll((Collection) chirpeEvents.root.data.records);
        return list;
    }

    /**
     * Reads the current table synchronously with blockingFirst and sets offlineMode, so the
     * syncEvents call that follows skips the rewrite and only returns the stored rows.
     */
    private List fallbackEvents(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable);
        offlineMode = true;
        return database.createQuery("chirpeevents", ChirpeEvent.factory.selectAll().statement)
                .mapToList(ChirpeEvent.cursorMapper).blockingFirst();
    }

    private ObservableSource<List<ChirpeEvent>> syncEvents(Set<String> eventIDs, List<ChirpeEvent> events) throws Exception {

        // Both snapshots are read before the DELETE so that per-device flags (favourite, last
        // launch, downloaded) can be carried over to the rewritten rows.
        if (!offlineMode) {
            // Cache
            List<ChirpeEvent> databaseEvents = new ArrayList<>();
            List<ChirpeEvent> remoteEvents = new ArrayList<>();

            try (Cursor cursor = database.query(ChirpeEvent.factory.selectDownloaded().statement)) {
                while (cursor.moveToNext()) {
                    remoteEvents.add(ChirpeEvent.listMapper.map(cursor));
                }
            }

            try (Cursor dbCursor = database.query(ChirpeEvent.factory.selectAll().statement)) {
                while(dbCursor.moveToNext()) {
                    databaseEvents.add(ChirpeEvent.listMapper.map(dbCursor));
                }
            }

            com.squareup.sqlbrite2.BriteDatabase.Transaction transaction = database.newTransaction();

            try {
                // The delete and all inserts share one transaction: if any step throws, close runs
                // without markSuccessful, the rows are rolled back, and the error goes to the Rx
                // chain.
                database.execute("DELETE FROM chirpeevents");

                for(int i = 0; i < events.size(); i++) {
                    ChirpeEvent current = events.get(i);
                    // Matching uses ChirpeEvent equality; for a match the server fields are kept
                    // and the three local flags are copied from the stored row, with both dates
                    // reformatted from M/d/yyyy to yyyy-MM-dd.
                    if(databaseEvents.contains(current)) { // exists in database
                        int databaseIndex = databaseEvents.indexOf(current);
                        // CONFLICT_REPLACE lets a later insert with a conflicting key overwrite
                        // the earlier row, for example the second copy of an event that
                        // combineEvents put in the list twice.
                        database.insert("chirpeevents", ChirpeEvent.factory.toValues(current)
                                .setStartDate(DateFormatter.reformat(DateFormatter.parse(events.get(i).getStartDate(), "M/d/yyyy"), "yyyy-MM-dd"))
                                .setEndDate(DateFormatter.reformat(DateFormatter.parse(events.get(i).getEndDate(), "M/d/yyyy"), "yyyy-MM-dd"))
                                .setFavorited(databaseEvents.get(databaseIndex).isFavorited())
                                .setLastLaunch(databaseEvents.get(databaseIndex).getLastLaunch())
                                .setDownloaded(databaseEvents.get(databaseIndex).isDownloaded())
                                .getValues(), SQLiteDatabase.CONFLICT_REPLACE);
                    } else { // not in database
                        // A new event starts unfavourited with a fixed early launch date, and is
                        // marked downloaded only when its id appears in the cache file read by
                        // loadEvents.
                        database.insert("chirpeevents", ChirpeEvent.factory.toValues(current)
                                .setStartDate(DateFormatter.reformat(DateFormatter.parse(events.get(i).getStartDate(), "M/d/yyyy"), "yyyy-MM-dd"))
                                .setEndDate(DateFormatter.reformat(DateFormatter.parse(events.get(i).getEndDate(), "M/d/yyyy"), "yyyy-MM-dd"))
                                .setFavorited(false)
                                .setLastLaunch(new GregorianCalendar(1970, 1, 1))
                                .setDownloaded(eventIDs.contains(String.valueOf(current.getEventId())))
                                .getValues(), SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }

                // Re-inserts downloaded events that the server response no longer contains, so a
                // downloaded event is kept in the table even when the server omits it.
                for(int i = 0; i < remoteEvents.size(); i++) { // takes only remote events that are not in the database yet, if online
                    com.squareup.sqldelight.SqlDelightStatement params = ChirpeEvent.factory.selectById(remoteEvents.get(i).getEventId());
                    try(Cursor cursor = database.query(params.statement, params.args)) {
                        if (!cursor.moveToFirst()) {
                            ChirpeEvent value = remoteEvents.get(i);
                            ContentValues values = ChirpeEvent.factory.toValues(value).getValues();
                            database.insert("chirpeevents", values);
                        }
                    }
                }

                transaction.markSuccessful();
                // After a committed sync the flag is set, so a later run of this method, such as
                // an uncached reload, returns the table without writing.
                offlineMode = true;
            } finally {
                if (transaction != null) {
                    transaction.close();
                }
            }
        }

        // -111 matches neither -112 nor nav_recent, so this reaches the default branch: all rows,
        // or eventsSubject while the table is empty.
        return getEventsForTab(-111);
    }

    /**
     * Each query is built once and cached; sqlbrite re-runs it whenever "chirpeevents" changes
     * through this BriteDatabase, so subscribers receive fresh lists without asking again.
     */
    private Observable<List<ChirpeEvent>> getEventsForTab(int id) {
        switch(id) {
            case -112:
                if (localEventsObservable == null) {
                    localEventsObservable = this.database.createQuery("chirpeevents",
                            ChirpeEvent.factory.selectDownloaded().statement).mapToList(ChirpeEvent.cursorMapper);
                }
                return localEventsObservable;

            case R.id.nav_recent:
                if (recentEventsObservable == null) {
                    recentEventsObservable = this.database.createQuery("chirpeevents",
                            ChirpeEvent.factory.selectRecentlyLaunched().statement).mapToList(ChirpeEvent.cursorMapper);
                }
                return recentEventsObservable;

            default:
                if (defaultEventsObservable == null) {
                    defaultEventsObservable = this.database.createQuery("chirpeevents",
                            ChirpeEvent.factory.selectAll().statement).mapToList(ChirpeEvent.cursorMapper)
                            .flatMap(this::emptyOrEvents);
                }
                return defaultEventsObservable;
        }
    }

    private ObservableSource<List<ChirpeEvent>> emptyOrEvents(List<ChirpeEvent> results) throws Exception{
        // An empty table means the sync has not written yet, so the list waits on the startup load
        // instead of showing nothing.
        return results.isEmpty() ? eventsSubject : Observable.just(results);
    }

    @Override
    public void onSearch(String searchQuery) {
        // Lowercasing with the default locale makes the query match in a way that does not depend
        // on case; the same term is bound to each of the eight parameters below.
        final String query = searchQuery.trim().toLowerCase(Locale.getDefault());

        // Clearing cancels the current tab stream as well as the previous search, so only results
        // for this query reach the view.
        disposables.clear();
        com.squareup.sqldelight.SqlDelightStatement params;

        // The shortcut_intent flag from attachView switches to the premium search statement.
        if (arguments.getBoolean("shortcut_intent", false)) {
            params = ChirpeEvent.factory.searchPremium(query, query, query, query, query, query, query, query);
        } else {
            params = ChirpeEvent.factory.search(query, query, query, query, query, query, query, query);
        }

        disposables.add(database.createQuery("chirpeevents", params.statement, params.args)
                .mapToList(ChirpeEvent.cursorMapper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showResults, timber.log.Timber::e));
    }

    private void showResults(List<ChirpeEvent> events) throws Exception {
        view.updateEvents(events);
    }

    @Override
    public void onTabSelected(int id) {
        tabHistory.add(id);
        // -111 is the favourites tab, and its rows are read by the selectFavorited statement.
        if (id == -111) {
            view.showLoading();
            disposables.clear();
            disposables.add(database.createQuery("chirpeevents",
                    ChirpeEvent.factory.selectFavorited().statement)
                    .mapToList(ChirpeEvent.cursorMapper)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleEventsUpdate, timber.log.Timber::e));

        } else if (id == R.id.nav_recommended) {
            view.clearEvents();
            disposables.clear();
            view.setRefreshing(true);
            // The chain runs from analytics event ids to one API call for those ids and then to
            // the records list; any failure reaches showRecommendedError instead of leaving the
            // spinner on.
            disposables.add(getSuggestions(false)
                    .flatMap(this::fetchEventsById)
                    .map(ChirpeEventPresenter::extractEventList)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(events -> showRecommended(events), this::showRecommendedError));
        } else {
            view.clearEvents();
            disposables.clear();
            view.setRefreshing(true);
            // The id selects a cached table query in getEventsForTab, so local (-112), recent and
            // all-events tabs keep updating while subscribed.
            disposables.add(getEventsForTab(id)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(events -> showTabEvents(id, events), timber.log.Timber::e));
        }
    }

    private void handleEventsUpdate(List<ChirpeEvent> events) throws Exception {
        // setLoading(true) is passed only when favourites exist; an empty result passes false and
        // shows nothing.
        if(events.size() > 0) {
            view.setLoading(true);
            view.showEvents(events);
        }
        else {
            view.setLoading(false);
        }
    }

    private ObservableSource<RootWrapper<List<ChirpeEvent>>> fetchEventsById(List<String> eventIds) throws Exception {
        // The ids are joined with commas into the single form the API takes.
        return api.getChirpeEvent(TextUtils.join(",", eventIds));
    }

    private static List extractEventList(RootWrapper rootWrapper) throws Exception {
        return (List) rootWrapper.root.data.records;
    }

    private void showRecommended(List<ChirpeEvent> list) throws Exception {
        // Both branches still pass the list to showEventsForTab, so an empty result clears the tab
        // as well as showing the empty state.
        if (list.size() == 0) {
            view.showEmptyState();
        }
        else {
            view.showResultCount(list.size());
        }
        view.showEventsForTab(list, false, R.id.nav_recommended);
        view.setRefreshing(false);
    }

    private void showRecommendedError(Throwable e) throws Exception {
        timber.log.Timber.e(e);
        // On failure the tab is cleared with an empty list and refresh is stopped, so the spinner
        // does not stay on.
        view.showEventsForTab(new ArrayList<>(), false, R.id.nav_recommended);
        view.setRefreshing(false);
    }

    private void showTabEvents(int id, List<ChirpeEvent> events) throws Exception {
        // Only a tab id equal to the head of tabHistory (the first tab recorded) gets
        // updateEvents; any other id gets a full showEventsForTab with endReached.
        if (!tabHistory.isEmpty() && tabHistory.peek() == id) {
            view.updateEvents(events);
        } else {
            view.showEventsForTab(events, endReached, id);
        }
        view.setRefreshing(false);
    }

    public void setDownloaded(ChirpeEvent event, boolean downloaded) {

        // create event values
        ContentValues values = new ContentValues();
        // Writing through the BriteDatabase makes the open table queries emit again, so the
        // affected list redraws.
        values.put("Downloaded", downloaded);

        // execute query
        database.update("chirpeevents", values, eventIdWhere, String.valueOf(event.getEventId()));
    }

    public void markLaunched(ChirpeEvent event) {

        // create event values
        ContentValues values = new ContentValues();
        // Stores the launch time in epoch milliseconds.
        values.put("LastLaunch", System.currentTimeMillis());

        // execute query
        database.update("chirpeevents", values, eventIdWhere, String.valueOf(event.getEventId()));
        // update launch count
        EventModel.LaunchCountUpdate updateQuery = new EventModel.LaunchCountUpdate(database.getWritableDatabase());
        updateQuery.bindEventId(event.getEventId());
        updateQuery.program.executeUpdateDelete();
    }
    @Override
    public void onFavoriteChanged(ChirpeEvent event, boolean favorited) {

        // create event values
        ContentValues values = new ContentValues();
        values.put("Favorited", favorited);

        // execute query
        database.update("chirpeevents", values, eventIdWhere, String.valueOf(event.getEventId()));
    }

    @Override
    public void onEventLaunch(ChirpeEvent event, String source) {
        // download and sync
        String eventId = String.valueOf(event.getEventId());
        // Order matters: sync the event, check the portrait splash image URL, zero the splash
        // duration if it is not reachable, copy the app's ads flag, then check the event URL; the
        // last result reaches the view.
        disposables.add(repository.syncEventWithEvent(eventId, true, event)
                .flatMap(eventMessage -> fetchSplash(eventId, eventMessage))
                .map(ChirpeEventPresenter::applySplashVisibility)
                .doOnNext(ChirpeEventPresenter::applyAdsEnabled)
                .flatMap(hasSplashImages -> fetchEventDetails(event, hasSplashImages))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(hasEventDetails -> onEventLaunched(event, source, hasEventDetails),
                        error -> onLaunchError(event, error)));
    }

    private ObservableSource<Boolean> fetchSplash(String eventId, String event) throws Exception {
        // The sync result is not used; only whether the image URL answers decides the Boolean.
        return repository.checkServerReachable(InterfaceManager.getInstance().buildImageUrlWithSuffix(eventId, "Splash", "-portrait"));
    }

    private static Boolean applySplashVisibility(Boolean hasSplash) throws Exception {
        if (!hasSplash) {
            // With no reachable splash image the splash duration becomes zero, so nothing is shown
            // in its place.
            AppSettingsManager.getInstance().setSplashDuration(0.0);
        }
        return hasSplash;
    }

    private static void applyAdsEnabled(Boolean unused) throws Exception {
        // The Boolean is ignored; this step only copies the application-wide ads flag into
        // AdManager.
        AdManager.getInstance().setAdsEnabled(A2zApplication.getInstance().isAdsEnabled());
    }

    private ObservableSource<Boolean> fetchEventDetails(ChirpeEvent event, Boolean unused) throws Exception {
        return repository.checkServerReachable(event.getUrl());
    }

    private void onEventLaunched(ChirpeEvent event, String source, Boolean hasEventDetails) throws Exception {
        // track
        Answers.getInstance().logCustom(new CustomEvent("EventLaunch")
                .putCustomAttribute("eventid", String.valueOf(event.getEventId()))
                .putCustomAttribute("Source", source));
        // launch
        setDownloaded(event, true);
        markLaunched(event);
        view.showEventLaunched(event, hasEventDetails);
    }

    private void onLaunchError(ChirpeEvent event, Throwable error) throws Exception {
        timber.log.Timber.e(error);
        // A failed launch clears the downloaded flag, so the event is not shown as downloaded.
        setDownloaded(event, false);
        view.showEventError(event);
    }

    @Override
    public void onDestroy() {
        // Unlike detachView this keeps the view reference.
        disposables.clear();
    }

    @Override
    public void onSearchQuery(CharSequence s) {
        // Only a positive parsed id starts a lookup; other input does nothing, and earlier
        // subscriptions are not cleared.
        int markedId = TextHelper.parseMarkedId(s.toString().trim());

        if (markedId > 0) {
            com.squareup.sqldelight.SqlDelightStatement params = ChirpeEvent.factory.selectById(markedId);
            // take(1) stops after the first result, because the table query would otherwise emit
            // on every later write; a missing row maps to ChirpeEvent.empty().
            disposables.add(database.createQuery("chirpeevents", params.statement, params.args)
                    .mapToOneOrDefault(ChirpeEvent.cursorMapper, ChirpeEvent.empty())
                    .take(1)
                    .flatMap(event -> resolveEvent(markedId, event))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleEasterEgg, timber.log.Timber::d));
        }
    }

    private ObservableSource<ChirpeEvent> resolveEvent(int markedId, ChirpeEvent event) throws Exception {
        // An event not found locally is fetched from the API; a failed request, including one that
        // throws in extractFirstEvent on an empty records list, becomes an empty event.
        return event.isUnsaved()
                ? api.getChirpeEvent(String.valueOf(markedId))
                .map(ChirpeEventPresenter::extractFirstEvent)
                .onErrorReturnItem(ChirpeEvent.empty())
                : Observable.just(event);
    }

    private static ChirpeEvent extractFirstEvent(RootWrapper rootWrapper) throws Exception {
        return (ChirpeEvent) ((List) rootWrapper.root.data.records).get(0);
    }

    private void handleEasterEgg(ChirpeEvent event) throws Exception {
        // Empty events from either path are dropped here, so only an event that was found opens
        // with the "easter_egg" source tag.
        if (!event.isUnsaved()) view.showEventSource(event, "easter_egg");
    }
}
