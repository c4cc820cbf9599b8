/*
 * Supplies presenters through PresenterProvider, building a new MediaLibraryPresenter on the same
 * database on every getPresenter call.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;

import com.squareup.sqlbrite2.BriteDatabase;

public class MediaLibraryPresenterFactory implements PresenterProvider {
    
    private final BriteDatabase database;
    
    @Override
    public Presenter getPresenter() {
        return createPresenter();
    }
    
    public MediaLibraryPresenterFactory(BriteDatabase database) {
        this.database = database;
    }
    
    public MediaLibraryPresenter createPresenter() {
        return new MediaLibraryPresenter(database);
    }
}
