/*
 * Drives the map feature end to end under Robolectric: it opens event 2410 and signs a user in,
 * then opens the drawer's maps list and uses its first row to start MapActivity. It then follows
 * that activity's WebView through a page load, a booth search dialog and a call into the page's
 * JavaScript bridge. Each step depends on the one before. The map activity is built from the
 * intent the list row started, and the search and the bridge call act on the same WebView shadow,
 * whose last loaded URL is checked after every step.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity
import a2z.Mobile.Event2410.R
import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Maps from the drawer: the list, a map with the favourite booths marked, a booth search. */
@RunWith(RobolectricTestRunner::class)
class MapJobTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun mapListMapWithFavouritesAndBoothSearchToProfile() {
        AppStart.open(event, "2410")
        // The test expects signIn to return null for these credentials; any other value stops it
        // before a screen is built.
        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))

        val list = Robolectric.buildActivity(FragmentDrawerActivity::class.java, AppStart.drawerIntent("Maps")).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter fills after setup, so the test waits until both maps are present before it
        // reads the row titles.
        AppStart.waitFor("maps") { recycler.adapter!!.itemCount == 2 }
        assertEquals(listOf("Hall A", "Hall B"), AppStart.rowTexts(recycler, R.id.title))
        recycler.getChildAt(0).performClick()
        val mapIntent = AppStart.nextStarted("map")
        // The first row carries map id 1, and MapActivity is built from this same intent.
        assertEquals(1, mapIntent.getIntExtra("mapid", 0))

        val map = Robolectric.buildActivity(MapActivity::class.java, mapIntent).setup().get()
        val web = shadowOf(map.findViewById<WebView>(R.id.map_webview))
        // For map id 1 the floorplan URL ends in _map-1.xml, and MapRulesTest expects _map-2.xml
        // for map 2.
        assertEquals("https://expo-service.example/ExpoService/Floorplan/Images/6F1E2A9C-2410-4B7D-9C3E-1A2B3C4D5E6F_map-1.xml", web.lastLoadedUrl)
        assertEquals("Hall A", map.supportActionBar!!.title)

        // The page loaded (played here): Ana's favourite booths on this map are outlined
        web.webViewClient.onPageFinished(map.findViewById(R.id.map_webview), web.lastLoadedUrl)
        // The favourites script may be injected some time after onPageFinished, so the test waits
        // for a loaded URL that mentions boothIds.
        AppStart.waitFor("favourite booths script") { web.lastLoadedUrl.contains("boothIds") }
        // Both of the signed-in user's favourite booths on this map appear as quoted element ids
        // in the injected script.
        assertTrue(web.lastLoadedUrl.contains("'booth_24103', 'booth_24105'"))

        // Locate me: a search by name lists the booth, picking it centres the map on it
        shadowOf(map).clickMenuItem(R.id.locate_in_map_item)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // Passing false for submit only fills the query, which is enough for the dialog to filter
        // its list.
        dialog.findViewById<SearchView>(R.id.map_booth_searchview).setQuery("Ledger", false)
        val results = dialog.findViewById<RecyclerView>(R.id.map_booth_search_list)
        AppStart.waitFor("search results") { results.adapter!!.itemCount == 1 }
        assertEquals(listOf("Ledgerline Software"), AppStart.rowTexts(results, R.id.exhibitor_name))
        results.getChildAt(0).performClick()
        // Picking the result injects a script aimed at the booth's element id, the same id form
        // used in the favourites script.
        assertTrue(web.lastLoadedUrl.contains("getElementById('booth_24105')"))

        // The booth tapped on the page calls the app's bridge, which opens the exhibitor's profile
        val bridge = web.getJavascriptInterface("Android")
        // The test holds only the object registered under the name Android, so it calls the method
        // by reflection; isAccessible lets the call through even if the method is not public.
        bridge.javaClass.getMethod("showBoothProfile", Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(bridge, 24105)
        val profile = AppStart.nextStarted("exhibitor profile")
        assertEquals(ExhibitorProfileActivity::class.java.name, profile.component!!.className)
        // The booth id passed to the bridge arrives unchanged as the boothid extra.
        assertEquals(24105, profile.getIntExtra("boothid", 0))
    }
}
