/*
 * Rotating banner view that fades ads in and out, and logs a banner Load analytics event each time
 * an ad starts fading in. The flip interval is read from the ad manager's rotate time when the
 * view is constructed. The attached adapter must return A2zXMLRootAdNode.Ad items for the logging
 * to work.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.ads;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AdManager;
import a2z.Mobile.Event2410.R;
import timber.log.Timber;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

public class AdView extends AdapterViewFlipper {

    public AdView(Context context) {
        super(context);
        configureAnimations(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureAnimations(context);
    }

    /**
     * configure our animations and sets the interval time
     */
    private void configureAnimations(final Context context) {
        // Both constructors run this, so the animations and interval are set whether the view is
        // built in code or inflated.
        setInAnimation(context, android.R.animator.fade_in);
        setOutAnimation(context, android.R.animator.fade_out);
        getInAnimation().addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                try {
                    // Reads the ad at the displayed child index as its fade-in begins. Any
                    // exception, such as a missing tag or adapter, is caught and logged, so
                    // analytics never interrupts the rotation.
                    A2zXMLRootAdNode.Ad ad = (A2zXMLRootAdNode.Ad) getAdapter()
                            .getItem(getDisplayedChild());
                    // An ad tagged with the drawer string always reports the page as Dashboard;
                    // other ads use the analytics manager's current page.
                    String currentPage = "Dashboard";
                    if (!getTag().equals(context.getString(R.string.ad_in_drawer))) {
                        currentPage = AnalyticsManager.getInstance(context).getCurrentPage();
                    }
                    // The booth ID is logged when present; otherwise the banner ID is logged.
                    String value = ad.getBoothID();
                    if(TextUtils.isEmpty(ad.getBoothID())){
                        value = ad.getBannerID();
                    }
                    AnalyticsManager.getInstance(context).trackEvent(AnalyticsEvent2.newBuilder()
                            .setActivity("Load")
                            .setCategory("BannerAd")
                            .setCurrentPage(currentPage)
                            .setValue(value)
                            .build());
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The interval is read once here, so later changes to the rotate time do not reach this
        // view.
        setFlipInterval(AdManager.getInstance().getRotateTimeMillis());
    }

}
