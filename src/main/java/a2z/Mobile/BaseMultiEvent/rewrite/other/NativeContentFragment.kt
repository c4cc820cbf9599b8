/*
 * Shows HTML content in a web view: arguments are merged into a parcelable Config, whose content
 * id is passed to NativeContentViewModel, and each non-null HTML string that view model publishes
 * is loaded into the web view. A config title becomes the action bar title. When a page finishes
 * loading, the progress bar is hidden through setVisibleWhen and a page-load analytics event is
 * tracked. Back presses go to the web view's history first.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.other

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BackPressHandler
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseWebView
import a2z.Mobile.BaseMultiEvent.utils.v2.bindTo
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.BaseMultiEvent.utils.v2.setVisibleWhen
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import kotlinx.android.parcel.Parcelize

class NativeContentFragment : Fragment(), BackPressHandler {

    private val analyticsTracker = Inject.instance.a2zAnalytics

    private lateinit var viewModel: NativeContentViewModel

    /**
     * Returns the stored "config" argument, or a Config with null title and id when there is none;
     * applyArgumentsToConfig must run first for the "menuid" and "title" arguments to show up
     * here.
     */
    private fun loadConfig(): Config {
        return getArgument("config")
                ?: return Config()

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewModel = ViewModelProviders.of(this).get(NativeContentViewModel::class.java)

        return inflater.inflate(R.layout.component_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Must run before the loadConfig calls below so that they see the merged values.
        applyArgumentsToConfig()

        val menuId = loadConfig().contentId
        if (menuId != null) {
            viewModel.loadPublicMenu(menuId)
        }

        val title = loadConfig().title
        if (title != null) {
            val supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
            supportActionBar?.title = title
        }

        val webView = view.findViewById<BaseWebView>(ViewIds.webView)

        webView.webViewClient.setPageFinishedCallback {
            val progressBar = view!!.findViewById<ProgressBar>(ViewIds.progressBar)
            progressBar.setVisibleWhen { false }

            // With contentId 42 the tracked page is "/42.html"; a null id gives "/null.html".
            val page = "/${loadConfig().contentId}.html"
            analyticsTracker.trackEvent(AnalyticsEvent2.newBuilder()
                    .setActivity("Load")
                    .setCategory("Page")
                    .setCurrentPage(page)
                    .build())

        }

        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true


        // The destructured component is ViewState.html; a null value, as in the initial state,
        // loads nothing.
        viewModel.viewState.bindTo(this) { (html) ->

            html ?: return@bindTo

            val webView = view!!.findViewById<BaseWebView>(ViewIds.webView)
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }

    }

    /**
     * Returns true when the press was consumed by going back in the web view's history, false to
     * leave it to the caller.
     */
    override fun handleBackPress(): Boolean {

        val webView = view!!.findViewById<BaseWebView>(ViewIds.webView)
        return if (webView.canGoBack()!!) {

            webView.goBack()
            true

        } else {

            false

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Merges the "menuid" and "title" arguments into the stored config
    private fun applyArgumentsToConfig() {
        var config = getArgument("config") ?: Config()

        // A "menuid" or "title" argument overrides the matching field of any existing config.
        val menuId = getArgument<Int>("menuid")
        if (menuId != null) {
            config = config.copy(contentId = menuId)
        }

        val title = getArgument<String>("title")
        if (title != null) {
            config = config.copy(title = title)
        }

        // Writing the merged config back lets later loadConfig calls read it; when arguments is
        // null nothing is stored.
        arguments?.putParcelable("config", config)
    }

    @Parcelize
    data class Config(
            val title: String? = null,
            val contentId: Int? = null
    ) : Parcelable

}
