/*
 * Couples the splash presenter, which can cancel its automatic navigation, with the view whose
 * navigateToNext() leaves the splash screen.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta.splash;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;

public interface SplashContract {

    interface SplashPresenter extends Presenter<SplashView> {
        void cancelAutoNavigation();
    }

    interface SplashView extends View2 {
        void navigateToNext();
    }
}
