/*
 * Connects the three view fields of PhotosActivity to views found by id in the given source view,
 * and clears them again on unbind.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.widget.HackyViewPager;
import a2z.Mobile.Event2410.R;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotosActivity_ViewBinding implements Unbinder {
  private PhotosActivity target;

  public PhotosActivity_ViewBinding(PhotosActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, so the
    // layout must contain all three views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photosViewPager = Utils.findRequiredViewAsType(source, R.id.photos_view_pager, "field 'photosViewPager'", HackyViewPager.class);
    target.photosCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'photosCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PhotosActivity target = this.target;
    // A second unbind throws instead of repeating; target is cleared first so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.photosViewPager = null;
    target.photosCoordinatorLayout = null;
  }
}
