/*
 * Connects the header text of MEPEventAdapter.MEPHeaderHolder to its view in the header layout, and
 * clears it again in unbind. Written by hand in the form of the generated bindings beside it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.Event2410.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class MEPEventAdapter$MEPHeaderHolder_ViewBinding implements Unbinder {
    private MEPEventAdapter.MEPHeaderHolder target;

    @UiThread
    public MEPEventAdapter$MEPHeaderHolder_ViewBinding(MEPEventAdapter.MEPHeaderHolder target, View source) {
        this.target = target;

        target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MEPEventAdapter.MEPHeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerText = null;
    }
}
