/*
 * Checks two rules of the map's booth search: a booth is found by its label as typed, and a booth
 * on another map is not centred in place but offered through a snackbar action that starts
 * MapActivity for its own map. The search helper reopens the locate dialog for each query and
 * returns that dialog's result list, so every search starts in a fresh dialog. The map under test
 * is built straight from an intent with mapid 1, without the drawer list.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity
import a2z.Mobile.Event2410.R
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MapRulesTest {
    @get:Rule
    val event = StandInEvent()

    /**
     * Opens the locate-in-map dialog from the menu and types the query without submitting; the
     * returned list fills later, so callers wait on its item count.
     */
    private fun search(map: MapActivity, query: String): RecyclerView {
        shadowOf(map).clickMenuItem(R.id.locate_in_map_item)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<SearchView>(R.id.map_booth_searchview).setQuery(query, false)
        return dialog.findViewById(R.id.map_booth_search_list)
    }

    /** A booth is found by its label as typed; a booth on another map is offered with its own map. */
    @Test
    fun boothFoundByLabelAndBoothOnAnotherMapOpensThatMap() {
        AppStart.open(event, "2410")
        // MapActivity is started straight from an intent carrying mapid 1.
        val map = Robolectric.buildActivity(MapActivity::class.java,
            Intent(StandInEvent.app(), MapActivity::class.java).putExtra("mapid", 1)).setup().get()

        val byLabel = search(map, "A122")
        AppStart.waitFor("booth by label") { byLabel.adapter!!.itemCount == 1 }
        assertEquals(listOf("Ledgerline Software"), AppStart.rowTexts(byLabel, R.id.exhibitor_name))

        val other = search(map, "polar")
        AppStart.waitFor("booth on Hall B") { other.adapter!!.itemCount == 1 }
        AppStart.rowTexts(other, R.id.exhibitor_name)
        other.getChildAt(0).performClick()
        // The snackbar appears only after the click, so the test waits for its action view to
        // exist before pressing it.
        AppStart.waitFor("snackbar") { map.findViewById<TextView>(android.support.design.R.id.snackbar_action) != null }
        map.findViewById<TextView>(android.support.design.R.id.snackbar_action).performClick()

        val hallB = AppStart.nextStarted("Hall B")
        // The started intent names map 2 and carries the chosen booth as a parcelable; the
        // activity built from it shows the hall as the title and the exhibitor as the toolbar
        // subtitle, and it loads the _map-2 floorplan.
        assertEquals(2, hallB.getIntExtra("mapid", 0))
        val second = Robolectric.buildActivity(MapActivity::class.java, hallB).setup().get()
        assertEquals("Hall B", second.supportActionBar!!.title)
        assertEquals("Polar Cold Chain", second.findViewById<Toolbar>(R.id.toolbar).subtitle)
        assertTrue(shadowOf(second.findViewById<WebView>(R.id.map_webview)).lastLoadedUrl.endsWith("_map-2.xml"))
        assertEquals(24106, hallB.getParcelableExtra<Booth>("booth")!!.boothId)
    }
}
