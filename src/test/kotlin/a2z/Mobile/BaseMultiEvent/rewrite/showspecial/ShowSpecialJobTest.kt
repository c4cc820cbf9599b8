package a2z.Mobile.BaseMultiEvent.rewrite.showspecial

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail.ShowSpecialDetailActivity
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.Event2410.R
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Show specials from the drawer: the list with search and sort, a detail with its exhibitor. */
@RunWith(RobolectricTestRunner::class)
class ShowSpecialJobTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun listSearchSortDetailStarAndWebFallback() {
        AppStart.open(event, "2410")
        assertNull(event.signIn("ben.carter@attendee.example", "prairie!9"))

        val list = Robolectric.buildActivity(FragmentDrawerActivity::class.java, AppStart.drawerIntent("Show Specials")).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        AppStart.waitFor("show specials") { recycler.adapter!!.itemCount == 3 }
        // Before any sort, the three rows come in company order.
        assertEquals(listOf("Crateworks Packaging", "Keystone Labels", "Summit Forklift Co."), AppStart.rowTexts(recycler, R.id.company))
        assertTrue(AppStart.rowTexts(recycler, R.id.location)[0].endsWith(" A110"))

        shadowOf(list).clickMenuItem(R.id.action_sort_title)
        // After the title sort, the same rows read in title order.
        assertEquals(listOf("Free forklift training", "Sample tag kit", "Show price on crates"), AppStart.rowTexts(recycler, R.id.title))

        val search = shadowOf(list).optionsMenu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery("forklift", false)
        // The main looper is run forward 600 ms, so work posted after the query change has run
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf("Free forklift training"), AppStart.rowTexts(recycler, R.id.title))

        // Child 0 is the only row the search left; its click records the detail intent, with ssid
        // 9202.
        recycler.getChildAt(0).performClick()
        val detailIntent = AppStart.nextStarted("show special detail")
        assertEquals(9202, detailIntent.getIntExtra("ssid", 0))
        val detail = Robolectric.buildActivity(ShowSpecialDetailActivity::class.java, detailIntent).setup().get()
        assertEquals("Free forklift training", detail.findViewById<TextView>(R.id.item_title).text.toString())
        assertEquals("Summit Forklift Co.", detail.findViewById<TextView>(R.id.exhibitor_name).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.exhibitor_booth).text.endsWith(" A118"))
        // The detail's own text reaches the web view as HTML data rather than as a loaded URL.
        assertTrue(shadowOf(detail.findViewById<WebView>(R.id.item_webview)).lastLoadDataWithBaseURL.data.contains("operator class"))

        detail.findViewById<AppCompatCheckBox>(R.id.exhibitor_star).performClick()
        AppStart.waitFor("expo plan") { 24104 in event.server.expoPlan(2410, 1002) }

        detail.findViewById<View>(R.id.item_booth).performClick()
        assertEquals(ExhibitorProfileActivity::class.java.name, AppStart.nextStarted("exhibitor profile").component!!.className)

        // Without its own text the detail shows the special's page on the event site
        val fallback = Robolectric.buildActivity(ShowSpecialDetailActivity::class.java,
            Intent(detail, ShowSpecialDetailActivity::class.java).putExtra("ssid", 9203)).setup().get()
        // Special 9203 has no text of its own, so the web view loads the event site's page, built
        // from its ssid and the event id.
        assertEquals("http://www.eventhost.example/mobileshowspecial.aspx?ssid=9203&eventid=2410",
            shadowOf(fallback.findViewById<WebView>(R.id.item_webview)).lastLoadedUrl)

        // For an event whose database can't be opened the detail stays empty and closes without a crash
        Inject.get().localStorage.currentEventId = 9999
        // Calling setup and then destroy passes only if neither step throws for the event that
        // cannot be opened.
        Robolectric.buildActivity(ShowSpecialDetailActivity::class.java, detailIntent).setup().destroy()
        Inject.get().localStorage.currentEventId = 2410
    }
}
