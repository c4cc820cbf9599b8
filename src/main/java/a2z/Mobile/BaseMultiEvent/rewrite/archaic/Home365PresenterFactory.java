/*
 * Supplies Home365Presenter instances to the activity's MVP base, each built over the database
 * passed in.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;

public class Home365PresenterFactory implements PresenterProvider {
    private final com.squareup.sqlbrite2.BriteDatabase database;

    public Home365PresenterFactory (com.squareup.sqlbrite2.BriteDatabase database) {
        this.database = database;
    }

    public Home365Presenter buildPresenter() {
        return new Home365Presenter(database);
    }

    /**
     * Each call builds a new presenter; none is cached here.
     */
    @Override public Presenter getPresenter() {
        return buildPresenter();
    }

}
