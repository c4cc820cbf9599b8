/*
 * Holds one database and one preferences object and builds a NotePresenterImpl around them. Each
 * getPresenter call creates a new presenter that shares those same two objects.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;

import android.content.SharedPreferences;

import com.squareup.sqlbrite2.BriteDatabase;

public class NotePresenterFactory implements PresenterProvider{

    final BriteDatabase database;
    final SharedPreferences preferences;

    @Override
    public Presenter getPresenter() {
        return this.newPresenter();
    }

    public NotePresenterFactory(BriteDatabase database, SharedPreferences preferences) {
        this.database = database;
        this.preferences = preferences;
    }

    public NotePresenterImpl newPresenter(){
        return new NotePresenterImpl(this.database, this.preferences);
    }
}
