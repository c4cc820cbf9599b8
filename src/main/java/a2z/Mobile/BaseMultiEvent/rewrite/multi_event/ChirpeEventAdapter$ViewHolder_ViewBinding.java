/*
 * Connects the seven view fields of ChirpeEventAdapter.ViewHolder to the views in a row layout,
 * and clears them again in unbind. Every lookup is required, so a row layout missing any of these
 * ids fails at construction instead of leaving a field null.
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

public final class ChirpeEventAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; clearing it marks the binding as spent.
     */
    private ChirpeEventAdapter.ViewHolder target;

    @UiThread
    public ChirpeEventAdapter$ViewHolder_ViewBinding(ChirpeEventAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup also checks that the view matches the field's declared type.
        target.eventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'eventIcon'", ImageView.class);
        target.eventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'eventName'", TextView.class);
        target.eventLocation = Utils.findRequiredViewAsType(source, R.id.event_location, "field 'eventLocation'", TextView.class);
        target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
        target.eventFavorite = Utils.findRequiredViewAsType(source, R.id.event_favorite, "field 'eventFavorite'", AppCompatCheckBox.class);
        target.downloadedIcon = Utils.findRequiredViewAsType(source, R.id.downloaded_icon, "field 'downloadedIcon'", ImageView.class);
        target.recentIndicator = Utils.findRequiredViewAsType(source, R.id.recent_indicator, "field 'recentIndicator'", ImageView.class);
    }

    /**
     * Nulls every field so the holder no longer references its row views; a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChirpeEventAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eventIcon = null;
        target.eventName = null;
        target.eventLocation = null;
        target.eventDate = null;
        target.eventFavorite = null;
        target.downloadedIcon = null;
        target.recentIndicator = null;
    }
}
