/*
 * Defines the launch screen's two roles: the presenter drives the launch and calls back into the
 * view to show loading, errors, deep-link resolution and the opened event.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.launch;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;

public interface LaunchContract {

    interface LaunchContractView extends View2 {

        void openEvent(String eventId, boolean lastEventRemovedByUser, boolean preLaunch);

        void setLoading(boolean eventLoaded);

        void resolveDeepLink();

        void showError();

        void initViews();
    }

    interface LaunchContractPresenter extends Presenter<LaunchContractView> {

        void launchEvent(String eventId, String launchSource, String eventName, String shortName);

    }
}
