package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.Event2410.R
import android.support.design.widget.TabLayout
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity
import android.os.Parcelable
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The exhibitors from the drawer: the tabs, the list with its star (expo plan), a profile with its map, note and meeting request. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ExhibitorsTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun exhibitorTabsStarAndProfile() {
        val home = AppStart.home(event)
        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))
        val drawer = AppStart.start<FragmentDrawerActivity>(home)
        val list = AppStart.start<FragmentDrawerActivity>(AppStart.tapDrawer(drawer, "Exhibitors"))
        val root = list.window.decorView
        assertTrue(AppStart.until { AppStart.textView(root, "Northwind Freight") != null })
        val tabs = list.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Exhibitors", "Product Categories"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(AppStart.texts(root).containsAll(listOf("Booth A101", "Software and Services")))

        val row = { name: String -> AppStart.ancestor(AppStart.textView(root, name)!!) { it.findViewById<View>(R.id.starBtn) != null } }
        AppStart.pass(1100)
        row("Northwind Freight").findViewById<View>(R.id.starBtn).performClick()
        assertTrue(AppStart.until { 24101 in event.server.expoPlan(2410, 1001) })

        row("Northwind Freight").performClick()
        val intent = AppStart.nextStarted(list)
        assertEquals(ExhibitorProfileActivity::class.java.name, intent.component!!.className)
        assertEquals(24101, intent.getIntExtra("boothid", 0))
        val profile = AppStart.start<ExhibitorProfileActivity>(intent)
        assertTrue(AppStart.until { AppStart.textView(profile.window.decorView, "Booth A101") != null })

        profile.findViewById<View>(R.id.calendar_sv).performClick()
        val meeting = AppStart.nextStarted(profile)
        assertEquals(13, meeting.getIntExtra("key_fragment_type", -1))
        assertTrue(meeting.getParcelableExtra<Parcelable>("config").toString().contains("Northwind Freight"))
        profile.findViewById<View>(R.id.map_it_sv).performClick()
        assertEquals(MapActivity::class.java.name, AppStart.nextStarted(profile).component!!.className)
        profile.findViewById<View>(R.id.notes_sv).performClick()
        assertEquals(NoteActivity::class.java.name, AppStart.nextStarted(profile).component!!.className)
    }

    @Test
    fun profileShowsContactsAndTracksTheirTaps() {
        val home = AppStart.start<FragmentDrawerActivity>(AppStart.home(event))
        val link = a2z.Mobile.BaseMultiEvent.utils.NavigationIntents.routeUrl("event2410://ebooth?boothid=24102", home, false, null)
        val profile = AppStart.start<ExhibitorProfileActivity>(link)
        val root = profile.window.decorView
        assertTrue(AppStart.until { AppStart.textView(root, "info@bluewater.example") != null })
        assertTrue(AppStart.texts(root).containsAll(listOf("555-0101", "https://www.bluewater.example")))
        profile.findViewById<View>(R.id.company_email).performClick()
        assertTrue(AppStart.until { event.server.trackedEvents().any { it.containsValue("SendEmail") } })
    }
}
