/*
 * Tests content screens opened through the drawer. Each screen is built by webViewOf, which starts
 * FragmentDrawerActivity with the drawer intent for a content type and returns that activity's
 * WebView. A native content page is rendered as HTML and loaded as data with a base URL, while the
 * Content, Leaderboard and Networking types load URLs. The Leaderboard and Networking URLs carry
 * the signed-in contact id and are fetched from the service, which the server's request log
 * confirms.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.other

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.Event2410.R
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

/** Web and native content from the drawer: a page of the event database, a web page, service pages. */
@RunWith(RobolectricTestRunner::class)
class ContentJobTest {
    @get:Rule
    val event = StandInEvent()

    /**
     * Each call builds and sets up a new activity, so every content type gets a screen of its own.
     */
    private fun webViewOf(type: String) =
        Robolectric.buildActivity(FragmentDrawerActivity::class.java, AppStart.drawerIntent(type)).setup().get().findViewById<WebView>(R.id.webView)

    @Test
    fun contentPageInItsTemplateAndWebPage() {
        AppStart.open(event, "2410")
        val native = shadowOf(webViewOf("NativeContentPage"))
        // The HTML is loaded only once it has been built, so the test waits until
        // loadDataWithBaseURL has been called.
        AppStart.waitFor("content page") { native.lastLoadDataWithBaseURL != null }
        val html = native.lastLoadDataWithBaseURL.data
        assertTrue(html.startsWith("<!DOCTYPE html>"))
        // The page's content sits directly after the template's opening body tag.
        assertTrue(html.contains("<body>\n<h3>Show Hours</h3><p>Tue-Wed 9:00 AM - 5:00 PM"))

        val web = webViewOf("Content")
        assertEquals("https://www.events.example/EventApp/2410/About", shadowOf(web).lastLoadedUrl)
        // JavaScript is switched on for plain web pages.
        assertTrue(web.settings.javaScriptEnabled)
    }

    @Test
    fun leaderboardAndPeerConnectPagesFromTheService() {
        AppStart.open(event, "2410")
        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))
        val leaderboard = shadowOf(webViewOf("Leaderboard"))
        // This URL comes from a service call, so it loads only after the reply arrives.
        AppStart.waitFor("leaderboard page") { leaderboard.lastLoadedUrl != null }
        assertEquals("https://www.events.example/EventApp/2410/Leaderboard?contact=1001", leaderboard.lastLoadedUrl)

        AppStart.open(event, "3175")
        assertNull(event.signIn("ben.carter@attendee.example", "prairie!9"))
        val peers = shadowOf(webViewOf("Networking"))
        AppStart.waitFor("peer-connect page") { peers.lastLoadedUrl != null }
        assertEquals("https://www.events.example/EventApp/3175/Connect?contact=1002", peers.lastLoadedUrl)
        // requests() lists what event.server received; the case-insensitive matches show that both
        // URL lookups reached the service.
        assertTrue(event.server.requests().any { it.contains("getLeaderboardURL", true) } && event.server.requests().any { it.contains("getP2PURL", true) })
    }
}
