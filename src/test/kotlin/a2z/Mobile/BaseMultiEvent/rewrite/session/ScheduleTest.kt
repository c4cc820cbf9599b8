/*
 * Exercises the schedule, which is what the app's start intent opens, on a tall 360 by 1600 dp
 * screen. It covers the day tabs and pager, session rows with their star and registered badge, the
 * search overlay, the tracks, and saving stars signed in and signed out. Rows are found by title
 * and then by climbing to the ancestor whose tag is a SessionListDisplay, which also holds the
 * row's favorite state. Saved stars are read from the server's itinerary for user 1001, the
 * account the tests sign in with.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.SessionListDisplay
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.Event2410.R
import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The schedule from the drawer: the date pager, a day's sessions, the search, the tracks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ScheduleTest {
    /**
     * A new StandInEvent for each test; its server holds the itinerary the star tests read.
     */
    @get:Rule
    val event = StandInEvent()
    /**
     * Read through the rule each time, so it always names the current test's server.
     */
    private val server get() = event.server

    /**
     * Signs in before the start screen is built, so the rows load with the account's stars and
     * registered badges.
     */
    private fun schedule(): FragmentDrawerActivity {
        val home = AppStart.home(event)
        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))
        return AppStart.start(home)
    }

    /**
     * Null when the title is not on screen; otherwise the row view, whose tag gives the session's
     * display state.
     */
    private fun row(root: View, title: String): View? =
        AppStart.textView(root, title)?.let { AppStart.ancestor(it) { v -> v.tag is SessionListDisplay } }

    @Test
    fun datePagerDayListStarAndRegisteredBadge() {
        val schedule = schedule()
        val tabs = schedule.findViewById<TabLayout>(R.id.tabLayout)
        // The tabs fill in after the dates load, so the count is awaited before the titles are
        // read.
        assertTrue(AppStart.until { tabs.tabCount == 3 })
        assertEquals(listOf("Tue, Mar 10", "Wed, Mar 11", "Thu, Mar 12"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(0)!!.select()
        val pager = schedule.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(0, pager.currentItem)
        // The pager keeps neighbouring pages as children; with tab 0 selected, the leftmost child
        // is the first day's page.
        val day = { (0 until pager.childCount).map { pager.getChildAt(it) }.minBy { it.left } }
        assertTrue(AppStart.until { row(day(), "Opening Keynote: Freight in 2030") != null })
        val texts = AppStart.texts(day())
        assertTrue(texts.containsAll(listOf("Warehouse Automation Workshop", "Cold Chain Compliance", "Choosing Your First Robot")))
        // A session from another day must stay off the first day's page.
        assertFalse(texts.contains("Drones Indoors"))

        // Ana's itinerary holds 51001 and 51005; she is registered for 51002..51004
        assertTrue((row(day(), "Opening Keynote: Freight in 2030")!!.tag as SessionListDisplay).isFavorite)
        // A registered session shows the badge and one that is not registered hides it.
        assertEquals(View.VISIBLE, row(day(), "Warehouse Automation Workshop")!!.findViewById<View>(R.id.registeredIcon).visibility)
        assertEquals(View.GONE, row(day(), "Cold Chain Compliance")!!.findViewById<View>(R.id.registeredIcon).visibility)

        AppStart.pass(1100)
        // Tapping the star of a session that is already starred removes it.
        row(day(), "Cold Chain Compliance")!!.findViewById<View>(R.id.favoriteBtn).performClick()
        // The removal must reach the server first; then the row's local flag is checked.
        assertTrue(AppStart.until { 51005 !in server.itinerary(1001) })
        assertFalse((row(day(), "Cold Chain Compliance")!!.tag as SessionListDisplay).isFavorite)
    }

    @Test
    fun searchFromTheScheduleMenu() {
        val schedule = schedule()
        // Calls the menu handler directly with a RoboMenuItem instead of clicking a shown item.
        schedule.onOptionsItemSelected(RoboMenuItem(R.id.action_search))
        val intent = AppStart.nextStarted(schedule)
        assertEquals(OverlayActivity::class.java.name, intent.component!!.className)
        val search = AppStart.start<Activity>(intent)
        val root = search.window.decorView
        // The search item sits in the overlay's own Toolbar and must be expanded before its action
        // view is used.
        val item = AppStart.find(root, Toolbar::class.java)!!.menu.findItem(R.id.action_search)
        item.expandActionView()
        val searchView = item.actionView as SearchView
        // Before any query, every session is listed, including the one missing from the first
        // day's page.
        assertTrue(AppStart.until { row(root, "Drones Indoors") != null })

        searchView.setQuery("robot", false)
        assertTrue(AppStart.until { row(root, "Drones Indoors") == null })
        // The matching session remains after the query.
        assertTrue(AppStart.textView(root, "Choosing Your First Robot") != null)
    }

    @Test
    fun tracksAndATracksSessions() {
        val schedule = schedule()
        val tracks = AppStart.start<FragmentDrawerActivity>(AppStart.tapDrawer(schedule, "Tracks"))
        val root = tracks.window.decorView
        assertTrue(AppStart.until { AppStart.textView(root, "Automation") != null })
        AppStart.pass(1100)
        // Clicks the nearest clickable ancestor of the track's name.
        AppStart.ancestor(AppStart.textView(root, "Automation")!!) { it.isClickable }.performClick()
        val track = AppStart.start<Activity>(AppStart.nextStarted(tracks))
        val trackRoot = track.window.decorView
        assertTrue(AppStart.until { row(trackRoot, "RFID on the Dock") != null })
        // A session that is not in this track is not listed.
        assertNull(row(trackRoot, "Cold Chain Compliance"))
    }

    /** Signed out, a star stays on the device without a word and goes to the service at sign-in; signed in, the service's yes is shown. */
    @Test
    fun starSignedOutIsSentAtSignInAndSignedInStarIsConfirmed() {
        // Not signed in for this test.
        val schedule = AppStart.start<FragmentDrawerActivity>(AppStart.home(event))
        val root = schedule.window.decorView
        // Null while no snackbar is on screen.
        val message = { schedule.findViewById<TextView>(android.support.design.R.id.snackbar_text)?.text?.toString() }
        assertTrue(AppStart.until { row(root, "Warehouse Automation Workshop") != null })
        AppStart.pass(1100)
        row(root, "Warehouse Automation Workshop")!!.findViewById<View>(R.id.favoriteBtn).performClick()
        assertTrue(AppStart.until { (row(root, "Warehouse Automation Workshop")!!.tag as SessionListDisplay).isFavorite })
        AppStart.pass(500)
        // Half a second passes with no snackbar: the signed-out star is kept without a message.
        assertNull(message())
        // Nor has the star reached the server yet.
        assertFalse(51002 in server.itinerary(1001))

        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))
        // Checked right after signIn returns, with no wait, so the stored star is sent as part of
        // the sign-in.
        assertTrue(51002 in server.itinerary(1001))

        row(root, "Choosing Your First Robot")!!.findViewById<View>(R.id.favoriteBtn).performClick()
        // Signed in, the star shows the confirmation and is saved on the server.
        assertTrue(AppStart.until { message() == "Added to your itinerary" })
        assertTrue(51003 in server.itinerary(1001))
    }
}
