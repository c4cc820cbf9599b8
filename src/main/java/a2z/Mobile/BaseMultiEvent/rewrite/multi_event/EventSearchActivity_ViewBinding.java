/*
 * Binds EventSearchActivity's six view fields to the views found in a source view, and routes taps
 * on the clear-search button to the activity's onClick. unbind nulls the fields and removes that
 * listener, and may run only once per binding.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.Event2410.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EventSearchActivity_ViewBinding implements Unbinder {
  private EventSearchActivity target;

  /**
   * Held so the click listener can still be removed in unbind after the activity's field has been
   * cleared.
   */
  private View clearSearchView;

  @UiThread
  public EventSearchActivity_ViewBinding(final EventSearchActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so a layout missing one of these ids fails at this point.
    target.eventsSearch = Utils.findRequiredViewAsType(source, R.id.events_search, "field 'eventsSearch'", TextInputEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.eventList = Utils.findRequiredViewAsType(source, R.id.eventList, "field 'eventList'", RecyclerView.class);
    target.listSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.listSwipeRefresh, "field 'listSwipeRefresh'", SwipeRefreshLayout.class);
    target.mainCoordinator = Utils.findRequiredViewAsType(source, R.id.main_coordinator, "field 'mainCoordinator'", CoordinatorLayout.class);
    // The clear button is looked up once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.clear_search_input, "field 'clearSearchInput' and method 'onClick'");
    target.clearSearchInput = Utils.castView(view, R.id.clear_search_input, "field 'clearSearchInput'", ImageView.class);
    clearSearchView = view;
    // Debouncing ignores repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventSearchActivity target = this.target;
    // Guards against a second unbind, which would otherwise find clearSearchView already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventsSearch = null;
    target.toolbar = null;
    target.eventList = null;
    target.listSwipeRefresh = null;
    target.mainCoordinator = null;
    target.clearSearchInput = null;

    // Detaching the listener drops its reference to the activity.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
  }
}
