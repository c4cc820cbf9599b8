/*
 * Runs the login screens of event 2410 against the rule's server. loginScreen opens the drawer's
 * Login item. input finds a field in whichever pager tab is current, so moving the pager sends
 * later input calls to the other tab. Outcomes are read from the repository's current user, from
 * messages looked up by id through MessageManager, and from the texts on screen.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.components.TextInputComponent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.Event2410.R
import android.support.design.widget.TabLayout
import android.support.design.widget.TextInputLayout
import android.support.v4.view.ViewPager
import android.widget.CheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Login from the drawer: e-mail and badge tabs, refusals, forgot password, register, logged-in screen and logout. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    @get:Rule
    val event = StandInEvent()
    private val app get() = StandInEvent.app()
    /**
     * Fetched again on each access, so waits see the user as it is after sign-in or sign-out.
     */
    private val user get() = Inject.get().userRepository.getCurrentUser()

    private fun message(id: Int) = MessageManager.getInstance(app).getMessage(id)

    private fun loginScreen(): FragmentDrawerActivity {
        event.open("2410")
        return Robolectric.buildActivity(FragmentDrawerActivity::class.java, AppStart.drawerIntent("Login")).setup().get()
    }

    private fun input(screen: FragmentDrawerActivity, id: Int): TextInputComponent {
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        val login = screen.supportFragmentManager.fragments.first { it is LoginFragment }
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so this
        // finds the current tab's fragment; the !! fails if that fragment is not attached yet.
        val tab = login.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:${pager.currentItem}")!!
        return tab.view!!.findViewById(id)
    }

    private fun shown(screen: FragmentDrawerActivity) = AppStart.texts(screen.window.decorView)

    @Test
    fun emailLoginThenLoggedInScreenAndLogout() {
        val screen = loginScreen()
        assertEquals(2, screen.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        input(screen, R.id.inputOne).text = "ana.lopez@attendee.example"
        input(screen, R.id.inputTwo).text = "harbor2026"
        screen.findViewById<android.view.View>(R.id.loginBtn).performClick()
        AppStart.waitFor("signed in") { user.isLoggedIn() }
        assertEquals(1001, user.contactId)
        // The welcome text must start with message 6123 and include the account's first name.
        AppStart.waitFor("the welcome message") { shown(screen).any { it.contains("Ana") && it.startsWith(message(6123)) } }

        // Opening Login again once signed in shows the logged-in screen, with the full name and a
        // logout button.
        val loggedIn = Robolectric.buildActivity(FragmentDrawerActivity::class.java, AppStart.drawerIntent("Login")).setup().get()
        assertTrue(shown(loggedIn).toString(), shown(loggedIn).any { it.contains("Ana") && it.contains("Lopez") })
        loggedIn.findViewById<android.view.View>(R.id.logoutBtn).performClick()
        AppStart.waitFor("signed out") { !user.isLoggedIn() }
    }

    @Test
    fun signInWhileTheServiceIsDownEndsWithItsError() {
        val screen = loginScreen()
        // The server is stopped after the screen is up, so only the sign-in call fails; the screen
        // then shows a snackbar, hides progressView and stays logged out.
        event.server.stop()
        input(screen, R.id.inputOne).text = "ana.lopez@attendee.example"
        input(screen, R.id.inputTwo).text = "harbor2026"
        screen.findViewById<android.view.View>(R.id.loginBtn).performClick()
        AppStart.waitFor("the error") { screen.findViewById<android.view.View>(android.support.design.R.id.snackbar_text) != null }
        assertEquals(android.view.View.GONE, screen.findViewById<android.view.View>(R.id.progressView).visibility)
        assertFalse(user.isLoggedIn())
    }

    @Test
    fun badgeTabLogsInAndWrongPasswordAndEmptyFieldAreRefused() {
        val screen = loginScreen()
        val loginBtn = screen.findViewById<android.view.View>(R.id.loginBtn)
        input(screen, R.id.inputOne).text = "ana.lopez@attendee.example"
        loginBtn.performClick()
        // With the password empty the refusal is checked without any wait: message 6132 becomes
        // the error of the second field's layout.
        assertEquals(message(6132), input(screen, R.id.inputTwo).findViewById<TextInputLayout>(R.id.tip).error.toString())

        input(screen, R.id.inputTwo).text = "wrong-password"
        loginBtn.performClick()
        AppStart.waitFor("the wrong-password message") { shown(screen).contains(message(6529)) }
        assertFalse(user.isLoggedIn())

        // Switching to the badge tab and idling the main looper attaches that tab's fragment, so
        // input now reaches its code field; code 880456 signs in contact 1002.
        screen.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        shadowOf(android.os.Looper.getMainLooper()).idle()
        input(screen, R.id.inputOne).text = "880456"
        loginBtn.performClick()
        AppStart.waitFor("signed in with the code") { user.isLoggedIn() }
        assertEquals(1002, user.contactId)
    }

    @Test
    fun emailWithEcodeLogsInByTheEcode() {
        event.open("2410")
        // Called on the view model directly with mode email-ecode; the e-code signs in contact
        // 1002.
        LoginViewModel().attemptLogin("ben.carter@attendee.example", "EC4410", "email-ecode")
        AppStart.waitFor("signed in with the e-code") { user.isLoggedIn() }
        assertEquals(1002, user.contactId)
    }

    @Test
    fun forgotPasswordOpensThePublicSiteAndRegisterSignsIn() {
        val screen = loginScreen()
        screen.findViewById<android.view.View>(R.id.forgotPwBtn).performClick()
        val forgot = shadowOf(screen).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, forgot.component!!.className)
        val web = Robolectric.buildActivity(ForgotPasswordActivity::class.java, forgot).setup().get()
        val page = shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl
        // The forgot-password page loads exactly the PublicSiteUrl setting.
        assertEquals(Inject.get().appSettings.getSetting("PublicSiteUrl"), page)

        shadowOf(screen).clickMenuItem(R.id.login_sign_up)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        register.findViewById<TextInputComponent>(R.id.fnameTic).text = "Cleo"
        register.findViewById<TextInputComponent>(R.id.lnameTic).text = "Park"
        register.findViewById<TextInputComponent>(R.id.emailTic).text = "cleo.park@attendee.example"
        register.findViewById<TextInputComponent>(R.id.passwordTic).text = "lantern7"
        register.findViewById<TextInputComponent>(R.id.passwordConfTic).text = "lantern7"
        register.findViewById<CheckBox>(R.id.termsCb).isChecked = true
        register.findViewById<android.view.View>(R.id.submitBtn).performClick()
        // Submitting with every field filled in and the terms checked closes the screen, creates
        // the account on the server and signs in the new user.
        AppStart.waitFor("the registration closed") { register.isFinishing }
        assertNotNull(server().account("cleo.park@attendee.example"))
        assertTrue(user.isLoggedIn())
        assertEquals("Cleo", user.firstName)
    }

    private fun server() = event.server
}
