/*
 * Base fragment for a presenter-driven screen that keeps its presenter in a PresenterViewModel, so
 * the same presenter is reused when the fragment is re-created. The fragment itself is attached as
 * the presenter's view while resumed and detached on pause. It also listens for a local ad-closed
 * broadcast only between resume and pause, and forwards it to an overridable hook. Helpers supply
 * localized messages and decide whether the navigation ad should show.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.fragment;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterViewModel;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AdManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import java.util.List;

public abstract class MvpFragment<P extends Presenter<V>, V extends View2> extends Fragment {

    private Presenter<V> presenter;
    private boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timber.log.Timber.d(getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PresenterViewModel viewModel = ViewModelProviders.of(this)
                .get(PresenterViewModel.class);

        // The factory runs only when the view model holds no presenter yet, so a presenter that
        // survived a configuration change keeps its state instead of being replaced.
        if (viewModel.getPresenter() == null) {
            viewModel.setPresenter(createPresenterFactory().getPresenter());
        }

        presenter = (Presenter<V>) viewModel.getPresenter();
        // setPresenter is called on every activity creation, including when the presenter was
        // reused rather than newly made.
        setPresenter((P) presenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }

        // getMvpView returns this fragment cast to V, so a subclass must implement its view
        // interface unless it overrides getMvpView; the presenter set in onActivityCreated is
        // already present because that callback precedes onResume.
        presenter.attachView(getMvpView(), getMvpView().getViewBundle());

        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(adClosedReceiver, new IntentFilter("ad_closed_action"));
    }

    @Override
    public void onPause() {
        // Detaching mirrors the attach in onResume, so the presenter does not keep calling into a
        // paused fragment.
        presenter.detachView();

        super.onPause();

        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(adClosedReceiver);
    }

    protected V getMvpView() {
        return (V) this;
    }

    protected abstract void setPresenter(P presenter);

    protected abstract PresenterProvider<P> createPresenterFactory();

    protected void onVisible(){}

    protected void initViews(){}

    protected final String getAppString(int messageId) {
        // A detached fragment has no context, so an empty string is returned instead of doing a
        // lookup.
        if( getContext() != null )
            return MessageManager.getInstance(getContext()).getMessage(messageId);
        else return "";
    }

    protected boolean shouldShowNavAd() {
        List<A2zXMLRootAdNode.Ad> ads = AdManager.getInstance().getAds();
        // Every condition must hold: the host is an AbsDrawerActivity that wants ads, and the
        // AdManager list is non-null and non-empty. For example, a drawer host with ads enabled
        // but zero ads gives false.
        return getActivity() instanceof AbsDrawerActivity && ((AbsDrawerActivity) getActivity()).shouldShowAds() && ads != null && ads.size() > 0;
    }

    /**
     * Registered in onResume and unregistered in onPause, so ad-close broadcasts that arrive while
     * paused never reach onAdClosed.
     */
    private BroadcastReceiver adClosedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onAdClosed();
        }
    };

    protected void onAdClosed() {
        // used for fragment to override and react to ad close event from broadcast
    }
}
