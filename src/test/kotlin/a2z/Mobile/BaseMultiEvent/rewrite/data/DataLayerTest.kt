/*
 * Calls the data layer directly, with no screens, against the rule's server. sync blocks on the
 * first value that syncEvent emits and returns it, and the first test shows that value is the
 * event key. signIn opens event 2410 before signing in. Each test then compares the managers or
 * the current user with the rows and records the server holds.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data

import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.InterfaceManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager
import a2z.Mobile.BaseMultiEvent.utils.Inject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer against the stand-in server: sync, re-sync, login, itinerary and analytics. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val event = StandInEvent()
    private val server get() = event.server
    private val app get() = StandInEvent.app()

    private fun sync(eventKey: String): String =
        DataSyncManager.getInstance(app).syncEvent(eventKey, true).blockingFirst()

    private fun signIn(email: String, password: String): String? {
        event.open("2410")
        return event.signIn(email, password)
    }

    @Test
    fun firstSyncDownloadsTheDatabaseAndLoadsItsSettings() {
        assertEquals("2410", sync("2410"))

        val settings = server.rows("2410", "AppSettings")
        val external = settings.first { it["MyName"] == "ExternalEventId" }["MyValue"].toString()
        assertEquals(external, AppSettingsManager.getInstance().getSetting("ExternalEventId"))
        assertEquals(server.rows("2410", "Navigation").size, NavigationManager.getInstance().navigations.size)
        val firstInterface = server.rows("2410", "Interface").first()
        assertEquals(firstInterface["InterfaceImageName"].toString(),
            InterfaceManager.getInstance().getRawInterfaceValue(firstInterface["InterfaceName"].toString()))
        assertTrue(server.requests().any { it.contains("getSecureDatabaseForMobile/2410") })
    }

    @Test
    fun resyncReplacesTheData() {
        sync("2410")
        val navigation = server.rows("2410", "Navigation")
        // Cutting the server's Navigation table to two rows and syncing again must leave exactly
        // two navigations, so a re-sync replaces the stored rows rather than adding to them.
        server.replaceRows("2410", "Navigation", navigation.take(2))

        sync("2410")

        assertEquals(2, NavigationManager.getInstance().navigations.size)
    }

    @Test
    fun loginWithKnownAccountAndWithWrongPassword() {
        // signIn gives null on success and a non-null result otherwise: the wrong password returns
        // something and logs no one in, while the right one returns null and makes contact 1001
        // current.
        assertNotNull(signIn("ana.lopez@attendee.example", "wrong-password"))
        assertFalse(Inject.get().userRepository.getCurrentUser().isLoggedIn())

        assertNull(signIn("ana.lopez@attendee.example", "harbor2026"))
        assertEquals(1001, Inject.get().userRepository.getCurrentUser().contactId)
    }

    @Test
    fun itineraryChangeReachesTheServer() {
        assertNull(signIn("ben.carter@attendee.example", "prairie!9"))
        val sessionId = server.rows("2410", "Session").first()["SessionID"].toString().toInt()

        // await yields the call's outcome; the session joins contact 1002's itinerary on the
        // server and then leaves it again.
        assertTrue(StandInEvent.await(Inject.get().userRepository.updateItinerary(sessionId, true)))
        assertTrue(sessionId in server.itinerary(1002))

        assertTrue(StandInEvent.await(Inject.get().userRepository.updateItinerary(sessionId, false)))
        assertFalse(sessionId in server.itinerary(1002))
    }

    @Test
    fun analyticsEventIsUploaded() {
        event.open("2410")

        Inject.get().a2zAnalytics.trackEvent(AnalyticsEvent2.newBuilder()
            .setActivity("Load").setCategory("Session List").setValue("12").build())

        // The upload isn't awaited, so the loop polls the server every 100 ms for up to 10 seconds
        // and stops as soon as a tracked event holds Session List.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.trackedEvents().none { it.containsValue("Session List") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
        }
        assertTrue(server.trackedEvents().any { it.containsValue("Session List") })
    }
}
