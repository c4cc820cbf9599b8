/*
 * Connects the six view fields of MEPEventAdapter.MEPEventHolder to the views in the dense row
 * layout, and clears them again in unbind. Written by hand in the form of the generated bindings
 * beside it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.Event2410.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class MEPEventAdapter$MEPEventHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    private MEPEventAdapter.MEPEventHolder target;

    @UiThread
    public MEPEventAdapter$MEPEventHolder_ViewBinding(MEPEventAdapter.MEPEventHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with the id or the view is not of
        // the given class, and the message names the field. The row layout must therefore hold all
        // six ids.
        target.eventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'eventIcon'", ImageView.class);
        target.eventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'eventName'", TextView.class);
        target.eventLocation = Utils.findRequiredViewAsType(source, R.id.event_location, "field 'eventLocation'", TextView.class);
        target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
        target.eventFavorite = Utils.findRequiredViewAsType(source, R.id.event_favorite, "field 'eventFavorite'", AppCompatCheckBox.class);
        target.downloadedIcon = Utils.findRequiredViewAsType(source, R.id.downloaded_icon, "field 'downloadedIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MEPEventAdapter.MEPEventHolder target = this.target;
        // A second unbind call throws, so each binding is unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is dropped before its fields are cleared, so after unbind neither
        // object keeps views reachable through the other.
        this.target = null;

        target.eventIcon = null;
        target.eventName = null;
        target.eventLocation = null;
        target.eventDate = null;
        target.eventFavorite = null;
        target.downloadedIcon = null;
    }
}
