package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;

public class Home365PresenterFactory implements PresenterProvider {
    private final com.squareup.sqlbrite2.BriteDatabase service;

    public Home365PresenterFactory (com.squareup.sqlbrite2.BriteDatabase service) {
        this.service = service;
    }

    public Home365Presenter buildPresenter() {
        return new Home365Presenter(service);
    }

    @Override public Presenter getPresenter() {
        return buildPresenter();
    }

}
