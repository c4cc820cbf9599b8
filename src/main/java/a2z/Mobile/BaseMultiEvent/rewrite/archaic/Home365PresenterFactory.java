package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;

public class Home365PresenterFactory implements PresenterProvider {
    private final com.squareup.b.b_2 service;

    public Home365PresenterFactory (com.squareup.b.b_2 service) {
        this.service = service;
    }

    public Home365Presenter buildPresenter() {
        return new Home365Presenter(service);
    }

    @Override public Presenter getPresenter() {
        return buildPresenter();
    }

}
