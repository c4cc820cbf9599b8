/*
 * Connects the activity's fields to views found under a root view, and routes clicks on the
 * favorite star and the booth row to the activity's single onClick method. The constructor looks
 * up each view by id and throws if a required view is missing or has the wrong type. It keeps the
 * two clickable views so that unbind can remove their listeners after nulling every bound field.
 * unbind may be called only once.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail;

import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2410.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PressReleaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private PressReleaseDetailActivity target;

  /**
   * The star checkbox, kept so unbind can detach its click listener.
   */
  private View view2131296508;
  /**
   * The booth row, kept only for its listener because the activity has no field for it.
   */
  private View view2131296454;

  public PressReleaseDetailActivity_ViewBinding(final PressReleaseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.expandedTitlebar = Utils.findRequiredViewAsType(source, R.id.expanded_titlebar, "field 'expandedTitlebar'",
        LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'",
        NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'",
        CoordinatorLayout.class);
    target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'itemSubtitle'", TextView.class);
    // The star is looked up once and used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.exhibitor_star, "field 'exhibitorStar' and method 'onClick'");
    target.exhibitorStar = Utils.castView(view, R.id.exhibitor_star, "field 'exhibitorStar'", AppCompatCheckBox.class);
    view2131296508 = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of taps toggles the
    // favorite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exhibitorName = Utils.findRequiredViewAsType(source, R.id.exhibitor_name, "field 'exhibitorName'", TextView.class);
    target.exhibitorBooth = Utils.findRequiredViewAsType(source, R.id.exhibitor_booth, "field 'exhibitorBooth'", TextView.class);
    target.itemWebview = Utils.findRequiredViewAsType(source, R.id.item_webview, "field 'itemWebview'", DetailWebView2.class);
    target.itemDetailCard = Utils.findRequiredViewAsType(source, R.id.item_detail_card, "field 'itemDetailCard'",
        CardView.class);
    // The booth row is needed only for clicks, so it is found but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.item_booth, "method 'onClick'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call; otherwise nulls every bound field and removes both listeners so the
   * views stop calling back into the activity.
   */
  @Override public void unbind() {
    PressReleaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.expandedTitlebar = null;
    target.appbar = null;
    target.nestedScroll = null;
    target.toolbar = null;
    target.mainContent = null;
    target.itemSubtitle = null;
    target.exhibitorStar = null;
    target.exhibitorName = null;
    target.exhibitorBooth = null;
    target.itemWebview = null;
    target.itemDetailCard = null;

    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
