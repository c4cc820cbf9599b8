package a2z.Mobile.BaseMultiEvent.rewrite.notes.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;

import android.content.SharedPreferences;

import com.squareup.b.b_2;

public class NotePresenterFactory implements PresenterProvider{

    final b_2 database;
    final SharedPreferences preferences;

    @Override
    public Presenter getPresenter() {
        return this.newPresenter();
    }

    public NotePresenterFactory(b_2 database, SharedPreferences preferences) {
        this.database = database;
        this.preferences = preferences;
    }

    public NotePresenterImpl newPresenter(){
        return new NotePresenterImpl(this.database, this.preferences);
    }
}
