/*
 * Connects MapActivity's toolbar, app bar, web view, swipe-refresh layout and coordinator layout
 * fields to views found by resource id under the given root, and releases them again. The
 * constructor must run once the layout exists in source; unbind() nulls every field it set and
 * drops its hold on the activity.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.detail;

import a2z.Mobile.Event2410.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

@SuppressWarnings("all")
public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all five ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mapWebview = Utils.findRequiredViewAsType(source, R.id.map_webview, "field 'mapWebview'", WebView.class);
    target.mapSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.map_swipe_refresh, "field 'mapSwipeRefresh'", SwipeRefreshLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind finds target already null and throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.mapWebview = null;
    target.mapSwipeRefresh = null;
    target.mainContent = null;
  }
}
