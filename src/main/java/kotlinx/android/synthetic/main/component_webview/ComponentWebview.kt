// View accessors of layout component_webview, in place of the ones the Kotlin Android Extensions plugin
// generated: each finds the view with the same id.
package kotlinx.android.synthetic.main.component_webview

import a2z.Mobile.Event2410.R
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseWebView
import android.support.v4.app.Fragment
import android.widget.ProgressBar

val Fragment.webView: BaseWebView
    get() = view!!.findViewById<BaseWebView>(R.id.webView)!!

val Fragment.progressBar: ProgressBar
    get() = view!!.findViewById<ProgressBar>(R.id.progressBar)!!
