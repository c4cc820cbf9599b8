/*
 * Factory the MVP activities call to create a presenter instance.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.mvp;

public interface PresenterProvider<T extends Presenter> {
    T getPresenter();
}
