/*
 * Decides which speaker to show from the argument bundle and pushes it to the view once, inside
 * attachView. A parcelled speaker is shown directly. Otherwise the id is looked up in the event
 * database through SessionSpeaker's selectById query, and the matching row is mapped to a built
 * SessionSpeaker.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.SessionSpeaker;

import android.os.Bundle;

import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.disposables.Disposables;

public class SpeakerProfilePresenter implements SpeakerProfileContract.SpeakerPresenter {
    private SpeakerProfileContract.SpeakerView view;

    private final com.squareup.sqlbrite2.BriteDatabase database;

    private io.reactivex.disposables.Disposable subscription = Disposables.empty();

    public SpeakerProfilePresenter(com.squareup.sqlbrite2.BriteDatabase database) {
        this.database = database;
    }

    @Override
    public void attachView(SpeakerProfileContract.SpeakerView view, Bundle args) {
        this.view = view;
        // When neither key is present, attachView only stores the view and shows nothing.
        if(args.containsKey("speaker")) {
            SessionSpeaker speaker = args.getParcelable("speaker");
            this.view.showSpeaker(speaker);
        } else if(args.containsKey("speakerid")) {
            int speakerId = args.getInt("speakerid");
            SessionSpeaker speaker = fetchSpeaker(speakerId);
            if (speaker != null) {
                this.view.showSpeaker(speaker);
            }
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    private SessionSpeaker fetchSpeaker(int id) {
        SqlDelightStatement query = SessionSpeaker.factory.selectById(id);
        // take(1) with blockingGet returns the first matching row and blocks the caller until it
        // arrives. subscribeOn runs the query itself on the scheduler from io.reactivex.schedulers.Schedulers.io().
        // If no row matches, blockingGet returns null.
        return database.createQuery("SessionSpeaker", query.statement, query.args)
                .take(1)
                .lift(com.squareup.sqlbrite2.SqlBrite.Query.mapToOne(SessionSpeaker.cursorMapper))
                .map(SessionSpeaker.Builder::build)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .firstElement()
                .blockingGet();
    }
}
