package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.Event2410.R
import android.support.design.widget.TabLayout
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The exhibitors from the drawer: the tabs, the list with its star (expo plan), the tap to a profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ExhibitorsTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun exhibitorTabsStarAndProfileIntent() {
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
        // The profile itself does not start yet under Robolectric (the icon font of its action
        // labels is not found: IconicsTypefaceSpan gets a null Typeface)
    }
}
