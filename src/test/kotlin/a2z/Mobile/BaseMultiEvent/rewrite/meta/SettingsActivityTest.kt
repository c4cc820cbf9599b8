/*
 * Tests the debug settings screen reached from the event home's settings button. Each test opens
 * event 2410, starts the home from the intent that opening produces, clicks the button, starts the
 * SettingsActivity that click requests and then finds its single DebugSettingsFragment. The first
 * test drives the message display preference and checks both its effect on MessageManager and the
 * value kept in the event's shared preferences. The second reads the version and analytics
 * summaries and triggers the share, then repeats both with the server stopped and the stored
 * session removed.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager
import a2z.Mobile.Event2410.R
import android.app.Activity
import android.content.Intent
import android.support.v7.preference.ListPreference
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug settings screen, opened from the drawer's settings button: message display, version and analytics values. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun messageDisplayModeIsAppliedAndKeptForTheEvent() {
        AppStart.start<Activity>(event.open("2410"))
        val home = AppStart.start<Activity>(AppStart.nextStarted())
        home.findViewById<View>(R.id.settings_button).performClick()
        val settings = AppStart.start<Activity>(AppStart.nextStarted()) as SettingsActivity
        // single() fails if the activity holds no DebugSettingsFragment or more than one.
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<DebugSettingsFragment>().single()

        val mode = fragment.findPreference("message_display") as ListPreference
        // Setting a ListPreference's value does not call its change listener, so the listener is
        // called first and the value is stored only if it accepts, as a user's pick would be.
        if (mode.callChangeListener("2")) mode.value = "2"

        // In mode 2 MessageManager returns the message id itself as the text, so message 6021
        // reads as "6021".
        assertEquals("6021", MessageManager.getInstance(settings).getMessage(6021))
        // kept where the event's start reads it back (NavigationIntents.startEvent)
        assertEquals("2", settings.getSharedPreferences("2410", 0).getString("message_display", ""))
    }

    @Test
    fun versionAndAnalyticsValuesAreShownAndShared() {
        AppStart.start<Activity>(event.open("2410"))
        val home = AppStart.start<Activity>(AppStart.nextStarted())
        val prefs = home.getSharedPreferences("2410", 0)
        // The analytics session id is written some time after the home starts, so the test waits
        // for it before the summary is read.
        AppStart.waitFor("the analytics session") { prefs.getString("a2z_analytics_session_id", "")!!.isNotEmpty() }
        home.findViewById<View>(R.id.settings_button).performClick()
        val settings = AppStart.start<Activity>(AppStart.nextStarted()) as SettingsActivity
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<DebugSettingsFragment>().single()

        assertEquals("1.0", fragment.findPreference("app_version").summary)
        // The user id comes from the chirpe preferences file and the session id from the event's
        // own file; the summary joins the two with "::".
        val user = home.getSharedPreferences("chirpe", 0).getString("a2z_analytics_user_id", "")
        val session = prefs.getString("a2z_analytics_session_id", "")
        assertEquals("$user::$session", fragment.findPreference("analytics_values").summary)
        // onPreferenceClick is called directly rather than through a tap; it starts an ACTION_SEND
        // intent with both values on labelled lines.
        fragment.onPreferenceClick(fragment.findPreference("analytics_values"))
        val share = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("UserID : $user \n\nSessionID : $session", share.getStringExtra(Intent.EXTRA_TEXT))

        // With the analytics service down no session is stored: the value ends at "::" and is shared all the same
        event.server.stop()
        // commit writes synchronously, so the removal is in place before the new settings screen
        // reads it.
        prefs.edit().remove("a2z_analytics_session_id").commit()
        home.findViewById<View>(R.id.settings_button).performClick()
        val offline = AppStart.start<Activity>(AppStart.nextStarted()) as SettingsActivity
        val offlineValues = offline.supportFragmentManager.fragments.filterIsInstance<DebugSettingsFragment>().single()
        // With no session stored, the summary keeps the user id and the separator with nothing
        // after them.
        assertEquals("$user::", offlineValues.findPreference("analytics_values").summary)
        offlineValues.onPreferenceClick(offlineValues.findPreference("analytics_values"))
        assertEquals("UserID : $user \n\nSessionID : ", shadowOf(offline).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
    }
}
