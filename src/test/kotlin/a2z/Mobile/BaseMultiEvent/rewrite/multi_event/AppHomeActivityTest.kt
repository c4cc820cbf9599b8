/*
 * Tests the multi-event home, which lists the events from event.server in a RecyclerView with a
 * header row, and the event search started from its toolbar. The ids helper reads the adapter's
 * item ids and keeps only positive ones, so the lists can be compared as event ids alone. In
 * either screen, opening an event starts SplashActivity2 with the event id as a string extra. For
 * event 3175, the splash then starts Home365Activity.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.archaic.Home365Activity
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2
import a2z.Mobile.Event2410.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The multi-event home: its lists of events from the stand-in, opening one, and the event search from its toolbar. */
@RunWith(RobolectricTestRunner::class)
class AppHomeActivityTest {
    @get:Rule
    val event = StandInEvent()

    /**
     * Item ids of zero or less are dropped, so a header row with such an id is left out and only
     * event ids remain; for a header row followed by one event row, the result is that event's id
     * alone.
     */
    private fun ids(adapter: RecyclerView.Adapter<*>) =
        (0 until adapter.itemCount).map { adapter.getItemId(it) }.filter { it > 0 }

    @Test
    fun recommendedEventsAreListedAndOneOpensItsSplash() {
        val home = Robolectric.buildActivity(AppHomeActivity::class.java).setup().get()

        // Setting selectedItemId runs the navigation listener as a tap would, and the recommended
        // list then loads.
        home.bottomNavView.selectedItemId = R.id.nav_recommended
        AppStart.waitFor("recommended events") { ids(home.mepAdapter).isNotEmpty() }
        assertEquals(listOf(2410L), ids(home.mepAdapter))

        // row 0 is the list's header
        AppStart.waitFor("the event row") { home.eventList.findViewHolderForAdapterPosition(1) != null }
        // the event runs from 3/10 to 3/12, both days shown
        val date = home.eventList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.event_date)
        // The thin space in the date range is replaced by a plain space so the text compares with
        // an ordinary string.
        assertEquals("Mar 10 – 12, 2026", date.text.toString().replace('\u2009', ' '))
        // not downloaded to this device yet: no downloaded mark
        assertEquals(View.GONE, home.eventList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.downloaded_icon).visibility)
        home.eventList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = AppStart.nextStarted()
        assertEquals(SplashActivity2::class.java.name, next.component!!.className)
        assertEquals("2410", next.getStringExtra("chirpe_event_id"))
    }

    @Test
    fun theToolbarOpensTheSearchWhoseResultOpensTheEvent() {
        val home = Robolectric.buildActivity(AppHomeActivity::class.java).setup().get()
        home.appHomeToolbar.performClick()
        // The toolbar click starts EventSearchActivity, which is then run from that intent.
        val search = AppStart.start<EventSearchActivity>(AppStart.nextStarted())

        // Setting the field's text starts the query; no submit is needed.
        search.eventsSearch.setText("food")
        AppStart.waitFor("search results") { ids(search.chirpeAdapter).isNotEmpty() }
        assertEquals(listOf(3175L), ids(search.chirpeAdapter))

        // 3175 is a 365 event: its splash goes on to the older home
        AppStart.waitFor("the result row") { search.eventList.findViewHolderForAdapterPosition(0) != null }
        // Search results have no header, so the event is at position 0, and it is not marked as
        // downloaded either.
        assertEquals(View.GONE, search.eventList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.downloaded_icon).visibility)
        search.eventList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val splash = AppStart.nextStarted()
        assertEquals("3175", splash.getStringExtra("chirpe_event_id"))
        AppStart.start<SplashActivity2>(splash)
        assertEquals(Home365Activity::class.java.name, AppStart.nextStarted().component!!.className)
    }
}
