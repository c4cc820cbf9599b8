package a2z.Mobile.BaseMultiEvent.rewrite.video

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.Event2410.R
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Videos from the drawer: the list, a search, a video handed to a player. */
@RunWith(RobolectricTestRunner::class)
class VideoJobTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun listSearchAndPlay() {
        AppStart.open(event, "2410")
        val activity = Robolectric.buildActivity(VideoListActivity::class.java, AppStart.drawerIntent("VideoGallery")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.generic_list)
        AppStart.waitFor("videos") { list.adapter?.itemCount == 3 }
        // the list sits below the toolbar, as the drawer layout's own holder does
        val listTop = IntArray(2).also { list.getLocationInWindow(it) }[1]
        val toolbarBottom = activity.findViewById<View>(R.id.parent_appbar).let { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] + it.height }
        assertTrue("list at $listTop, toolbar ends at $toolbarBottom", listTop >= toolbarBottom)
        // Compared as sets, so the order of the rows does not matter here.
        assertEquals(setOf("RouteView in two minutes", "Wave picking walkthrough", "Night count with drones"),
            AppStart.rowTexts(list, R.id.video_title).toSet())

        val search = shadowOf(activity).optionsMenu.findItem(R.id.action_search).actionView as SearchView
        // An upper-case query still matches the lower-case title, so the search ignores case.
        search.setQuery("DRONES", false)
        AppStart.waitFor("search result") { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Night count with drones"), AppStart.rowTexts(list, R.id.video_title))

        list.getChildAt(0).performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, player.action)
        assertEquals("video/*", player.type)
        // The player gets the video file's address with a generic video type, so any installed
        // video player can take it.
        assertEquals("http://media.example/videos/hlx-zp-003/play.mp4", player.dataString)
    }
}
