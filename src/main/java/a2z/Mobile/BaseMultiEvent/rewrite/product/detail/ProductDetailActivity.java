/*
 * Shows one product's detail screen. onCreate builds a presenter from the event's database and
 * preferences and attaches it with a bundle taken from the launching intent. The presenter calls
 * back showProduct and showBoothStatus to fill the header, exhibitor card, image, short
 * description, type card and web description. Tapping the star sends the new favourite state to
 * the presenter and to analytics. The updated flag survives recreation through the saved state and
 * makes finish return RESULT_OK with an "updated" extra.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Product;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.photobooth.PhotosActivity;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2410.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

import timber.log.Timber;

import java.io.IOException;
import java.util.ArrayList;

public class ProductDetailActivity extends AppBarActivity implements ProductDetailContract.ProductDetailView {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.expanded_titlebar)
    LinearLayout expandedTitlebar;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_subtitle)
    TextView itemSubtitle;
    @BindView(R.id.exhibitor_star)
    AppCompatCheckBox exhibitorStar;
    @BindView(R.id.exhibitor_name)
    TextView exhibitorName;
    @BindView(R.id.exhibitor_booth)
    TextView exhibitorBooth;
    @BindView(R.id.item_booth)
    CardView itemBooth;
    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.product_short_desc)
    TextView productShortDesc;
    @BindView(R.id.product_short_desc_card)
    CardView productShortDescCard;
    @BindView(R.id.product_webview)
    DetailWebView2 productWebview;
    @BindView(R.id.product_detail_card)
    CardView productDetailCard;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.product_type)
    TextView productType;
    @BindView(R.id.product_type_card)
    CardView productTypeCard;
    @BindView(R.id.product_type_label)
    TextView productTypeLabel;

    // Related Objects
    ProductDetailContract.ExpoPlanPresenter presenter;
    Product product;
    /**
     * Format string that takes the product id (%d) and the event id (%s); showProduct replaces
     * this field with the formatted URL.
     */
    private String productUrlTemplate = "http://www.productpages.example/mobileproduct.aspx?productid=%d&eventid=%s";
    /**
     * Set once the star is tapped, written to the saved state, and read by setResultIfUpdated when
     * the screen finishes.
     */
    private boolean updated;
    /**
     * Set by showProduct or showBoothStatus; onClick reads it to favourite the booth and to open
     * the exhibitor profile.
     */
    private Booth booth;
    /**
     * Icon drawable used as the image placeholder, as the image shown on load failure, and as the
     * image when the product has no URL.
     */
    com.mikepenz.iconics.IconicsDrawable placeholderDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBarHeight = 0;

        placeholderDrawable = new com.mikepenz.iconics.IconicsDrawable(this)
                .icon(FontAwesome.Icon.faw_cube)
                .colorRes(R.color.pink_swan);

        setContentView(R.layout.product_detail);
        // Binding needs the content view in place, and applyThemeColors and setupToolbar use bound
        // fields, so this order is required.
        ButterKnife.bind(this);

        applyThemeColors();

        setupToolbar();

        // Opening the event database can throw IOException; the error is only logged and presenter
        // stays null, which onDestroy and onRestart check for.
        try {
            presenter = new ProductDetailPresenter(
                    DatabaseManager.getInstance(this).openDatabase(getEventId()),
                    PreferencesHelper.getInstance(this).getPreferences(getEventId()),
                    PreferencesHelper.getInstance(this).getPreferences(getEventId())
            );
            // The bundle carries the launching intent's "product" parcel and/or "productid" int,
            // which is all the presenter gets to identify the product.
            presenter.attachView(this, getViewBundle());
        } catch (IOException e) {
            Timber.e(e);
        }

        // Reads back the keys onSaveInstanceState wrote; a missing key leaves product null and
        // updated false.
        if (savedInstanceState != null && savedInstanceState.containsKey("product")) {
            product = savedInstanceState.getParcelable("product");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("updated")) {
            updated = savedInstanceState.getBoolean("updated");
        }

    }

    @Override
    public void onStartInternal() {
        // Sets the type card's label from a localized string on each start, after the view is
        // bound.
        productTypeLabel.setText(getLocalizedString(6461));
    }

    private void setupToolbar() {
        // This activity is the offset listener, but its onOffsetChanged does nothing.
        appbar.addOnOffsetChangedListener(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void applyThemeColors() {

        // One theme color fills the title bar, app bar and toolbar; the status bar gets a darkened
        // version of it.
        int themeColor = AppSettingsManager.getInstance().getColor("ThemeColor");

        applyStatusBarColor(darkenColor(themeColor));
        expandedTitlebar.setBackgroundColor(themeColor);
        appbar.setBackgroundColor(themeColor);
        toolbar.setBackgroundColor(themeColor);

        toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
        toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
    }

    @Override
    public void showMessage(int message) {
        // message is a localized string id, turned into text before it is shown in a short
        // Snackbar on the coordinator layout.
        Snackbar.make(mainContent, getLocalizedString(message), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null product and a true flag are saved, matching the containsKey checks in
        // onCreate.
        if (product != null) {
            outState.putParcelable("product", product);
        }
        if (updated) {
            outState.putBoolean("updated", true);
        }
    }

    /***********************
     * Methods from ProductView
     ***********************/

    @Override
    public void showProduct(Product product, Booth booth, String productType) {
        this.booth = booth;
        this.product = product;

        itemTitle.setText(product.getProductName());
        // The localized prefix and the booth number are joined with no separator, so exhibitor "X"
        // at booth "12" gives a subtitle of "X • " followed by the prefix and "12".
        String boothText = String.format("%s%s", getLocalizedString(6349), product.getBoothNumber());
        String subtitle = String.format("%s • %s", product.getExhibitorName(), boothText);
        toolbar.setSubtitle(subtitle);
        itemSubtitle.setText(subtitle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(product.getProductName());
        }

        exhibitorName.setText(product.getExhibitorName());
        // The exhibitor card uses a different localized prefix from the subtitle, with the same
        // booth number.
        boothText = String.format("%s%s", getLocalizedString(6348), product.getBoothNumber());
        exhibitorBooth.setText(boothText);

        // The star mirrors the booth's favourite state on this device, so booth must be non-null
        // here.
        exhibitorStar.setChecked(booth.getIsFavoriteOnDevice());

        tintCheckBox(exhibitorStar, AppSettingsManager.getInstance().getColor("ThemeColor"), AppSettingsManager.getInstance().getColor("ThemeColor"));


        // The thumbnail is preferred over the full image, and both are resized to 400×400. With
        // neither URL, the short-description card stops being clickable, which overrides the
        // clickable state that binding set earlier.
        if (!TextUtils.isEmpty(product.getThumbnailUrl())) {
            ImageRequests.loadResized(product.getThumbnailUrl(), 400, 400)
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(productImage);
        } else if (!TextUtils.isEmpty(product.getImageUrl())) {
            ImageRequests.loadResized(product.getImageUrl(), 400, 400)
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(productImage);
        } else {
            productImage.setImageDrawable(placeholderDrawable);
            productShortDescCard.setClickable(false);
        }

        // Measured size exists only after layout, so the indent waits for the first global layout
        // and removes the listener so it runs once.
        productImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                productImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int height = productImage.getMeasuredHeight();
                final int width = productImage.getMeasuredWidth();
                applyDescriptionIndent(height, width, product);
            }
        });

        // The parameter hides the productType TextView field, so the field is reached through
        // this.
        if (TextUtils.isEmpty(productType)) {
            productTypeCard.setVisibility(View.GONE);
        } else {
            this.productType.setText(productType);
        }

        // Rewrites the template field with the formatted URL for this product and event.
        productUrlTemplate = String.format(productUrlTemplate, product.getProductId(), getEventId());

        // Stored HTML is preferred and rendered with the app's assets as base URL. Otherwise the
        // remote page loads if the network is up, and with neither the card is hidden.
        if (!TextUtils.isEmpty(product.getDescriptionHtml())) {
            productWebview.loadDataWithBaseURL("file:///android_asset/", product.getDescriptionHtml(), "text/html", "utf-8", null);

        } else if (NetworkUtils.isNetworkAvailable()) {
            productWebview.loadUrl(productUrlTemplate);

        } else {
            productDetailCard.setVisibility(View.GONE);
        }

        // Logs the product display with name and id in the label and the booth id as a parameter.
        GoogleAnalyticsTracker.getInstance().trackUiAction(
                "ProductName=" + product.getProductName() + "&ProductID=" + product.getProductId(),
                "PRODUCT_DISPLAY",
                "ProductDetails",
                product.getBoothId(),
                0, 0, ""
        );
    }

    // Indents the first lines of the short description so the text flows beside the product image.
    private void applyDescriptionIndent(int height, int width, Product product) {
        // With no short description, no span is applied and the text view keeps its current
        // content.
        if (TextUtils.isEmpty(product.getShortDescription())) {
            return;
        }
        SpannableString spannableString = new SpannableString(product.getShortDescription());
        int endIndex = product.getShortDescription().length() - 1;
        Rect bounds = new Rect();
        productShortDesc.getPaint().getTextBounds(product.getShortDescription(), 0, 1, bounds);
        // The number of indented lines is the image height divided by the line spacing, truncated;
        // for example, a 400 px image with 50 px spacing indents 8 lines by the image width plus
        // 10 px.
        int lineNum = (int) (height / productShortDesc.getPaint().getFontSpacing());
        spannableString.setSpan(
                new HangingIndentSpan(lineNum, width + 10),
                0,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        productShortDesc.setText(spannableString);
    }

    /**
     * Refreshes only the stored booth and the star, leaving the rest of the screen as it is.
     */
    @Override
    public void showBoothStatus(Booth booth) {
        this.booth = booth;
        exhibitorStar.setChecked(booth.getIsFavoriteOnDevice());
    }

    /**
     * Copies only the "product" and "productid" extras into a new bundle; with no extras the
     * result is empty.
     */
    @Override
    public Bundle getViewBundle() {
        Bundle extras;
        if (getIntent().getExtras() == null) {
            extras = new Bundle();
        } else {
            extras = getIntent().getExtras();
        }
        Bundle viewBundle = new Bundle();
        if (extras.containsKey("product")) {
            viewBundle.putParcelable("product", extras.getParcelable("product"));
        }
        if (extras.containsKey("productid")) {
            viewBundle.putInt("productid", extras.getInt("productid"));
        }
        return viewBundle;
    }


    /***********************
     * Methods from base Activities
     ***********************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the database failed to open in onCreate.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    }

    @OnClick({R.id.exhibitor_star, R.id.item_booth, R.id.product_short_desc_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exhibitor_star:
                updated = true;
                // A checkbox toggles before its click listener runs, so isChecked() here is the
                // new state being requested.
                presenter.updateExpoPlan(booth, exhibitorStar.isChecked());
                String event = (exhibitorStar.isChecked()) ? "AddToExpoPlan" : "RemoveFromExpoPlan";
                Bundle extras = getViewBundle();
                // Uses the id from the parceled product when present, otherwise the "productid"
                // extra, which reads as 0 when absent.
                int productId = (extras.containsKey("product")) ? ((Product) extras.getParcelable("product")).getProductId() : extras.getInt("productid");
                AnalyticsManager.getInstance(this).trackEvent(AnalyticsEvent2.newBuilder()
                        .setActivity(event)
                        .setCategory("ProductDetail")
                        .setCurrentPage(AnalyticsEvent2.appendQueryParam("ProductDetail", "ProductID", productId)).setValue(String.valueOf(booth.getBoothId()))
                        .build());
                // Adding and removing are reported through different tracker calls; both carry the
                // booth and company ids.
                if (exhibitorStar.isChecked()) {
                    GoogleAnalyticsTracker.getInstance().trackAddToExpoPlan("ProductDetails", booth.getBoothId(), booth.getCoId(), "ProductDetails");
                } else {
                    GoogleAnalyticsTracker.getInstance().trackUiAction("(null)", "REMOVEFROMEXPOPLAN", "ProductDetails", booth.getBoothId(), booth.getCoId(), 0, "ProductDetails");
                }
                break;

            case R.id.item_booth:
                Intent intent = new Intent(this, ExhibitorProfileActivity.class);
                intent.putExtra("animate_exit", true);
                intent.putExtra("booth", booth);
                // Passes the current booth to the exhibitor profile with request code 22 and plays
                // the custom open animation.
                startActivityForResult(intent, 22);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                break;

            case R.id.product_short_desc_card:
                // Opens only when the product has an image URL; this viewer prefers the full image
                // over the thumbnail, the reverse of the header.
                if (product != null && (!TextUtils.isEmpty(product.getThumbnailUrl()) || !TextUtils.isEmpty(product.getImageUrl()))) {
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add((TextUtils.isEmpty(product.getImageUrl())) ? product.getThumbnailUrl() : product.getImageUrl());
                    Intent photoIntent = new Intent(this, PhotosActivity.class);
                    photoIntent.putStringArrayListExtra("urls", urls);
                    photoIntent.putExtra("start", 0);
                    startActivity(photoIntent);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // The result must be set before super.finish() for the caller to receive it.
        setResultIfUpdated();
        super.finish();
    }

    private void setResultIfUpdated() {
        // When nothing changed, no result is set, so the caller gets the default RESULT_CANCELED.
        if (updated) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("updated", true);
            setResult(Activity.RESULT_OK, returnIntent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Attaches again with a freshly built bundle when the activity comes back from being
        // stopped.
        if (presenter != null) {
            presenter.attachView(this, getViewBundle());
        }
    }


    @Override
    protected void onInitialize() {
        // Logs a "Load" event with the product id and the "referrer" extra, or an empty referrer
        // when it is absent.
        Bundle extras = getViewBundle();
        int productId = (extras.containsKey("product")) ? ((Product) extras.getParcelable("product")).getProductId() : extras.getInt("productid");
        AnalyticsManager.getInstance(this).trackEvent(AnalyticsEvent2.newBuilder()
                .setActivity("Load")
                .setCategory("ProductDetail")
                .setCurrentPage(AnalyticsEvent2.appendQueryParam("ProductDetail", "ProductID", productId))
                .setReferrer((getIntent().hasExtra("referrer")) ? getIntent().getStringExtra("referrer") : "").setValue(String.valueOf(productId))
                .build());
    }


    /**
     * Leading-margin span that indents the first lineCount lines of a paragraph by a fixed amount
     * and gives later lines no margin, letting text wrap beside the image.
     */
    private static class HangingIndentSpan implements LeadingMarginSpan.LeadingMarginSpan2 {
        private int firstLineIndent;
        private int lineCount;

        HangingIndentSpan(int lineCount, int indent) {
            this.firstLineIndent = indent;
            this.lineCount = lineCount;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            if (first) {
                return firstLineIndent;
            }
            return 0;
        }

        @Override
        public int getLeadingMarginLineCount() {
            return lineCount;
        }

        /**
         * Draws nothing; the margin is only empty space where the image sits.
         */
        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                      int top, int baseline, int bottom,
                                      CharSequence text, int start, int end,
                                      boolean first, Layout layout) {

        }
    }
}
