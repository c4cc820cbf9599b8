/*
 * Hosts a single WebviewFragment under a toolbar in the theme color with an up arrow. The fragment
 * loads the PublicSiteUrl app setting with JavaScript on and overlays blocked. Back presses are
 * offered to that fragment before the activity handles them.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BackPressHandler
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.Event2410.R

import android.os.Bundle
import android.support.v7.widget.Toolbar

// Password help: the event's public site, where attendees manage their account, in a web view
class ForgotPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideHomeMenu = true
        setContentView(R.layout.activity_fragment_holder)

        val toolbar = findViewById<Toolbar>(ResourceIds.ViewIds.toolbar)
        toolbar.setBackgroundColor(Inject.get().themeColor)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getMessage(6361)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the tagged fragment, so a new one is added
        // only when none exists; otherwise two would stack.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = WebviewFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(
                    "config",
                    WebviewFragment.Config(
                        Inject.get().appSettings.getSetting("PublicSiteUrl"),
                        overlayBlocked = true,
                        enableJavascript = true
                    )
                )
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentHolder, fragment, FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        // Falls back to the default back action when the fragment is missing, does not implement
        // BackPressHandler, or returns false.
        if (fragment !is BackPressHandler || !fragment.handleBackPress()) {
            super.onBackPressed()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "forgot_password_frag_tag"
    }
}
