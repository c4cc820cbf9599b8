/*
 * Shows the logged-in screen and handles logout. It fills the label and logout button with text
 * from getMessage and displays the contact name observed from the view model. A logout tap records
 * two analytics events, then asks the view model to log out if isCacheEnabled is true, or shows a
 * generic error otherwise. A second observer reacts to isLoggedOut: true shows a toast and sends
 * the host activity home, and false shows a network error.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.components.ColoredButton
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.isCacheEnabled
import a2z.Mobile.BaseMultiEvent.utils.v2.showGenericError
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class LoggedInFragment : Fragment() {
    private lateinit var viewModel: LoggedInViewModel
    private val analyticsTracker = Inject.getInstance().googleAnalytics
    private val actionTracker = Inject.getInstance().a2zAnalytics

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_logged_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so both observers below bind to the same instance that logout()
        // is called on.
        viewModel = ViewModelProviders.of(this).get(LoggedInViewModel::class.java)
        view!!.findViewById<TextView>(ResourceIds.ViewIds.loggedInLabel).text = getMessage(6138)
        // The fragment is passed as the lifecycle owner, so the name is rewritten whenever
        // contactName changes.
        ViewUtils.observe(viewModel.contactName, this) {
            view!!.findViewById<TextView>(ResourceIds.ViewIds.contactName).text = it
        }

        view!!.findViewById<ColoredButton>(ResourceIds.ViewIds.logoutBtn).apply {
            text = getMessage(6139)
            setOnClickListener {
                // Both events are sent before the cache check, so a tap is recorded even when
                // logout is never attempted.
                actionTracker.trackEvent(
                    AnalyticsEvent2.newBuilder()
                        .setActivity("Logout")
                        .setCategory("UserLogin")
                        .setCurrentPage("UserLogin")
                        .setValue("")
                        .build()
                )
                analyticsTracker.trackUiAction("", "LOGOUT", "LoginPage", 0, 0, 0, "LoginPage")
                // When this is false, viewModel.logout() is never called, so isLoggedOut does not
                // change from this tap.
                if (isCacheEnabled()) {
                    viewModel.logout()
                } else {
                    showGenericError()
                }
            }
        }

        // A false value is treated as a failed logout and shows the network error.
        ViewUtils.observe(viewModel.isLoggedOut, this) { loggedOut ->
            if (loggedOut) {
                ViewUtils.showToast(this,getMessage(6410) )
                (activity as? BaseActivity)?.goHome(false)
            } else {
                ViewUtils.showError(this, getString(R.string.generic_network_error))
            }
        }

    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
