/*
 * Wires AppHomeActivity's view fields to the views inside a given source view, and clears them
 * again later. The constructor looks up each view by id, casts it to the field's type, and
 * attaches a toolbar click listener that calls toolbarClick$app_premiumRelease. unbind undoes all
 * of this and may run only once, after construction.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.Event2410.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AppHomeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind, and is null afterwards, which is
     * how a second unbind is detected.
     */
    private AppHomeActivity target;

    /**
     * Kept separately so unbind can still detach the toolbar's click listener after the activity's
     * own field has been nulled.
     */
    private View toolbarView;

    @UiThread
    public AppHomeActivity_ViewBinding(AppHomeActivity target, View source) {
        this.target = target;

        View view;
        // eventList and meetAppBarLayout are optional lookups, so a layout without these ids
        // leaves those fields null, while every other lookup here requires its view to exist.
        target.eventList = Utils.findOptionalViewAsType(source, R.id.eventList, "field 'eventList'", RecyclerView.class);
        target.framelayoutTitle = Utils.findRequiredViewAsType(source, R.id.framelayout_title, "field 'framelayoutTitle'", FrameLayout.class);
        // One lookup serves both the field and the click listener, so the listener always sits on
        // the same view the field holds.
        view = Utils.findRequiredView(source, R.id.app_home_toolbar, "field 'appHomeToolbar' and method 'toolbarClick$app_premiumRelease'");
        target.appHomeToolbar = Utils.castView(view, R.id.app_home_toolbar, "field 'appHomeToolbar'", Toolbar.class);
        toolbarView = view;
        // The debouncing listener drops rapid repeat taps before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolbarClick$app_premiumRelease();
            }
        });
        target.dummySearchCard = Utils.findRequiredViewAsType(source, R.id.dummy_search_card, "field 'dummySearchCard'", CardView.class);
        target.meetAppBarLayout = Utils.findOptionalViewAsType(source, R.id.meet_app_bar_layout, "field 'meetAppBarLayout'", AppBarLayout.class);
        target.bottomNavView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavView'", BottomNavigationView.class);
        target.mainCoordinator = Utils.findRequiredViewAsType(source, R.id.main_coordinator, "field 'mainCoordinator'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppHomeActivity target = this.target;
        // A second call fails fast here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eventList = null;
        target.framelayoutTitle = null;
        target.appHomeToolbar = null;
        target.dummySearchCard = null;
        target.meetAppBarLayout = null;
        target.bottomNavView = null;
        target.mainCoordinator = null;

        toolbarView.setOnClickListener(null);
        toolbarView = null;
    }
}
