/*
 * Opens event 3175 from the StandInServer and expects its splash to lead to Home365Activity. It
 * waits for the home's navigation rows and background image, then taps the Schedule row and checks
 * the intent that row starts.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.Event2410.R
import android.app.Activity
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older home screen, where an event set up as a 365 event (3175) goes after its splash. */
@RunWith(RobolectricTestRunner::class)
class Home365ActivityTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun a365EventOpensTheOlderHomeWithItsBackgroundAndNavigationRows() {
        AppStart.start<Activity>(AppStart.open(event, "3175"))

        // The cast fails the test if the splash leads to any other home.
        val home = AppStart.start<Activity>(AppStart.nextStarted()) as Home365Activity
        AppStart.waitFor("navigation rows") { home.adapter.itemCount > 0 }
        AppStart.waitFor("the background image") { home.findViewById<ImageView>(R.id.recylerview_background).drawable != null }
        // requests() records each request the server received as method and path, so this shows
        // the background image was fetched from the server.
        assertTrue(event.server.requests().contains("GET /MobileInterface/3175/welcome-portrait~iphone5.png"))
        // first throws if no row has the type Schedule.
        val schedule = (0 until home.adapter.itemCount).first { home.adapter.getItem(it).navigation.type == "Schedule" }
        home.onItemClick(schedule)
        val next = AppStart.nextStarted()
        assertEquals(FragmentDrawerActivity::class.java.name, next.component!!.className)
        // The -1 default makes a missing extra fail rather than match.
        assertEquals(5, next.getIntExtra("key_fragment_type", -1))
    }
}
