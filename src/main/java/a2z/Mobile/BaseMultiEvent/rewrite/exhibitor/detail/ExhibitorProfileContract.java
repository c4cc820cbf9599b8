/*
 * Pairs the exhibitor profile view, which shows a booth or a message given by an int id, with its
 * presenter, which changes a booth's favourite and visited state.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;

public interface ExhibitorProfileContract {
  interface ExhibitorProfileView extends View2 {
    void showMessage(int messageId);

    void showBooth(Booth booth);
  }

  interface ExhibitorProfilePresenter extends Presenter<ExhibitorProfileView> {
    void setFavorite(Booth booth, boolean isFavorited);

    void setVisited(Booth booth, boolean isVisited);
  }
}
