/*
 * Runs one long press release flow under Robolectric. The list is built from the drawer intent,
 * sorted through the menu, and filtered through the SearchView; the one remaining row opens the
 * detail. The list passes the release to the detail through the prid extra, and the detail's booth
 * row opens the exhibitor profile. The only server state checked is the expo plan for event 2410
 * and user 1001; the rest is read from views, WebView shadows and started intents.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.PressReleaseDetailActivity
import a2z.Mobile.Event2410.R
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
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

/** Press releases from the drawer: the list with search and sort, a detail with its exhibitor. */
@RunWith(RobolectricTestRunner::class)
class PressReleaseJobTest {
    /**
     * A new StandInEvent for each test; its server holds the expo plan checked after the star.
     */
    @get:Rule
    val event = StandInEvent()

    @Test
    fun listSearchSortDetailStarAndWebFallback() {
        AppStart.open(event, "2410")
        // Signed in so the star below can be saved to user 1001's expo plan.
        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))

        val list = Robolectric.buildActivity(FragmentDrawerActivity::class.java, AppStart.drawerIntent("Press Release")).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter must list all three releases before the rows are read.
        AppStart.waitFor("press releases") { recycler.adapter!!.itemCount == 3 }
        // Sorted by company at first, each row with its booth
        assertEquals(listOf("Ledgerline Software", "Northwind Freight", "Zephyr Drone Logistics"), AppStart.rowTexts(recycler, R.id.company))
        // Rows follow the company sort, so index 1 is the middle company's row; only the booth at
        // the end of its location is fixed.
        assertTrue(AppStart.rowTexts(recycler, R.id.location)[1].endsWith(" A101"))

        // Sorting by title reorders the same three rows.
        shadowOf(list).clickMenuItem(R.id.action_sort_title)
        assertEquals(listOf("Ledgerline releases WMS Cloud 5", "Northwind adds Midwest routes", "Zephyr passes one million scans"),
            AppStart.rowTexts(recycler, R.id.title))

        val search = shadowOf(list).optionsMenu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery("northwind", false)
        // Moving the main looper's clock 600 ms forward runs the delayed filter before the rows
        // are read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf("Northwind adds Midwest routes"), AppStart.rowTexts(recycler, R.id.title))

        // Child 0 is the only row left after the filter.
        recycler.getChildAt(0).performClick()
        val detailIntent = AppStart.nextStarted("press release detail")
        // prid carries the release's id, and the detail is built from this same intent.
        assertEquals(8101, detailIntent.getIntExtra("prid", 0))
        val detail = Robolectric.buildActivity(PressReleaseDetailActivity::class.java, detailIntent).setup().get()
        assertEquals("Northwind adds Midwest routes", detail.findViewById<TextView>(R.id.item_title).text.toString())
        assertEquals("Northwind Freight", detail.findViewById<TextView>(R.id.exhibitor_name).text.toString())
        // The body is loaded as data with a base URL, so the shadow's last such call holds the
        // release text.
        val body = shadowOf(detail.findViewById<WebView>(R.id.item_webview)).lastLoadDataWithBaseURL
        assertTrue(body.data.contains("six new terminals"))

        // The exhibitor star puts the exhibitor's booth in the expo plan through the service
        val star = detail.findViewById<AppCompatCheckBox>(R.id.exhibitor_star)
        star.performClick()
        // The wait is on the server's plan for event 2410 and user 1001, so the star must go
        // through the service, not only flip the checkbox.
        AppStart.waitFor("expo plan") { 24101 in event.server.expoPlan(2410, 1001) }

        // The booth row opens the exhibitor's profile.
        detail.findViewById<android.view.View>(R.id.item_booth).performClick()
        val profile = AppStart.nextStarted("exhibitor profile")
        assertEquals(ExhibitorProfileActivity::class.java.name, profile.component!!.className)

        // Without its own text the detail shows the release's page on the event site
        val fallback = Robolectric.buildActivity(PressReleaseDetailActivity::class.java,
            Intent(detail, PressReleaseDetailActivity::class.java).putExtra("prid", 8103)).setup().get()
        // Release 8103 has no text of its own, so the detail loads an event-site url built from
        // the prid and the event id instead of data.
        assertEquals("http://www.eventsite.example/mobilepressrelease.aspx?prid=8103&eventid=2410",
            shadowOf(fallback.findViewById<WebView>(R.id.item_webview)).lastLoadedUrl)
    }
}
