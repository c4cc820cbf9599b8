/*
 * Wires Home365Activity's annotated view fields to views found in a source view, and clears them
 * again on unbind.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdView;
import a2z.Mobile.Event2410.R;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Home365Activity_ViewBinding implements Unbinder {
  private Home365Activity target;

  /**
   * Each lookup finds the view by id and casts it to the field's type. A missing view or a wrong
   * type throws an exception naming the field, so a layout without one of these ids fails here
   * rather than later, when the field is used.
   */
  public Home365Activity_ViewBinding(Home365Activity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.recyclerView365 = Utils.findRequiredViewAsType(source, R.id.recycler_view_365, "field 'recyclerView365'", RecyclerView.class);
    target.recylerviewBackground = Utils.findRequiredViewAsType(source, R.id.recylerview_background, "field 'recylerviewBackground'", ImageView.class);
    target.home365Coordinator = Utils.findRequiredViewAsType(source, R.id.parent_coordinator, "field 'home365Coordinator'", CoordinatorLayout.class);
    target.parentAd = Utils.findRequiredViewAsType(source, R.id.parent_ad, "field 'parentAd'", AdView.class);
    target.parentAdFrame = Utils.findRequiredViewAsType(source, R.id.parent_ad_frame, "field 'parentAdFrame'", FrameLayout.class);
  }

  /**
   * Nulls every bound field so the views can be released. target is cleared first, so a second
   * call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    Home365Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView365 = null;
    target.recylerviewBackground = null;
    target.home365Coordinator = null;
    target.parentAd = null;
    target.parentAdFrame = null;
  }
}
