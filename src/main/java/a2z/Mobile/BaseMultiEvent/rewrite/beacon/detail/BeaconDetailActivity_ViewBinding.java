/*
 * Connects each @BindView field of a BeaconDetailActivity to its view under the given source view,
 * and wires the floating button's clicks to goBeaconButton. The constructor fills every field at
 * once; ButterKnife's findRequired helpers throw when a view id is missing or has the wrong type.
 * unbind reverses the same steps, nulling the fields and detaching the click listener, and may run
 * only once per instance.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon.detail;

import a2z.Mobile.Event2410.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BeaconDetailActivity_ViewBinding implements Unbinder {

    private BeaconDetailActivity target;
    /**
     * Kept apart from the target's field so unbind can still detach the listener after the fields
     * are cleared.
     */
    private View fabView;

    public BeaconDetailActivity_ViewBinding(final BeaconDetailActivity target, View source) {
        this.target = target;

        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field \'itemTitle\'", TextView.class);
        target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field \'itemSubtitle\'", TextView.class);
        target.expandedTitlebar = Utils.findRequiredViewAsType(source, R.id.expanded_titlebar, "field \'expandedTitlebar\'", LinearLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field \'appbar\'", AppBarLayout.class);
        target.beaconMessageView = Utils.findRequiredViewAsType(source, R.id.beacon_message, "field 'beaconMessageView'", TextView.class);
        target.itemBeaconText = Utils.findRequiredViewAsType(source, R.id.item_beacon_text, "field \'itemBeaconText\'", CardView.class);
        target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field \'nestedScroll\'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field \'mainContent\'", CoordinatorLayout.class);

        View view;
        // A single lookup serves both the fabBeaconGo field and the click binding, and its
        // description names both for the error message.
        target.fabBeaconGo = Utils.castView(view = Utils.findRequiredView(source, R.id.fab_beacon_go, "field \'fabBeaconGo\' and method \'goBeaconButton\'"), R.id.fab_beacon_go, "field \'fabBeaconGo\'", FloatingActionButton.class);
        fabView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap does not start two navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBeaconButton();
            }
        });
    }

    @Override
    public void unbind() {
        BeaconDetailActivity target = this.target;
        // A null target means unbind has already run, so a second call fails instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target reference first lets the activity be collected even if a later step
        // throws.
        this.target = null;

        target.itemTitle = null;
        target.itemSubtitle = null;
        target.expandedTitlebar = null;
        target.appbar = null;
        target.beaconMessageView = null;
        target.itemBeaconText = null;
        target.nestedScroll = null;
        target.toolbar = null;
        target.mainContent = null;
        target.fabBeaconGo = null;
        // The listener closes over the activity, so it is removed here to stop the button's view
        // from keeping the activity alive.
        this.fabView.setOnClickListener(null);
        this.fabView = null;

    }
}
