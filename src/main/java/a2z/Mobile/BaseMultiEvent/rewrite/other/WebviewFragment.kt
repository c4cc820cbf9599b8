/*
 * Hosts a WebView that shows the URL from its parcelled Config argument, using that config's
 * JavaScript, overlay and progress flags. The Config is read in onViewCreated, the client and
 * progress bar are set up, and only then is the page loaded. Back presses walk the page history
 * before the host handles them.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.other

import a2z.Mobile.BaseMultiEvent.utils.v2.BackPressHandler
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.BaseMultiEvent.utils.v2.setVisibleIf
import a2z.Mobile.Event2410.R
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.component_webview.*

// Shows the web page of its "config" argument (fragment type 15: content pages, links, feedback)
@SuppressLint("SetJavaScriptEnabled")
class WebviewFragment : Fragment(), BackPressHandler {

    // A missing "config" argument falls back to a Config with default flags, so the view can still
    // be built.
    private fun loadConfig(): Config {
        return getArgument("config")
                ?: return Config("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.component_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config = loadConfig()

        // The settings and callbacks are applied before loadUrl so that the first page load
        // already uses them.
        webView.settings.javaScriptEnabled = config.enableJavascript
        // A blocked overlay keeps every link in this page instead of opening a new overlay
        webView.webViewClient.setOverlayBlocked(config.overlayBlocked)
        // The progress bar is hidden after any page finishes, whether or not showProgress turned
        // it on.
        webView.webViewClient.setPageFinishedCallback {
            progressBar.setVisibleIf { false }
        }

        progressBar.setVisibleIf { config.showProgress }
        webView.loadUrl(config.url)
    }

    // Returning true tells the caller the press was consumed by going back a page; false lets the
    // host close or pop the fragment.
    override fun handleBackPress(): Boolean {
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    // Parcelable, so that it can travel in the fragment's argument bundle.
    @Parcelize
    data class Config(
            val url: String,
            val overlayBlocked: Boolean = false,
            val enableJavascript: Boolean = false,
            val showProgress: Boolean = true
    ) : Parcelable
}
