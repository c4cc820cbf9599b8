/*
 * Connects ShowSpecialDetailActivity to its layout for ButterKnife, which constructs it from
 * ButterKnife.bind(this). The constructor finds each required view by id and stores it in the
 * activity's field. It routes clicks on the star and the booth card to the activity's onClick.
 * unbind undoes all of this once and throws on a second call.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail;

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

import com.mikepenz.iconics.view.IconicsTextView;

public class ShowSpecialDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private ShowSpecialDetailActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View exhibitorStarView;
  private View itemBoothView;

  public ShowSpecialDetailActivity_ViewBinding(final ShowSpecialDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is absent or the view has
    // another type. The message names the field so a layout mismatch is easy to trace.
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
    // The star is looked up as a plain View first so the listener can be set on it; castView then
    // checks that it is an AppCompatCheckBox.
    exhibitorStarView =
        Utils.findRequiredView(source, R.id.exhibitor_star, "field 'exhibitorStar' and method 'onClick'");
    target.exhibitorStar = Utils.castView(exhibitorStarView, R.id.exhibitor_star, "field 'exhibitorStar'",
        AppCompatCheckBox.class);
    // The debouncing listener keeps rapid repeat taps from reaching onClick more than once at a
    // time.
    exhibitorStarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exhibitorName = Utils.findRequiredViewAsType(source, R.id.exhibitor_name, "field 'exhibitorName'", TextView.class);
    target.exhibitorBooth =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_booth, "field 'exhibitorBooth'", TextView.class);
    target.itemWebview = Utils.findRequiredViewAsType(source, R.id.item_webview, "field 'itemWebview'", DetailWebView2.class);
    target.itemDetailCard =
        Utils.findRequiredViewAsType(source, R.id.item_detail_card, "field 'itemDetailCard'", CardView.class);
    target.exhibitorListEnhancedBadge =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_list_enhancedBadge, "field 'exhibitorListEnhancedBadge'",
            IconicsTextView.class);
    target.exhibitorListVideoBadge =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_list_videoBadge, "field 'exhibitorListVideoBadge'",
            IconicsTextView.class);
    // The booth card follows the same lookup, cast and listener steps as the star.
    itemBoothView = Utils.findRequiredView(source, R.id.item_booth, "field 'itemBooth' and method 'onClick'");
    target.itemBooth = Utils.castView(itemBoothView, R.id.item_booth, "field 'itemBooth'", CardView.class);
    itemBoothView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    ShowSpecialDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every bound field is nulled so the activity no longer holds its views once unbound.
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
    target.exhibitorListEnhancedBadge = null;
    target.exhibitorListVideoBadge = null;
    target.itemBooth = null;

    // Listeners are removed before the view references are dropped so the views stop calling into
    // the activity.
    exhibitorStarView.setOnClickListener(null);
    exhibitorStarView = null;
    itemBoothView.setOnClickListener(null);
    itemBoothView = null;
  }
}
