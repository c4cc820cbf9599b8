package a2z.Mobile.BaseMultiEvent.rewrite.beacon

import a2z.Mobile.BaseMultiEvent.JobsB
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.MonitorNotifier
import org.altbeacon.beacon.Region
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Beacons: the event's beacons stored and monitored when the event starts; a region entry as a notification, rate-limited. */
@RunWith(RobolectricTestRunner::class)
class BeaconJobTest {
    @get:Rule
    val event = StandInEvent()
    private val app get() = StandInEvent.app()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun logs() = DatabaseManager.getInstance(app).openDatabase("2410").query("SELECT * FROM BeaconMessageLog").use { it.count }

    @Test
    fun startedEventMonitorsItsBeaconsAndAnEntryIsNotifiedOnceInItsInterval() {
        event.open("2410")
        DatabaseManager.getInstance(app).openDatabase("2410").delete("BeaconMessageLog", null)
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == BeaconService::class.java.name }
        val stored = PreferencesHelper.getInstance(app).getPreferences("chirpe_beacons").all.filterValues { it == "2410" }
        assertEquals(mapOf("F7826DA6-4FA2-4E98-8024-BC5B71E0893E_2410" to "2410", "F7826DA6-4FA2-4E98-8024-BC5B71E0893E_2411" to "2410"), stored)

        val service = Robolectric.buildService(BeaconService::class.java, started).create().get()
        // the device's part: the scanner finds the Hall A beacon
        val hallA = Region("F7826DA6-4FA2-4E98-8024-BC5B71E0893E_2410",
            Identifier.parse("F7826DA6-4FA2-4E98-8024-BC5B71E0893E"), Identifier.fromInt(2410), null)
        service.didDetermineStateForRegion(MonitorNotifier.INSIDE, hallA)
        JobsB.waitUntil { notifications.allNotifications.size == 1 }
        org.junit.Assert.assertTrue(notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Northwind Freight"))
        assertEquals(1, logs())

        service.didDetermineStateForRegion(MonitorNotifier.INSIDE, hallA)
        Thread.sleep(500)
        JobsB.waitUntil { true }
        assertEquals(1, notifications.allNotifications.size)
        assertEquals(1, logs())
    }
}
