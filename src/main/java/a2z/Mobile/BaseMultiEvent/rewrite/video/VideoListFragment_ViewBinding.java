/*
 * Looks up VideoListFragment's swipe layout and list in the inflated view and resolves tile_height
 * to whole pixels for navAdHeight. unbind nulls the two view fields but leaves the pixel value,
 * which holds no view. Both lookups are required, so a layout lacking either id fails during
 * onCreateView.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.Event2410.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.generic_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.generic_list, "field 'recyclerView'", RecyclerView.class);
    target.navAdHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.tile_height);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
