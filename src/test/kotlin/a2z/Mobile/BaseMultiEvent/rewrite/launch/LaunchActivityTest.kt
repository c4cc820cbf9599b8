package a2z.Mobile.BaseMultiEvent.rewrite.launch

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2
import a2z.Mobile.Event2410.R
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The launcher activity: resolves the event, syncs it from the stand-in and opens its splash. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    @get:Rule
    val event = StandInEvent()

    private fun launch(eventId: Int? = null): LaunchActivity {
        val app = StandInEvent.app()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // an event's home-screen shortcut (ShortcutHelper) names the event
        eventId?.let { intent.putExtra("eventid", it).putExtra("eventid_name", "").putExtra("event_short_name", "") }
        return Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
    }

    @Test
    fun launchSyncsTheEventAndOpensItsSplash() {
        launch()

        val next = AppStart.nextStarted()
        assertEquals(SplashActivity2::class.java.name, next.component!!.className)
        assertEquals("2410", next.getStringExtra("chirpe_event_id"))
        assertTrue(event.server.requests().any { it.contains("databaseUpdateAvailable/2410/") })
        assertEquals(event.server.rows("2410", "Navigation").size, NavigationManager.getInstance().navigations.size)
    }

    @Test
    fun launchOfANewEventWithTheStandInDownShowsItsErrorAndHidesTheProgress() {
        System.setProperty("event.server", "http://127.0.0.1:1")
        val activity = launch(5120) // an event no test has synced to this device

        // the download is tried three times, with pauses of about 2, 4 and 8 seconds
        AppStart.waitFor("the error toast", 40) { ShadowToast.getTextOfLatestToast() == "Error" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.event_loading).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mep_event_info).visibility)
    }
}
