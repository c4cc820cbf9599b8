/*
 * Drives the beacon feature of event 2410 through Robolectric. Opening the event stores the
 * event's beacon regions and starts BeaconService. Each test then builds that service from the
 * intent that started it and calls its monitor callback itself, as if the scanner had seen a
 * region. Each entry is checked by what it leaves behind: either a notification or, while an
 * activity is shown, a bottom sheet, plus a row in the event database's BeaconMessageLog table.
 * enter must run before beaconList, because the list waits for at least one row and only has rows
 * once entries are logged.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.beacon.detail.BeaconDetailActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment
import a2z.Mobile.Event2410.R
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.MonitorNotifier
import org.altbeacon.beacon.Region
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Beacons: the event's beacons stored and monitored when the event starts; a region entry as a notification, rate-limited, or as a sheet in the app; the logged messages listed, searched and opened. */
@RunWith(RobolectricTestRunner::class)
class BeaconJobTest {
    @get:Rule
    val event = StandInEvent()
    private val app get() = StandInEvent.app()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Counts the rows of BeaconMessageLog in event 2410's database; use closes the cursor once the
     * count is read.
     */
    private fun logs() = DatabaseManager.getInstance(app).openDatabase("2410").query("SELECT * FROM BeaconMessageLog").use { it.count }

    @Test
    fun startedEventMonitorsItsBeaconsAndAnEntryIsNotifiedOnceInItsInterval() {
        event.open("2410")
        // Empties the log so that the later counts of 1 refer to this test's entry alone, not to
        // rows left over from opening the event.
        DatabaseManager.getInstance(app).openDatabase("2410").delete("BeaconMessageLog", null)
        // Drains the queue of started services until BeaconService turns up; if the queue runs out
        // first, generateSequence ends on the null and first throws, failing the test.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == BeaconService::class.java.name }
        // Keeps only the beacon preferences whose value is the event key, so regions of other
        // events don't upset the exact compare: one key per major, 2410 to 2412.
        val stored = PreferencesHelper.getInstance(app).getPreferences("chirpe_beacons").all.filterValues { it == "2410" }
        assertEquals(mapOf("F7826DA6-4FA2-4E98-8024-BC5B71E0893E_2410" to "2410", "F7826DA6-4FA2-4E98-8024-BC5B71E0893E_2411" to "2410",
            "F7826DA6-4FA2-4E98-8024-BC5B71E0893E_2412" to "2410"), stored)

        val service = Robolectric.buildService(BeaconService::class.java, started).create().get()
        // the device's part: the scanner finds the Hall A beacon
        val hallA = Region("F7826DA6-4FA2-4E98-8024-BC5B71E0893E_2410",
            Identifier.parse("F7826DA6-4FA2-4E98-8024-BC5B71E0893E"), Identifier.fromInt(2410), null)
        // Calls the monitor callback directly with INSIDE; the null third identifier leaves the
        // minor open, so the region covers all of major 2410.
        service.didDetermineStateForRegion(MonitorNotifier.INSIDE, hallA)
        AppStart.waitFor("the notification") { notifications.allNotifications.size == 1 }
        org.junit.Assert.assertTrue(notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Northwind Freight"))
        assertEquals(1, logs())

        // A second INSIDE for the same region within its interval must change nothing. The
        // half-second sleep and the idle give any queued work time to run, so the unchanged counts
        // of one notification and one log row show the entry was suppressed, not just late.
        service.didDetermineStateForRegion(MonitorNotifier.INSIDE, hallA)
        Thread.sleep(500)
        AppStart.idle()
        assertEquals(1, notifications.allNotifications.size)
        assertEquals(1, logs())
    }

    /**
     * Forms the region id the way the stored keys are formed, UUID then underscore then major, so
     * region(2410) matches the first key stored.
     */
    private fun region(major: Int) = Region("F7826DA6-4FA2-4E98-8024-BC5B71E0893E_$major",
        Identifier.parse("F7826DA6-4FA2-4E98-8024-BC5B71E0893E"), Identifier.fromInt(major), null)

    /** The beacon service the started event asked for; the test plays the scanner that finds the regions [majors]. */
    private fun enter(vararg majors: Int) {
        DatabaseManager.getInstance(app).openDatabase("2410").delete("BeaconMessageLog", null)
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == BeaconService::class.java.name }
        val service = Robolectric.buildService(BeaconService::class.java, started).create().get()
        majors.forEach { service.didDetermineStateForRegion(MonitorNotifier.INSIDE, region(it)) }
        // Waits for one log row per major: entering 2410 and 2412 ends the wait at 2. A major
        // listed twice would hit the interval shown in the first test and leave the count short,
        // so the wait would not be met.
        AppStart.waitFor("the beacon logs") { logs() == majors.size }
    }

    /** The beacon list from the event's drawer item, its rows shown. */
    private fun beaconList(): Activity {
        val list = AppStart.start<Activity>(AppStart.drawerIntent("Beacons"))
        AppStart.waitFor("the beacon rows") { (list.findViewById<RecyclerView>(R.id.generic_list).adapter?.itemCount ?: 0) > 0 }
        return list
    }

    @Test
    fun anEntryWhileTheAppIsShownIsASheetWhoseActionOpensTheMessage() {
        // Starting home first puts an activity on screen, and that is what turns the entry into a
        // sheet; the test asserts that no notification was posted.
        val home = AppStart.start<Activity>(AppStart.home(event))
        enter(2410)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        assertEquals("Stop by Northwind Freight at A101 for a live routing demo.", sheet.findViewById<TextView>(R.id.beacon_text)!!.text.toString())
        assertEquals(0, notifications.allNotifications.size)

        // The sheet's action starts BeaconDetailActivity with the logged message as a parcel
        // (message id 1) and dismisses the sheet.
        sheet.findViewById<View>(R.id.beacon_action)!!.performClick()
        val opened = AppStart.nextStarted(home)
        assertEquals(BeaconDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getParcelableExtra<BeaconMessage>("beacon_message")!!.messageId)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun theDrawersBeaconListShowsTheLoggedMessagesAndItsSearchNarrowsThem() {
        event.open("2410")
        enter(2410, 2412)
        val list = beaconList()
        val recycler = list.findViewById<RecyclerView>(R.id.generic_list)
        assertEquals(2, recycler.adapter!!.itemCount)
        assertTrue(AppStart.rows(recycler).containsAll(listOf("Northwind Freight", "Shuttle Service")))

        val item = AppStart.find(list.window.decorView, Toolbar::class.java)!!.menu.findItem(R.id.action_search)
        // Expanding the action makes its SearchView live. setQuery with false filters without
        // submitting, and the lowercase query shuttle still keeps the row titled Shuttle Service,
        // so matching ignores case.
        item.expandActionView()
        (item.actionView as SearchView).setQuery("shuttle", false)
        AppStart.waitFor("the search result") { recycler.adapter!!.itemCount == 1 }
        assertTrue(AppStart.rows(recycler).contains("Shuttle Service"))
    }

    @Test
    fun aListedMessageOpensItsDetailWhoseButtonOpensTheLinkInTheApp() {
        event.open("2410")
        enter(2412)
        val list = beaconList()
        AppStart.pass(1100)
        AppStart.list(list.window.decorView)!!.getChildAt(0).performClick()
        val detail = AppStart.start<BeaconDetailActivity>(AppStart.nextStarted(list))
        assertEquals("Free shuttles to the downtown hotels leave every 20 minutes.", detail.findViewById<TextView>(R.id.item_title).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.beacon_message).text.startsWith("Free shuttles run between the convention center"))

        val go = detail.findViewById<View>(R.id.fab_beacon_go)
        assertEquals(View.VISIBLE, go.visibility)
        // The go button opens the message's link inside the app, in FragmentDrawerActivity with a
        // WebviewFragment.Config holding the event's Shuttles URL.
        go.performClick()
        val link = AppStart.nextStarted(detail)
        assertEquals(FragmentDrawerActivity::class.java.name, link.component!!.className)
        assertEquals("https://www.events.example/EventApp/2410/Shuttles", link.getParcelableExtra<WebviewFragment.Config>("config")!!.url)
    }
}
