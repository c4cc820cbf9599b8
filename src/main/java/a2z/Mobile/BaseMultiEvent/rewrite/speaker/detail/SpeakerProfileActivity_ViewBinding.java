/*
 * Fills SpeakerProfileActivity's three bound view fields from the inflated layout and clears them
 * again on unbind. Each lookup is required and type-checked, so a layout missing one of these ids,
 * or holding the wrong view type there, fails at bind time rather than when the field is first
 * used.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail;

import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2410.R;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpeakerProfileActivity_ViewBinding implements Unbinder {
    private SpeakerProfileActivity target;

    public SpeakerProfileActivity_ViewBinding(SpeakerProfileActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.detailBody = Utils.findRequiredViewAsType(source, R.id.speaker_detail_body, "field 'detailBody'", DetailWebView2.class);
    }

    @Override
    public void unbind() {
        SpeakerProfileActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently
        // repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;
        target.detailBody = null;
    }
}
