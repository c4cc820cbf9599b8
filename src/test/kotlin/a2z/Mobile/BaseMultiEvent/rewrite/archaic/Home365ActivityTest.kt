package a2z.Mobile.BaseMultiEvent.rewrite.archaic

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older home screen, where an event set up as a 365 event still goes after its splash. */
@RunWith(RobolectricTestRunner::class)
class Home365ActivityTest {
    @get:Rule
    val event = StandInEvent()

    private fun set365(value: String) {
        val settings = event.server.rows("2410", "AppSettings")
        settings.first { it["MyName"] == "Is365Event" }["MyValue"] = value
        event.server.replaceRows("2410", "AppSettings", settings)
    }

    @Test
    fun a365EventOpensTheOlderHomeWithItsNavigationRows() {
        set365("true")
        AppStart.start<Activity>(event.open("2410"))

        val home = AppStart.start<Activity>(AppStart.nextStarted()) as Home365Activity
        AppStart.waitFor("navigation rows") { home.adapter.itemCount > 0 }
        val schedule = (0 until home.adapter.itemCount).first { home.adapter.getItem(it).navigation.type == "Schedule" }
        home.onItemClick(schedule)
        val next = AppStart.nextStarted()
        assertEquals(FragmentDrawerActivity::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("key_fragment_type", -1))
    }
}
