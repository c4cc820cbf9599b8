/*
 * Pairs the home presenter and view types: the presenter adds nothing to Presenter, and the view
 * receives the navigation rows to display.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;

import java.util.List;

public interface HomeContract {
    interface HomePresenter extends Presenter<HomeView> {

    }

    interface HomeView extends View2 {
        void showNavigation(List<Navigation.NavigationRow> items);
    }
}
