package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;

import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Home365Presenter implements HomeContract.HomePresenter {

    private final com.squareup.b.b_2 service;
    HomeContract.HomeView view;
    io.reactivex.b.a_2 disposables;

    public Home365Presenter(com.squareup.b.b_2 service) {
        this.service = service;
        disposables = DisposableUtils.reuseOrCreate(disposables);
    }

    @Override public void attachView(HomeContract.HomeView view, Bundle bundle) {
        this.view = view;

        loadNavigation(false);
    }

    public void loadNavigation(boolean autoRefresh) {
        List<String> tables = new ArrayList<>();
        tables.add("Navigation");
        tables.add("Event");
        service.a(tables, Navigation.FACTORY.selectAll().statement)
                .b(Navigation.ROW_MAPPER)
                .take(1)
                .map(navigation -> navigation)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showItems,
                        throwable -> c.a.a_2.d(throwable));

    }

    private void showItems(List<Navigation.NavigationRow> items) throws Exception {
        view.showNavigation(items);
    }

    @Override public void detachView() {
        view = null;
    }
}
