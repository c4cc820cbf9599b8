/*
 * Gives activities built on AbsDrawerActivity a presenter stored in a PresenterViewModel, so a
 * recreated activity reuses the same instance. onCreate fetches or creates it, onStart hands it to
 * onPresenterReady and then attaches the view, and onStop detaches it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterViewModel;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

public abstract class MvpAbsDrawerActivity<P extends Presenter<V>,V extends View2> extends AbsDrawerActivity {

    private Presenter<V> presenter;

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        PresenterViewModel viewModel = ViewModelProviders.of(this).get(PresenterViewModel.class);
        // The provider is asked only when the ViewModel holds no presenter yet, so after
        // recreation the existing presenter and its state are kept.
        if(viewModel.getPresenter() == null) viewModel.setPresenter(createPresenterProvider().getPresenter());
        presenter = (Presenter) viewModel.getPresenter();
    }

    @Override protected void onStart() {
        super.onStart();
        onPresenterReady((P) presenter);
        presenter.attachView(getView(), getView().getViewBundle());
    }

    @Override
    protected void onStop() {
        presenter.detachView();
        super.onStop();
    }

    protected abstract PresenterProvider<P> createPresenterProvider();
    protected abstract void onPresenterReady(P presenter);
    @SuppressWarnings("unchecked") protected V getView() {return (V) this;}
}
