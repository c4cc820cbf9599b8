/*
 * Loads an event's sessions from its local database and returns them as ParentSession lists
 * through ParentSessionTransformer, built with the caller's shouldGroup flag. Filter and search
 * loads read the current rows once. If the database cannot be opened, list loads emit one empty
 * list and loadSession completes without a value. init must run once; it keeps only the
 * application context.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.repository;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ParentSession;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.utils.ParentSessionTransformer;

import android.content.Context;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SessionRepository {

    private final Context context;

    private static SessionRepository instance;

    /**
     * Only the first call takes effect.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new SessionRepository(context.getApplicationContext());
        }
    }

    public static SessionRepository getInstance() {
        return instance;
    }

    private SessionRepository(Context context) {
        this.context = context;
    }

    /**
     * searchBy chooses the filter query, and filterId fills every one of its parameters.
     */
    public Observable<List<ParentSession>> loadSessions(String event, int searchBy, int filterId, boolean shouldGroup) {
        try {
            BriteDatabase briteQuery = DatabaseManager.getInstance(context).openDatabase(event);
            return loadSessionsFromDb(briteQuery, searchBy, filterId, shouldGroup);
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.just(new ArrayList<>());
        }
    }

    private Observable<List<ParentSession>> loadSessionsFromDb(BriteDatabase briteQuery, int searchBy, int filterId, boolean shouldGroup) {

        final QueryObservable queryObservable;
        // 334 uses the three-argument filter query; 333 and any other mode use the two-argument one
        switch (searchBy) {
            case 333:
                final SqlDelightStatement query = Session.factory.selectByFilter(filterId, filterId);
                queryObservable = briteQuery.createQuery("Session", query.statement, query.args);
            break;
            case 334:
                final SqlDelightStatement pquery = Session.factory.selectParentsByFilter(filterId, filterId, filterId);
                queryObservable = briteQuery.createQuery("Session", pquery.statement, pquery.args);
            break;
            default:
                final SqlDelightStatement dquery = Session.factory.selectByFilter(filterId, filterId);
                queryObservable = briteQuery.createQuery("Session", dquery.statement, dquery.args);
        }

        // A new transformer for each call, so grouping follows this call's shouldGroup.
        final ParentSessionTransformer parentSessionTransformer = new ParentSessionTransformer(shouldGroup);
        // take(1) ends the live query after its first result, so the list is emitted once and the
        // stream completes.
        return queryObservable
                .mapToList(Session.cursorMapper)
                .take(1)
                .compose(parentSessionTransformer);
    }

    public Observable<List<ParentSession>> searchSessions(String event, String searchQuery, boolean shouldGroup){
        try {
            BriteDatabase briteQuery = DatabaseManager.getInstance(context).openDatabase(event);
            return searchSessionsFromDb(briteQuery, searchQuery, shouldGroup);
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.just(new ArrayList<>());
        }
    }

    private Observable<List<ParentSession>> searchSessionsFromDb(BriteDatabase briteQuery, String searchQuery, boolean shouldGroup){
        final ParentSessionTransformer parentSessionTransformer = new ParentSessionTransformer(shouldGroup);

        // The single search term fills all eight parameters of the search statement.
        final SqlDelightStatement query = Session.factory.search(searchQuery, searchQuery,
                searchQuery, searchQuery, searchQuery, searchQuery, searchQuery, searchQuery);
        return briteQuery
                .createQuery("Session", query.statement, query.args)
                .mapToList(Session.cursorMapper)
                .take(1)
                .compose(parentSessionTransformer);
    }

    public Observable<Session> loadSession(String event, int sessionId){
        try{
            BriteDatabase briteQuery = DatabaseManager.getInstance(context).openDatabase(event);
            return querySession(briteQuery, sessionId);
        } catch (IOException e) {
            e.printStackTrace();
            // Unlike the list loads, a failed open gives an empty stream, so subscribers see
            // completion with no session.
            return Observable.empty();
        }
    }

    public Observable<Session> querySession(BriteDatabase briteQuery, int sessionId){
        final SqlDelightStatement query = Session.factory.selectById(sessionId);
        return briteQuery.createQuery("Session", query.statement, query.args)
                .mapToOne(Session.cursorMapper)
                .take(1);
    }
}
