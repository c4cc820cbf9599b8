/*
 * Binds the detail activity's view fields to views found under a root view and routes taps on the
 * star, the booth card and the short-description card to the activity's onClick. unbind clears
 * every field and listener it set and may run only once. The three click views are kept in fields
 * so unbind can detach their listeners without looking them up again.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.detail;

import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2410.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind throws IllegalStateException.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View exhibitorStarView;
  private View itemBoothView;
  private View productShortDescCardView;

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or has another type.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'itemSubtitle'", TextView.class);
    target.expandedTitlebar = Utils.findRequiredViewAsType(source, R.id.expanded_titlebar, "field 'expandedTitlebar'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Looked up and cast in two steps because the same view becomes both the field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.exhibitor_star, "field 'exhibitorStar' and method 'onClick'");
    target.exhibitorStar = Utils.castView(view, R.id.exhibitor_star, "field 'exhibitorStar'", AppCompatCheckBox.class);
    exhibitorStarView = view;
    // The debouncing listener suppresses repeat clicks until the main thread re-enables them, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.exhibitorName = Utils.findRequiredViewAsType(source, R.id.exhibitor_name, "field 'exhibitorName'", TextView.class);
    target.exhibitorBooth = Utils.findRequiredViewAsType(source, R.id.exhibitor_booth, "field 'exhibitorBooth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_booth, "field 'itemBooth' and method 'onClick'");
    target.itemBooth = Utils.castView(view, R.id.item_booth, "field 'itemBooth'", CardView.class);
    itemBoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productShortDesc = Utils.findRequiredViewAsType(source, R.id.product_short_desc, "field 'productShortDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_short_desc_card, "field 'productShortDescCard' and method 'onClick'");
    target.productShortDescCard = Utils.castView(view, R.id.product_short_desc_card, "field 'productShortDescCard'", CardView.class);
    productShortDescCardView = view;
    // Setting a click listener makes the card clickable; the activity's later setClickable(false)
    // for imageless products relies on running after this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.productWebview = Utils.findRequiredViewAsType(source, R.id.product_webview, "field 'productWebview'", DetailWebView2.class);
    target.productDetailCard = Utils.findRequiredViewAsType(source, R.id.product_detail_card, "field 'productDetailCard'", CardView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
    target.productTypeCard = Utils.findRequiredViewAsType(source, R.id.product_type_card, "field 'productTypeCard'", CardView.class);
    target.productTypeLabel = Utils.findRequiredViewAsType(source, R.id.product_type_label, "field 'productTypeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Reading and clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemSubtitle = null;
    target.expandedTitlebar = null;
    target.appbar = null;
    target.exhibitorStar = null;
    target.exhibitorName = null;
    target.exhibitorBooth = null;
    target.itemBooth = null;
    target.productImage = null;
    target.productShortDesc = null;
    target.productShortDescCard = null;
    target.productWebview = null;
    target.productDetailCard = null;
    target.nestedScroll = null;
    target.toolbar = null;
    target.mainContent = null;
    target.productType = null;
    target.productTypeCard = null;
    target.productTypeLabel = null;

    // Removing the listeners drops their references to the activity.
    exhibitorStarView.setOnClickListener(null);
    exhibitorStarView = null;
    itemBoothView.setOnClickListener(null);
    itemBoothView = null;
    productShortDescCardView.setOnClickListener(null);
    productShortDescCardView = null;
  }
}
