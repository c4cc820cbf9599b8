/*
 * Builds beacon list presenters over one shared BriteDatabase. Each call to getPresenter or
 * newPresenter returns a new BeaconListPresenterImpl, so presenters never share their cached query
 * or search state.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon.list;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;

public class BeaconListPresenterFactory implements PresenterProvider {
    private final com.squareup.sqlbrite2.BriteDatabase repository;

    public BeaconListPresenterFactory(com.squareup.sqlbrite2.BriteDatabase repository) {
        this.repository = repository;
    }

    public BeaconListPresenterImpl newPresenter() {
        return new BeaconListPresenterImpl(repository);
    }

    @Override
    public Presenter getPresenter() {
        return newPresenter();
    }
}
