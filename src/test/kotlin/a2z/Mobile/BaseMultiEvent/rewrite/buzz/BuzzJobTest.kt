/*
 * Exercises buzz messages from push to screen. push builds the intent the messaging service
 * receives from a set of string keys, any one of which can be dropped, and runs the service. The
 * tests then read the posted notifications with their actions and content intents, the unread set
 * kept in preferences for event 2410, and the readBuzz list of the current event. The buzz list is
 * OverlayActivity opened with fragment type 14, and the number of getBuzzForEvent requests on the
 * server shows when that list refreshed.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail.BuzzDetailActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.Event2410.R
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Buzz: push messages as notifications (one, then grouped), read from the notification, the list and a buzz's detail; pushes short of their keys. */
@RunWith(RobolectricTestRunner::class)
class BuzzJobTest {
    @get:Rule
    val event = StandInEvent()
    private val app get() = StandInEvent.app()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The device's part: the push channel hands a message to the app's messaging service. */
    private fun push(id: Int, title: String, without: String? = null) {
        // dt is the current time in whole seconds, so each push is stamped now; without removes
        // one named key after all keys are set, as the last test does with n2 and i.
        val extras = Intent(app, BuzzFirebaseMessagingService::class.java)
            .putExtra("n2", "1").putExtra("e", "2410").putExtra("i", id.toString()).putExtra("t", title)
            .putExtra("m", "Body of $title").putExtra("s", "Show Management")
            .putExtra("dt", (System.currentTimeMillis() / 1000).toString()).putExtra("c", "1")
        without?.let { extras.removeExtra(it) }
        // startCommand(0, 1) delivers the intent as start id 1 with no flags.
        Robolectric.buildService(BuzzFirebaseMessagingService::class.java, extras).create().startCommand(0, 1)
    }

    /**
     * The ids in the unread_notifs string set kept for event 2410.
     */
    private fun unread() = PreferencesHelper.getInstance(app).getStringSet("2410", "unread_notifs")

    @Test
    fun pushesBecomeOneThenGroupedNotificationsAndMarkReadTakesOneDown() {
        event.open("2410")
        // Starts from an empty unread set so that the count of 1 after marking read is exact.
        PreferencesHelper.getInstance(app).putStringSet("2410", "unread_notifs", emptySet()).commit()

        push(3001, "Welcome")
        assertEquals(1, notifications.allNotifications.size)
        val single = notifications.allNotifications.single()
        // With one push there is just that buzz's own notification, with its title in EXTRA_TEXT.
        assertEquals("Welcome", single.extras.getString(Notification.EXTRA_TEXT))

        push(3002, "Keynote moved")
        val shown = notifications.allNotifications
        // A second push gives three notifications: one per buzz plus a group summary. The summary
        // is the only one flagged FLAG_GROUP_SUMMARY, and its text is new_buzz_messages filled in
        // with 2.
        assertEquals(3, shown.size)
        val summary = shown.single { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 }
        assertEquals(app.getString(R.string.new_buzz_messages, 2), summary.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString())

        val keynote = shown.single { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Keynote moved" }
        // Sending the notification's only action and then idling the main looper lets the
        // mark-read work run: the unread set drops from 2 to 1, 3002 joins readBuzz and its
        // notification is removed.
        keynote.actions.single().actionIntent.send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, unread().size)
        assertTrue(Inject.get().localStorage.currentEvent.readBuzz.contains(3002))
        assertTrue(notifications.allNotifications.none { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Keynote moved" })

        // the group's tap opens the buzz list of the event
        val open = shadowOf(summary.contentIntent).savedIntent
        assertEquals(OverlayActivity::class.java.name, open.component!!.className)
        assertEquals(14, open.getIntExtra("key_fragment_type", -1))
    }

    @Test
    fun aTapOnEachOfTwoNotificationsOpensItsOwnBuzz() {
        event.open("2410")
        PreferencesHelper.getInstance(app).putStringSet("2410", "unread_notifs", emptySet()).commit()
        push(3001, "Welcome")
        push(3002, "Keynote moved")
        // Each notification's content intent leads from splash to drawer to detail; checking both
        // titles shows that each one carries its own buzz rather than the last one pushed.
        for (title in listOf("Welcome", "Keynote moved")) {
            val shown = notifications.allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE) == title }
            val splash = AppStart.start<Activity>(shadowOf(shown.contentIntent).savedIntent)
            val drawer = AppStart.start<Activity>(AppStart.nextStarted(splash))
            val detail = AppStart.nextStarted(drawer)
            assertEquals(title, detail.getParcelableExtra<Buzz>(BuzzDetailActivity.EXTRA_BUZZ)!!.title)
        }
    }

    @Test
    fun aBuzzListAlreadyOpenSwitchesToTheEventOfANewIntent() {
        event.open("2410")
        val open = Robolectric.buildActivity(OverlayActivity::class.java,
            Intent(app, OverlayActivity::class.java).putExtra("key_fragment_type", 14)).setup()
        // A new intent with targetEventId on a list already open finishes it and starts a fresh
        // one whose intent no longer has targetEventId.
        open.newIntent(Intent(app, OverlayActivity::class.java).putExtra("key_fragment_type", 14).putExtra("targetEventId", "2410"))
        val restarted = AppStart.nextStarted(open.get())
        assertTrue(open.get().isFinishing)
        assertFalse(restarted.hasExtra("targetEventId"))
    }

    @Test
    fun buzzListRefreshesAndATapMarksReadAndOpensTheDetail() {
        event.open("2410")
        val screen = Robolectric.buildActivity(OverlayActivity::class.java,
            Intent(app, OverlayActivity::class.java).putExtra("key_fragment_type", 14).putExtra("targetEventId", "2410")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        AppStart.waitFor("the buzz rows") { AppStart.rows(list).contains("Welcome to HLX 2026") }
        assertTrue(AppStart.rows(list).contains("Keynote moved"))
        // The served list holds Keynote moved but not Closing reception.
        assertFalse(AppStart.rows(list).contains("Closing reception"))
        // Request count before the refresh; the wait below needs a higher count, so refresh must
        // call getBuzzForEvent again.
        val served = event.server.requests().count { it.contains("getBuzzForEvent") }
        // the pull-to-refresh listener calls the list's refresh
        (screen.supportFragmentManager.fragments.first { it is a2z.Mobile.BaseMultiEvent.rewrite.buzz.list.BuzzListFragment } as a2z.Mobile.BaseMultiEvent.rewrite.buzz.list.BuzzListFragment).viewModel.refresh()
        AppStart.waitFor("the buzz refresh") { event.server.requests().count { it.contains("getBuzzForEvent") } > served }

        val first = (0 until list.childCount).map { list.getChildAt(it) }.first { "Welcome to HLX 2026" in AppStart.texts(it) }
        // The row tap marks buzz 3001 read and starts BuzzDetailActivity, which is then built from
        // that very intent.
        first.performClick()
        assertTrue(Inject.get().localStorage.currentEvent.readBuzz.contains(3001))
        val detail = Robolectric.buildActivity(BuzzDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val texts = AppStart.texts(detail.window.decorView)
        assertTrue(texts.toString(), texts.contains("Welcome to HLX 2026") && texts.contains("Badge pickup opens at 7:30 AM in the lobby."))
    }

    @Test
    fun pushWithoutN2IsIgnoredAndOneWithoutItsBuzzIdOnlyRefreshesTheList() {
        event.open("2410")
        PreferencesHelper.getInstance(app).putStringSet("2410", "unread_notifs", emptySet()).commit()
        val refreshes = { event.server.requests().count { it.contains("getBuzzForEvent") } }
        val before = refreshes()

        // A push without n2 is ignored; one without i only refreshes the list. The wait sees the
        // first new request, then pass(500) leaves room for more, so before + 1 proves exactly one
        // refresh. Neither push leaves a notification or an unread id.
        push(3003, "Not for buzz", without = "n2")
        push(3004, "No buzz id", without = "i")
        AppStart.waitFor("the buzz refresh") { refreshes() > before }
        AppStart.pass(500)
        assertEquals(before + 1, refreshes())
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(unread().isEmpty())
    }
}
