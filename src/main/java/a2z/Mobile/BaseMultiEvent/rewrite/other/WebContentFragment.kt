/*
 * Shows the PeerConnect page in a JavaScript-enabled web view driven by PeerConnectViewModel, and
 * onResume calls loadPeerConnect each time. The observed state either loads peerConnectUrl with a
 * progress bar or, for a logged-out user, opens a dialog offering login or going home. The
 * progress bar is hidden again when the page finishes. Back presses walk the web view's history
 * first and fall back to the host only when there is none.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.other

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.BackPressHandler
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseWebView
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.BaseMultiEvent.utils.v2.setVisibleIf
import a2z.Mobile.Event2410.R
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ProgressBar
import kotlinx.android.synthetic.main.component_webview.*

@SuppressLint("SetJavaScriptEnabled")
class WebContentFragment : Fragment(), BackPressHandler {
    lateinit var viewModel: PeerConnectViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        viewModel = ViewModelProviders.of(this).get(PeerConnectViewModel::class.java)
        return inflater.inflate(R.layout.component_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // mixedContentMode exists only from API 21, so older devices keep the web view's default.
        // Compatibility mode lets an https page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content compatibility mode
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.settings.javaScriptEnabled = true
        webView.webViewClient.setPageFinishedCallback {
            progressBar.setVisibleIf { false }
        }

        // Unlike the leaderboard screen, a logged-in state always loads its URL, with no null
        // check here.
        viewModel.peerConnectState.observeNonNull(this) {
            if (it.isLoggedIn) {
                progressBar.setVisibleIf { true }
                webView.loadUrl(it.peerConnectUrl)
            } else {
                showConfirmDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadPeerConnect()
    }

    override fun handleBackPress(): Boolean {
        // Returning true tells the host activity the press was consumed by going back one page.
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    private fun showConfirmDialog() {
        AlertDialog.Builder(activity)
                .setTitle(getMessage(6116))
                .setMessage(getMessage(6117))
                .setPositiveButton(getMessage(6097)) { _, _ -> openLogin() }
                .setNegativeButton(getMessage(6143)) { _, _ -> goHome() }
                .create()
                .show()
    }

    private fun openLogin() {
        // activity!! throws if the fragment is detached when the dialog button is tapped.
        OverlayActivity.OverlayActivityBuilder(0).start(activity!!)
    }

    private fun goHome() {
        // Nothing happens when the host is not a BaseActivity.
        if (activity is BaseActivity) {
            (activity as BaseActivity).goHome(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
