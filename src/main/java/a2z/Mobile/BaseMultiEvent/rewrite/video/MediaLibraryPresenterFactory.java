package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;

import com.squareup.b.b_2;

public class MediaLibraryPresenterFactory implements PresenterProvider {
    
    private final b_2 database;
    
    @Override
    public Presenter getPresenter() {
        return createPresenter();
    }
    
    public MediaLibraryPresenterFactory(b_2 database) {
        this.database = database;
    }
    
    public MediaLibraryPresenter createPresenter() {
        return new MediaLibraryPresenter(database);
    }
}
