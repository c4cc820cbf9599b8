/*
 * Decides how links clicked inside a WebView are opened. An optional URL filter can claim a link
 * first. Next, tel, mailto, intent and the event-specific scheme are handed to outside activities.
 * Any other link is loaded by the WebView itself on the first load, while overlays are blocked, or
 * on a redirect; otherwise it opens in a new overlay browser screen. When a page finishes,
 * onPageFinished records a page-load analytics event and runs an optional callback.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment
import a2z.Mobile.BaseMultiEvent.utils.Inject
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOverrideClient : WebViewClient() {

    private val context: Context = Inject.ion.provideAppContext()
    private val eventScheme: String = Inject.ion.eventId
    private val analytics: AnalyticsManager = Inject.ion.a2zAnalytics
    private var urlFilter: ((Uri) -> Boolean)? = null
    private var pageFinishedCallback: (() -> Unit)? = null
    /**
     * Cleared by the first link the WebView loads itself. After that, non-redirect links go to an
     * overlay unless overlayBlocked is set.
     */
    private var firstLoad = true
    private var overlayBlocked = false

    fun setUrlFilter(filter: ((Uri) -> Boolean)?) {
        urlFilter = filter
    }

    fun setPageFinishedCallback(callback: (() -> Unit)?) {
        pageFinishedCallback = callback
    }

    fun setOverlayBlocked(overlayBlocked: Boolean) {
        this.overlayBlocked = overlayBlocked
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request becomes an empty Uri, which has no scheme and so reaches the else branch.
        val uri = request?.url ?: Uri.EMPTY
        urlFilter?.let {
            // When the filter returns true, the link counts as handled and nothing else is done
            // with it.
            if (it.invoke(uri)) {
                return true
            }
        }
        when {
            uri.scheme == "tel" -> {
                dialNumber(uri)
                return true
            }
            uri.scheme == "mailto" -> {
                composeEmail(uri)
                return true
            }
            // The scheme is "event" followed by the event id, so an event id of 42 expects links
            // like event42:....
            uri.scheme == "event$eventScheme" -> {
                openEvent(uri)
                return true
            }
            uri.scheme == "intent" -> {
                openView(uri)
                return true
            }
            else -> {
                view?.settings?.cacheMode = if (A2zApplication.isCacheEnabled()) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK

                // Redirects stay in this WebView, so a page that redirects while loading does not
                // open an overlay.
                if ((firstLoad || overlayBlocked || request != null && request.isRedirect)) {
                    firstLoad = false
                    return super.shouldOverrideUrlLoading(view, request)
                } else {
                    // 15 matches the WebviewFragment id in createFragment, and the config extra
                    // carries the URL for that screen.
                    val intent = OverlayActivity.OverlayActivityBuilder(15)
                            .setTitle("Browser")
                            .createIntent(A2zApplication.getCurrentActivity())
                    intent.putExtra("config", WebviewFragment.Config(uri.toString(), true))
                    startActivitySafely(intent)
                    return true
                }
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Any URL containing "data" anywhere, such as a data: URI, is not tracked, while a null
        // URL is tracked with a null page.
        if (url == null || !url.contains("data")) {
            analytics.trackEvent(AnalyticsEvent2.newBuilder()
                    .setActivity("Load")
                    .setCategory("Page")
                    .setCurrentPage(url)
                    .build())
        }
        // Runs for every finished page, whether or not it was tracked.
        pageFinishedCallback?.invoke()
        super.onPageFinished(view, url)
    }

    private fun dialNumber(uri: Uri) {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = uri
        // Checking resolveActivity first means a link with no handler is only logged and dropped,
        // before startActivitySafely is reached.
        if (dialIntent.resolveActivity(context.packageManager) != null) {
            startActivitySafely(dialIntent)
        } else {
            timber.log.Timber.d("Activity Not found to handle: $uri")
        }
    }

    private fun openView(uri: Uri) {
        // If parsing fails, the error is logged and the method returns, yet
        // shouldOverrideUrlLoading still reports the link as handled.
        val viewIntent = try {
            Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
        } catch (e: java.net.URISyntaxException) {
            timber.log.Timber.d("Activity Not found to handle: $uri")
            return
        }
        // Adding BROWSABLE and clearing the component and selector limits the parsed intent to
        // activities that accept browsable implicit intents, rather than a target named in the
        // URI.
        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        viewIntent.component = null
        viewIntent.selector = null
        if (viewIntent.resolveActivity(context.packageManager) != null) {
            startActivitySafely(viewIntent)
        } else {
            timber.log.Timber.d("Activity Not found to handle: $uri")
        }
    }

    private fun composeEmail(uri: Uri) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = uri
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            startActivitySafely(emailIntent)
        } else {
            timber.log.Timber.d("Activity Not found to handle: $uri")
        }
    }

    private fun openEvent(uri: Uri) {
        // The intent to start comes entirely from DeepLinkRouter.
        startActivitySafely(DeepLinkRouter.intentFor(uri))
    }
}
