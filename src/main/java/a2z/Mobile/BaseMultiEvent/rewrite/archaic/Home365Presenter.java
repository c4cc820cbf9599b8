/*
 * Loads the navigation rows once from the event database and passes them to the attached HomeView.
 * attachView starts the load, and detachView cancels it and drops the view.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;

import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Home365Presenter implements HomeContract.HomePresenter {

    private final com.squareup.sqlbrite2.BriteDatabase database;
    HomeContract.HomeView view;
    io.reactivex.disposables.CompositeDisposable disposables;

    public Home365Presenter(com.squareup.sqlbrite2.BriteDatabase database) {
        this.database = database;
        disposables = DisposableUtils.reuseOrCreate(disposables);
    }

    @Override public void attachView(HomeContract.HomeView view, Bundle bundle) {
        this.view = view;

        loadNavigation(false);
    }

    /**
     * Registers the query on the Navigation and Event tables and maps each cursor row with
     * Navigation.rowCursorMapper. take(1) keeps only the first result, so later table changes are
     * not delivered again. The query runs on the io scheduler, and results are delivered on the
     * main thread.
     */
    public void loadNavigation(boolean autoRefresh) {
        List<String> tables = new ArrayList<>();
        tables.add("Navigation");
        tables.add("Event");
        disposables.add(database.createQuery(tables, Navigation.factory.selectAll().statement)
                .mapToList(Navigation.rowCursorMapper)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showItems,
                        throwable -> timber.log.Timber.e(throwable)));

    }

    private void showItems(List<Navigation.NavigationRow> items) throws Exception {
        view.showNavigation(items);
    }

    /**
     * Clearing disposables stops an unfinished query before the view reference is dropped.
     */
    @Override public void detachView() {
        disposables.clear();
        view = null;
    }
}
