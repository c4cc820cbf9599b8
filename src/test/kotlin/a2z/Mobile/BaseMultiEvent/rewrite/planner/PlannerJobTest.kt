/*
 * Walks the planner flows under Robolectric on a tall 360 by 1600 dp screen. Each test starts from
 * the app's home intent, goes through the drawer, and moves between activities by taking the next
 * started intent and starting it with AppStart. Saved appointments are checked on the event server
 * for event 2410 under the signed-in user's id, 1001 or 1002, and shown results by searching the
 * window's views for text. The first test adds an appointment and its calendar insert, the second
 * books a meeting from an exhibitor profile and opens the e-mail composer, and the third checks
 * the form's time-order guard.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.components.TextInputComponent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.Event2410.R
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** My planner from the drawer: its two tabs, a new appointment saved to the stand-in and listed, its detail's calendar intent; an exhibitor meeting request saved, listed and e-mailed; an end before the start refused. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PlannerJobTest {
    /**
     * A new StandInEvent for each test; its server holds the appointments the tests query.
     */
    @get:Rule
    val event = StandInEvent()

    @Test
    fun plannerTabsNewAppointmentSavedListedAndAddedToCalendar() {
        val home = AppStart.home(event)
        // signIn must return null for the test to go on; signing in before the drawer starts means
        // the planner loads for user 1001.
        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))
        val drawer = AppStart.start<FragmentDrawerActivity>(home)
        // Kept as a controller rather than going through AppStart.start, so pause() and resume()
        // can be driven at the end.
        val screen = Robolectric.buildActivity(FragmentDrawerActivity::class.java, AppStart.tapDrawer(drawer, "My Planner")).setup()
        val planner = screen.get()
        AppStart.idle()
        val messages = MessageManager.getInstance(StandInEvent.app())
        val tabs = planner.findViewById<TabLayout>(R.id.tabLayout)
        // Tab titles come from MessageManager by id, so the expected titles are read the same way
        // instead of being typed out.
        assertEquals(listOf(messages.getMessage(6196), messages.getMessage(6195)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // the itinerary tab's button opens a new appointment; typed and saved
        planner.findViewById<View>(R.id.fab).performClick()
        val newIntent = AppStart.nextStarted(planner)
        // The FAB opens OverlayActivity with fragment type 13, the form that is filled in below.
        assertEquals(13, newIntent.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1))
        val detail = AppStart.start<OverlayActivity>(newIntent)
        detail.findViewById<TextInputComponent>(R.id.titleInput).text = "Dock walk with Sam"
        detail.findViewById<TextInputComponent>(R.id.noteInput).text = "meet at gate 4"
        // Add to calendar is tried before saving; it builds the insert intent from the fields as
        // they stand.
        shadowOf(detail).clickMenuItem(R.id.action_add_to_calendar)
        val calendar = AppStart.nextStarted(detail)
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.data)
        assertEquals("Dock walk with Sam", calendar.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("meet at gate 4", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION))
        // No times were picked, so this only checks that the form's default end falls after its
        // default start.
        assertTrue(calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) > calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        shadowOf(detail).clickMenuItem(R.id.action_save)
        // Appointments for event 2410 and user 1001 are searched for a record that has the typed
        // title among its values.
        assertTrue(AppStart.until { event.server.appointments(2410, 1001).any { it.values.contains("Dock walk with Sam") } })
        // Saving also closes the form.
        assertTrue(AppStart.until { detail.isFinishing })

        // listed on the itinerary tab
        screen.pause().resume()
        // The pause and resume just above make the planner list the new appointment on the
        // itinerary tab.
        assertTrue(AppStart.until { AppStart.textView(planner.window.decorView, "Dock walk with Sam") != null })
    }

    @Test
    fun meetingRequestSavedListedAndItsDetailEmailsTheExhibitor() {
        val home = AppStart.home(event)
        // A second account, whose appointments are stored under user 1002.
        assertNull(event.signIn("ben.carter@attendee.example", "prairie!9"))
        val drawer = AppStart.start<FragmentDrawerActivity>(home)
        val list = AppStart.start<FragmentDrawerActivity>(AppStart.tapDrawer(drawer, "Exhibitors"))
        assertTrue(AppStart.until { AppStart.textView(list.window.decorView, "Northwind Freight") != null })
        // Time is let pass before the row tap, as before every row tap in these tests.
        AppStart.pass(1100)
        // Climbs from the exhibitor's name to the view whose parent is the RecyclerView, the row
        // itself, and clicks it; used for both the exhibitor list and the planner.
        val tapRow = { root: View -> AppStart.ancestor(AppStart.textView(root, "Northwind Freight")!!) { it.parent is RecyclerView }.performClick() }
        tapRow(list.window.decorView)
        val profile = AppStart.start<ExhibitorProfileActivity>(AppStart.nextStarted(list))

        // the profile's meeting request: a booth appointment saved for 1002
        profile.findViewById<View>(R.id.calendar_sv).performClick()
        val request = AppStart.start<OverlayActivity>(AppStart.nextStarted(profile))
        shadowOf(request).clickMenuItem(R.id.action_save)
        // The request is saved without any field being typed, and it carries RecipientID 24101.
        assertTrue(AppStart.until { event.server.appointments(2410, 1002).any { it["RecipientID"] == 24101 } })

        // listed in the planner; tapped, its detail e-mails the exhibitor
        val planner = AppStart.start<FragmentDrawerActivity>(AppStart.tapDrawer(drawer, "My Planner"))
        assertTrue(AppStart.until { AppStart.textView(planner.window.decorView, "Northwind Freight") != null })
        AppStart.pass(1100)
        tapRow(planner.window.decorView)
        val detail = AppStart.start<OverlayActivity>(AppStart.nextStarted(planner))
        // The form fills its title after it opens, so this wait must come before the e-mail
        // action.
        assertTrue(AppStart.until { detail.findViewById<TextInputComponent>(R.id.titleInput).text == "Northwind Freight" })
        shadowOf(detail).clickMenuItem(R.id.action_email_exhibitor)
        val email = AppStart.nextStarted(detail)
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // EXTRA_EMAIL must hold only the exhibitor's address, as a one-item array.
        assertEquals(listOf("info@northwind.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun appointmentFormRefusesAnEndBeforeTheStart() {
        // No sign-in here: the time check on the form is tested without an account.
        val drawer = AppStart.start<FragmentDrawerActivity>(AppStart.home(event))
        val planner = AppStart.start<FragmentDrawerActivity>(AppStart.tapDrawer(drawer, "My Planner"))
        planner.findViewById<View>(R.id.fab).performClick()
        val form = AppStart.start<OverlayActivity>(AppStart.nextStarted(planner))
        // Taps a time field, sets the TimePickerDialog it opens, presses OK and idles so the form
        // has reacted before anything is asserted.
        fun pick(field: Int, hour: Int, minute: Int) {
            form.findViewById<TextInputComponent>(field).performClick()
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            picker.updateTime(hour, minute)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppStart.idle()
        }
        pick(R.id.startTime, 10, 0)
        val end = form.findViewById<TextInputComponent>(R.id.endTime)
        // The end time shown before the bad pick; it must survive unchanged.
        val shown = end.text
        // 9:00 falls before the 10:00 start, so the form must refuse it.
        pick(R.id.endTime, 9, 0)
        assertEquals("Appointment cannot end before it begins!", ShadowToast.getTextOfLatestToast())
        // A refused pick is never written into the end field.
        assertEquals(shown, end.text)
    }
}
