/*
 * Binds the views of an AbsDrawerActivity layout to the activity's fields and wires three click
 * handlers (fab, settings button, ad close) to the activity's methods. It also reads three
 * dimension resources into the activity. The constructor does all binding at once from a root
 * view. unbind reverses it by nulling the fields and removing the listeners, and may be called
 * only once.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdView;
import a2z.Mobile.Event2410.R;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AbsDrawerActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private AbsDrawerActivity target;

  /**
   * The three saved views let unbind remove their click listeners after the matching target fields
   * have already been nulled.
   */
  private View viewFab;

  private View viewSettingsButton;

  private View viewParentAdClose;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type;
   * the quoted strings only name the field and method in that error message.
   */
  public AbsDrawerActivity_ViewBinding(final AbsDrawerActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.navHeaderMasthead = Utils.findRequiredViewAsType(source, R.id.nav_header_masthead, "field 'navHeaderMasthead'", ImageView.class);
    target.navHeaderLayout = Utils.findRequiredViewAsType(source, R.id.nav_header_layout, "field 'navHeaderLayout'", LinearLayout.class);
    target.parentCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.parent_coordinator, "field 'parentCoordinatorLayout'", CoordinatorLayout.class);
    target.parentAppBarLayout = Utils.findRequiredViewAsType(source, R.id.parent_appbar, "field 'parentAppBarLayout'", AppBarLayout.class);
    target.parentToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'parentToolbar'", Toolbar.class);
    target.parentDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'parentDrawerLayout'", DrawerLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.parent_nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.parentNavigation = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'parentNavigation'", NavigationView.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // receive the listener that calls target.onClick.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so onClick is
    // not run several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.settings_button, "field 'settingsButton' and method 'onSettingsClick'");
    target.settingsButton = Utils.castView(view, R.id.settings_button, "field 'settingsButton'", ImageButton.class);
    viewSettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });

    target.navHeaderGradient = Utils.findRequiredViewAsType(source, R.id.nav_header_gradient, "field 'navHeaderGradient'", RelativeLayout.class);
    target.navHeaderFramer = Utils.findRequiredViewAsType(source, R.id.nav_header_framer, "field 'navHeaderFramer'", FrameLayout.class);
    target.navAd = Utils.findRequiredViewAsType(source, R.id.nav_ad, "field 'navAd'", AdView.class);
    target.parentAd = Utils.findRequiredViewAsType(source, R.id.parent_ad, "field 'parentAd'", AdView.class);
    // The ad close image follows the same pattern, routing taps to onAdCloseClick.
    view = Utils.findRequiredView(source, R.id.parent_ad_close, "field 'parentAdClose' and method 'onAdCloseClick'");
    target.parentAdClose = Utils.castView(view, R.id.parent_ad_close, "field 'parentAdClose'", ImageView.class);
    viewParentAdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdCloseClick();
      }
    });

    target.parentAdFrame = Utils.findRequiredViewAsType(source, R.id.parent_ad_frame, "field 'parentAdFrame'", FrameLayout.class);
    // Resources come from the source view's context, so they follow its configuration.
    // navigationMenuViewMargin and navAdHeight are whole pixels from getDimensionPixelSize, while
    // fabElevation keeps the float from getDimension.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.navigationMenuViewMargin = res.getDimensionPixelSize(R.dimen.nav_header_height_minus_status_bar);
    target.navAdHeight = res.getDimensionPixelSize(R.dimen.tile_height);
    target.fabElevation = res.getDimension(R.dimen.toolbar_elevation);
  }

  /**
   * Clears the activity's view fields and click listeners so the views are no longer referenced
   * through this binding; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    AbsDrawerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what makes any later unbind hit the exception above.
    this.target = null;

    target.progressBar = null;
    target.navHeaderMasthead = null;
    target.navHeaderLayout = null;
    target.parentCoordinatorLayout = null;
    target.parentAppBarLayout = null;
    target.parentToolbar = null;
    target.parentDrawerLayout = null;
    target.nestedScrollView = null;
    target.parentNavigation = null;
    target.fab = null;
    target.settingsButton = null;
    target.navHeaderGradient = null;
    target.navHeaderFramer = null;
    target.navAd = null;
    target.parentAd = null;
    target.parentAdClose = null;
    target.parentAdFrame = null;

    // Listeners are removed through the saved views because the target fields holding the same
    // views were set to null above.
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewSettingsButton.setOnClickListener(null);
    viewSettingsButton = null;
    viewParentAdClose.setOnClickListener(null);
    viewParentAdClose = null;
  }
}
