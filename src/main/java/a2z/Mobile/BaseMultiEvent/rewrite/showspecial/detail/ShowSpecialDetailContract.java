/*
 * Declares the two sides of the detail screen: a presenter that takes favorite changes, and a view
 * that receives the loaded special with its booth, updated favorite state and messages.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ShowSpecials;

public interface ShowSpecialDetailContract {
  interface ShowSpecialDetailPresenter extends Presenter<ShowSpecialDetailView> {
    void setFavorite(Booth booth, boolean isChecked);
  }

  interface ShowSpecialDetailView extends View2 {
    /**
     * s is a string id that the view resolves to localized text.
     */
    void showMessage(int s);

    void showShowSpecial(ShowSpecials showSpecials, Booth exhibitor);

    void showBoothFavorite(Booth exhibitor);
  }
}
