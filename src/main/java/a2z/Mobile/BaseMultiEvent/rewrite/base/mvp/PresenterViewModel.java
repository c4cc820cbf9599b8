/*
 * Keeps a screen's presenter in an arch-lifecycle ViewModel, so the Mvp* base activities and
 * MvpFragment get the same presenter back when they are re-created after a configuration change.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.mvp;

import android.arch.lifecycle.ViewModel;

public class PresenterViewModel extends ViewModel {

    private Presenter presenter;

    public Presenter getPresenter() {
        return presenter;
    }

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }
}
