/*
 * Configures a WebView for zoomable, fit-to-width pages that accept cookies, and routes page loads
 * through its own UrlOverrideClient. Both constructors apply identical setup, so a change made in
 * one must be copied to the other.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

class BaseWebView : WebView {
    /**
     * This is held as a field so getWebViewClient can return it with its own type, which lets
     * callers use UrlOverrideClient members without a cast.
     */
    val localWebviewClient = UrlOverrideClient()

    constructor(context: Context?) : super(context){
        webViewClient = localWebviewClient
        settings.setSupportZoom(true)
        settings.apply {
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // This lets an HTTPS page load some plain HTTP content instead of blocking all of
                // it.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }

        // A 1 percent scale is raised to the smallest zoom the page allows, so together with
        // overview mode the page opens zoomed out to its full width.
        setInitialScale(1)
        // This static switch is set before CookieManager.getInstance is called on the next line,
        // because the setting has to come before that call.
        CookieManager.setAcceptFileSchemeCookies(true)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        webViewClient = localWebviewClient
        settings.setSupportZoom(true)
        settings.apply {
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }

        setInitialScale(1)
        CookieManager.setAcceptFileSchemeCookies(true)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)
    }

    override fun getWebViewClient(): UrlOverrideClient {
        return localWebviewClient
    }

    // Stops parent views from intercepting touch events meant for this view
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event)
    }
}
