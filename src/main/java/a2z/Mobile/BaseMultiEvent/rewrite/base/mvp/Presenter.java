/*
 * Contract for presenters that are attached to a view and later detached.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.mvp;

import android.os.Bundle;

public interface Presenter<T extends View2> {
    void attachView(T view, Bundle state);
    void detachView();
}
