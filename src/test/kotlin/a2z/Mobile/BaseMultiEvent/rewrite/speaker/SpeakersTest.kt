/*
 * Opens the speakers list from the drawer under Robolectric, narrows it with a search query and
 * opens one speaker's profile from the intent that the row click records. The profile's HTML must
 * list that speaker's sessions and leave out one she is not in.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail.SpeakerProfileActivity
import a2z.Mobile.Event2410.R
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The speakers from the drawer: the list, its search, a speaker's profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SpeakersTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun speakerListSearchAndProfile() {
        val home = AppStart.start<FragmentDrawerActivity>(AppStart.home(event))
        // The drawer tap's result is started as a second FragmentDrawerActivity, which shows the
        // speakers.
        val list = AppStart.start<FragmentDrawerActivity>(AppStart.tapDrawer(home, "Speakers"))
        val root = list.window.decorView
        assertTrue(AppStart.until { AppStart.textView(root, "Tom Reyes") != null })
        assertTrue(AppStart.texts(root).containsAll(listOf("Jonas Berg", "Dr. Maria Okafor", "Ken Watanabe")))

        val item = AppStart.find(root, Toolbar::class.java)!!.menu.findItem(R.id.action_search)
        item.expandActionView()
        (item.actionView as SearchView).setQuery("okafor", false)
        // The filter has worked once a row that does not match the query is gone; the matching row
        // must still be there.
        assertTrue(AppStart.until { AppStart.textView(root, "Tom Reyes") == null })
        assertTrue(AppStart.textView(root, "Dr. Maria Okafor") != null)

        AppStart.pass(1100)
        // The click goes to the nearest ancestor of the name that has a click listener, which is
        // the row.
        AppStart.ancestor(AppStart.textView(root, "Dr. Maria Okafor")!!) { it.hasOnClickListeners() }.performClick()
        val intent = AppStart.nextStarted(list)
        assertEquals(SpeakerProfileActivity::class.java.name, intent.component!!.className)
        val profile = AppStart.start<SpeakerProfileActivity>(intent)
        // Compared exactly, so the double space in the title must stay.
        assertEquals("Maria  Okafor", profile.supportActionBar!!.title.toString())
        // Her profile HTML lists her sessions (the stand-in writes it from its speaker-session rows)
        val html = shadowOf(profile.findViewById<WebView>(R.id.speaker_detail_body)).lastLoadDataWithBaseURL.data
        assertTrue(listOf("Opening Keynote: Freight in 2030", "Panel: Hiring Drivers", "Closing Keynote: Resilient Supply Chains").all { it in html })
        // A session she is not in must be absent, so the HTML is not simply every session.
        assertFalse("Warehouse Automation Workshop" in html)
    }
}
