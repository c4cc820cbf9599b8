/*
 * View contract that exposes the Bundle passed to a presenter on attach.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.mvp;

import android.os.Bundle;

public interface View2 {
    Bundle getViewBundle();
}
