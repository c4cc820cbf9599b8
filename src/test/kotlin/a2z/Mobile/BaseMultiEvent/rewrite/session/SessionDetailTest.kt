package a2z.Mobile.BaseMultiEvent.rewrite.session

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.session.detail.SessionDetailActivity
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.SessionListDisplay
import a2z.Mobile.Event2410.R
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents
import standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A session's detail, opened from the schedule: itinerary, note, map and its web pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SessionDetailTest {
    @get:Rule
    val event = StandInEvent()
    /**
     * Read through event.server on each use, so after the second test swaps in a new server, the
     * checks below query the new one.
     */
    private val server get() = event.server

    @Test
    fun detailAddsAndRemovesItineraryAndOpensItsLinks() {
        val home = AppStart.home(event)
        assertNull(event.signIn("ben.carter@attendee.example", "prairie!9"))
        val schedule = AppStart.start<FragmentDrawerActivity>(home)
        val root = schedule.window.decorView
        assertTrue(AppStart.until { AppStart.textView(root, "Drones Indoors") != null })
        AppStart.pass(1100)
        // From the title's text view the test walks up to the ancestor tagged with a
        // SessionListDisplay, and clicks that row's parentClickHandler rather than the title
        // itself.
        AppStart.ancestor(AppStart.textView(root, "Drones Indoors")!!) { it.tag is SessionListDisplay }
            .findViewById<View>(R.id.parentClickHandler).performClick()
        // Robolectric only records a started activity, so the test reads the intent and starts the
        // detail activity from it by hand.
        val intent = AppStart.nextStarted(schedule)
        assertEquals(SessionDetailActivity::class.java.name, intent.component!!.className)
        val detail = AppStart.start<SessionDetailActivity>(intent)
        val droot = detail.window.decorView
        assertTrue(AppStart.until { AppStart.textView(droot, "Drones Indoors") != null })
        // The subtitle begins with the room and the day joined by a bullet; whatever follows is
        // left unchecked.
        assertTrue(AppStart.texts(droot).any { it.startsWith("Room 110 \u2022 Thu, Mar 12, 2026") })

        detail.findViewById<View>(R.id.fab_session_fav).performClick()
        assertTrue(AppStart.until { 51009 in server.itinerary(1002) })
        detail.findViewById<View>(R.id.fab_session_fav).performClick()
        assertTrue(AppStart.until { 51009 !in server.itinerary(1002) })

        detail.findViewById<View>(R.id.notes_tb).performClick()
        assertEquals(NoteActivity::class.java.name, AppStart.nextStarted(detail).component!!.className)
        detail.findViewById<View>(R.id.map_it_tb).performClick()
        val map = AppStart.nextStarted(detail)
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        assertEquals(1, map.getIntExtra("mapid", 0))
        // The event is past, so the calendar button is hidden; its intent is still the insert
        assertEquals(View.GONE, detail.findViewById<View>(R.id.calendar_tb).visibility)
        // A click on the gone button still runs its handler, which is how the test reaches the
        // calendar insert.
        detail.findViewById<View>(R.id.calendar_tb).performClick()
        val calendar = AppStart.nextStarted(detail)
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals("Drones Indoors", calendar.getStringExtra(CalendarContract.Events.TITLE))
        // The star was undone above, so this shows that the calendar click also puts the session
        // back in the itinerary.
        assertTrue(AppStart.until { 51009 in server.itinerary(1002) })
        // No Q&A for this session; the rating page opens in the web overlay
        assertEquals(View.GONE, detail.findViewById<View>(R.id.session_qna).visibility)
        detail.findViewById<View>(R.id.rate_this_session).performClick()
        val rate = AppStart.nextStarted(detail)
        assertEquals(15, rate.getIntExtra("key_fragment_type", -1))
        // The config's text must hold the rating query with the session id and the title, its
        // space encoded as +.
        assertTrue(rate.getParcelableExtra<WebviewFragment.Config>("config")!!.toString().contains("RateSession?session=51009&title=Drones+Indoors"))

        // A session with Q&A: its button opens the event's SessionQAUrl filled in for this session
        AppStart.pass(1100)
        // The schedule activity is still alive, so its root from the start of the test is searched
        // again for the second row.
        AppStart.ancestor(AppStart.textView(root, "Closing Keynote: Resilient Supply Chains")!!) { it.tag is SessionListDisplay }
            .findViewById<View>(R.id.parentClickHandler).performClick()
        val keynote = AppStart.start<SessionDetailActivity>(AppStart.nextStarted(schedule))
        assertTrue(AppStart.until { AppStart.textView(keynote.window.decorView, "Closing Keynote: Resilient Supply Chains") != null })
        assertEquals(View.VISIBLE, keynote.findViewById<View>(R.id.session_qna).visibility)
        keynote.findViewById<View>(R.id.session_qna).performClick()
        val qna = AppStart.nextStarted(keynote)
        assertEquals("Session Q&A", qna.getStringExtra("key_title"))
        // The filled address carries the role, the event, this session's id 51010 and the db value
        // in its query.
        assertEquals("https://www.events.example/EventApp/2410/SessionQA?role=Attendee&event=5120&session=51010&db=6F1E2A9C-2410-4B7D-9C3E-1A2B3C4D5E6F",
            qna.getParcelableExtra<WebviewFragment.Config>("config")!!.url)
    }

    /** With the service down the add holds on the device (star and message as usual) and goes with the next change. */
    @Test
    fun addWhileTheServiceIsDownGoesWithTheNextChange() {
        val home = AppStart.start<FragmentDrawerActivity>(AppStart.home(event))
        assertNull(event.signIn("ben.carter@attendee.example", "prairie!9"))
        val link = { id: Int -> NavigationIntents.routeUrl("event2410://session?sessionid=$id", home, false, null) }
        // The server is down before the detail opens, so the first star cannot reach it.
        event.server.stop()

        val drones = AppStart.start<SessionDetailActivity>(link(51009))
        assertTrue(AppStart.until { AppStart.textView(drones.window.decorView, "Drones Indoors") != null })
        drones.findViewById<View>(R.id.fab_session_fav).performClick()
        // The snackbar shows the usual message although the add never reached the server.
        assertTrue(AppStart.until { drones.findViewById<TextView>(android.support.design.R.id.snackbar_text)?.text.toString() == "Added to your itinerary" })
        AppStart.pass(500)

        event.server = StandInServer.start(0)
        System.setProperty("event.server", event.server.url())
        // The held add has not reached the new server yet.
        assertFalse(51009 in server.itinerary(1002))
        val keynote = AppStart.start<SessionDetailActivity>(link(51010))
        assertTrue(AppStart.until { AppStart.textView(keynote.window.decorView, "Closing Keynote: Resilient Supply Chains") != null })
        keynote.findViewById<View>(R.id.fab_session_fav).performClick()
        // One more star sends the held 51009 along with 51010, so both arrive.
        assertTrue(AppStart.until { server.itinerary(1002).containsAll(listOf(51009, 51010)) })
    }
}
