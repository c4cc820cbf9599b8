/*
 * Pairs a view that renders a press release, a booth's favorite state and localized messages with
 * a presenter that loads them on attach and toggles booth favorites.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PressRelease;

public interface PressReleaseDetailContract {
  interface View extends View2 {
    void showPressRelease(PressRelease pressRelease, Booth booth);
    void showFavoriteState(Booth booth);
    void showError(int stringId);
  }

  interface Presenter extends a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter<View> {
    void toggleFavorite(Booth booth, boolean isFavorite);
  }
}
