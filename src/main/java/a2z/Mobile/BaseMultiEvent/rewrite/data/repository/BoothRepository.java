/*
 * Serves booth data for one event from that event's local database as RxJava streams, and keeps an
 * in-memory list of booth/flag pairs. Paged loads add to that list, and toggles edit it in place.
 * Each public load opens the database through DatabaseManager; if opening throws IOException, it
 * logs the error and emits a single empty booth or empty list instead of failing. Paged loads use
 * the cached list when it already covers the request and otherwise fetch and append the next page.
 * clear resets the cache between listings, and init must run before getInstance returns anything
 * but null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.repository;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ExhibitorCategory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.util.Pair;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BoothRepository {

    private final A2ZExpoService service;
    private final AppSettingsManager appSettingsManager;
    private final Context context;
    /**
     * Pages fetched so far, in load order, each turned into a pair by Booth.Builder::toPair; read
     * by loadPage and edited by updateEntry and toggleBooth, and emptied only by clear.
     */
    private List<Pair<Booth, Boolean>> boothEntries;
    /**
     * Set after each fetched page to whether the cache size equals the requested page size; reset
     * by clear.
     */
    private boolean endReached;

    private static BoothRepository instance;

    /**
     * Only the first call creates the instance, and later calls are ignored even with different
     * arguments; the application context is kept so the singleton does not hold on to an activity.
     */
    public static void init(A2ZExpoService service, AppSettingsManager appSettingsManager, Context context) {
        if (instance == null) {
            instance = new BoothRepository(service, appSettingsManager, context.getApplicationContext());
        }
    }

    /**
     * Returns null until init has been called.
     */
    public static BoothRepository getInstance() {
        return instance;
    }

    private BoothRepository(A2ZExpoService service, AppSettingsManager appSettingsManager, Context context) {
        this.service = service;
        this.appSettingsManager = appSettingsManager;
        this.context = context;
        this.boothEntries = new ArrayList<>();
    }

    public Observable<Booth> loadBooth(String event, int boothId) {
        try {
            BriteDatabase briteQuery = DatabaseManager.getInstance(context).openDatabase(event);
            return queryBooth(briteQuery, boothId);
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.just(Booth.empty());
        }
    }

    /**
     * The query is tied to the Booth table, so the stream emits again when that table changes;
     * when no row matches it emits Booth.empty() rather than an error.
     */
    public Observable<Booth> queryBooth(BriteDatabase briteQuery, int boothId) {
        final SqlDelightStatement query = Booth.factory.byBoothId(boothId);
        return briteQuery.createQuery("Booth", query.statement, query.args)
                .mapToOneOrDefault(Booth.cursorMapper, Booth.empty());
    }

    /**
     * currentAmount is the number of booths already shown and intendedAmount the page size.
     */
    public Observable<List<Pair<Booth, Boolean>>> loadBoothPage(String event, int currentAmount, int intendedAmount) {
        try {
            BriteDatabase briteQuery = DatabaseManager.getInstance(context).openDatabase(event);
            return loadPage(briteQuery, currentAmount, intendedAmount);
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.just(new ArrayList<>());
        }
    }

    private Observable<List<Pair<Booth, Boolean>>> loadPage(BriteDatabase briteQuery, int currentAmount, int intendedAmount) {

        // Cached entries are emitted first when they already cover the request
        if (boothEntries.size() > currentAmount || boothEntries.size() == intendedAmount) {
            // concat subscribes to the fetch only after the cached list completes, and take(1)
            // stops after the cached list, so the database is not read and the cache is not
            // appended twice. Example: with 20 cached entries, offset 20 and size 20, the check 20
            // == 20 sends the cache alone.
            return Observable.concat(Observable.just(boothEntries), fetchBoothPage(briteQuery, currentAmount, intendedAmount))
                    .take(1);
        } else {
            // Example: with 10 cached entries, offset 10 and size 20, both checks fail, so the
            // next page is read and appended.
            return fetchBoothPage(briteQuery, currentAmount, intendedAmount);
        }
    }

    private Observable<List<Pair<Booth, Boolean>>> fetchBoothPage(BriteDatabase briteQuery, int currentAmount, int pageSize) {
        final SqlDelightStatement query = Booth.factory.pagedWithVideoCount(pageSize, currentAmount);
        // take(1) turns the live query into a single read so that toList can complete; each mapped
        // row becomes a pair through Booth.Builder::toPair.
        return briteQuery.createQuery("Booth", query.statement, query.args)
                .mapToList(Booth.nestedCursorMapper)
                .take(1)
                .flatMapIterable(booths -> booths)
                .map(Booth.Builder::toPair)
                .toList()
                .toObservable()
                .doOnNext(booths -> {
                    // The page is appended, so fetching the same offset again without clear
                    // duplicates entries.
                    boothEntries.addAll(booths);
                    // Example: with pageSize 20, a first page of 20 rows makes the cache 20 and
                    // sets the flag; a second page makes the cache 40, and the flag becomes false.
                    endReached = boothEntries.size() == pageSize;
                });
    }

    /**
     * searchBy picks the query and bundle supplies its parameters; checkedElements, keyed by booth
     * id, sets each pair's flag, and results arrive on the Android main thread.
     */
    public Observable<List<Pair<Booth, Boolean>>> loadFilteredBooths(String event, int searchBy, Bundle bundle, final int pageSize, Map<Integer, MediaLibrary.Builder> checkedElements) {
        try {
            BriteDatabase briteQuery = DatabaseManager.getInstance(context).openDatabase(event);


            final QueryObservable queryObservable;
            // 300 pages through all booths; the other modes filter by category, subcategory, product category or keyword
            switch (searchBy) {
                case 300:
                    // This mode goes through the paging path, so its flags come from toPair and
                    // the cache, not from checkedElements.
                    return loadBoothPage(event, 0, pageSize)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io());

                case 301:
                    final ExhibitorCategory category = bundle.getParcelable("exhibitor_category");
                    // A sub-category id of 0 means none was chosen, so the parent product category
                    // is queried instead.
                    if (category.getSubProdCatId() == 0) {
                        final SqlDelightStatement query = Booth.factory.byProductCategory(category.getProdCatId());
                        queryObservable = briteQuery.createQuery("Booth", query.statement, query.args);
                    } else {
                        final SqlDelightStatement query = Booth.factory.bySubProductCategory(category.getSubProdCatId());
                        queryObservable = briteQuery.createQuery("Booth", query.statement, query.args);
                    }
                    break;
                case 302:
                    final SqlDelightStatement subcatQuery = Booth.factory.bySubProductCategory(bundle.getInt("subprodcatid"));
                    queryObservable = briteQuery.createQuery("Booth", subcatQuery.statement, subcatQuery.args);
                    break;
                case 303:
                    final SqlDelightStatement parentCatQuery = Booth.factory.byProductCategory(bundle.getInt("prodcatid"));
                    queryObservable = briteQuery.createQuery("Booth", parentCatQuery.statement, parentCatQuery.args);
                    break;
                case 304:
                    // The "keyword" key is used first and "search" is the fallback; the same term
                    // fills all six parameters of the search statement.
                    final String keyword = bundle.getString("keyword", bundle.getString("search"));
                    final SqlDelightStatement boothQuery = Booth.factory.search(keyword, keyword, keyword, keyword, keyword, keyword);
                    queryObservable = briteQuery.createQuery("Booth", boothQuery.statement, boothQuery.args);
                    break;
                default:
                    // Any other mode lists every booth, with no arguments.
                    queryObservable = briteQuery.createQuery("Booth", Booth.factory.all().statement);
            }

            // take(1) reads the current rows once, and subscribeOn runs that read on the io
            // scheduler.
            return queryObservable.mapToList(Booth.cursorMapper)
                    .take(1)
                    .flatMapIterable(booths -> booths)
                    .map(booth -> toBoothEntry(checkedElements, booth))
                    .toList()
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.just(new ArrayList<>());
        }
    }

    private static Pair<Booth, Boolean> toBoothEntry(Map checkedElements, Booth booth) throws Exception {
        // The booth id is the lookup key, so the flag is true only when checkedElements has a key
        // equal to that id.
        return new Pair<Booth, Boolean>(booth, checkedElements.containsKey(booth.getBoothId()));
    }

    /**
     * Call this before reloading from offset 0, so new pages are not appended to old ones.
     */
    public void clear() {
        boothEntries.clear();
        endReached = false;
    }

    public boolean updateEntry(Pair<Booth, Boolean> entryToUpdate) {
        if (boothEntries == null || boothEntries.size() == 0) {
            return false;
        }
        // indexOf uses Pair.equals, so an entry matches only when both its booth and its flag
        // equal the given ones; the match is then replaced by the given pair, and an empty cache
        // or no match returns false.
        int position = boothEntries.indexOf(entryToUpdate);
        if (position != -1) {
            boothEntries.set(position, entryToUpdate);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The cached flag is unknown, so both values are tried; a hit replaces the matching entry's
     * booth with this object and keeps its flag.
     */
    public boolean toggleBooth(Booth booth) {
        if (updateEntry(new Pair<>(booth, false))) {
            return true;
        } else if (updateEntry(new Pair<>(booth, true))) {
            return true;
        }
        return false;
    }

    /**
     * Reads the row once, with no live query, and writes it into the cache through toggleBooth;
     * returns false when no row was read or no cached entry matched.
     */
    public boolean refreshBooth(BriteDatabase briteQuery, int boothId){
        final SqlDelightStatement query = Booth.factory.byBoothId(boothId);
        Booth booth = null;

        // The last row read wins; a failed read still updates with whatever was read before
        try(Cursor cursor = briteQuery.query(query.statement, query.args)) {
            while(cursor.moveToNext()) {
                booth = Booth.listMapper.map(cursor);
            }
        } catch (Exception e) {
            return booth != null && toggleBooth(booth);
        }
        return booth != null && toggleBooth(booth);
    }
}
