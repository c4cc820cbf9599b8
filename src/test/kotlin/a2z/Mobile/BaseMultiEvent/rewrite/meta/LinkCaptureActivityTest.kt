/*
 * Tests event links in two ways. The capture helper resolves an ACTION_VIEW intent for a link
 * through the package manager, checks that it lands on LinkCaptureActivity, runs that activity and
 * returns the intent it starts; DeepLinkRouter.intentFor is called directly for list and detail
 * links. Ids in the links are read from the first Session, Booth and SessionSpeaker rows on
 * event.server, so they match the event's data. Each resulting intent is then started to confirm
 * that the target screen stays open.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.BaseMultiEvent.rewrite.session.detail.SessionDetailActivity
import a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail.SpeakerProfileActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.DeepLinkRouter
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Event links: LinkCaptureActivity and DeepLinkRouter open the screen a link names, with its id. */
@RunWith(RobolectricTestRunner::class)
class LinkCaptureActivityTest {
    @get:Rule
    val event = StandInEvent()

    /**
     * setPackage limits resolution to this app, so resolveActivity can only return the app's own
     * handler; the non-null assertion fails the test if no activity claims the link.
     */
    private fun capture(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        view.setPackage(StandInEvent.app().packageName)
        val resolved = StandInEvent.app().packageManager.resolveActivity(view, 0)!!
        assertEquals(LinkCaptureActivity::class.java.name, resolved.activityInfo.name)
        // setup runs the activity through its lifecycle, and the intent it starts is then taken
        // with nextStarted.
        Robolectric.buildActivity(LinkCaptureActivity::class.java, view).setup()
        return AppStart.nextStarted()
    }

    @Test
    fun eventLinksOpenTheDetailScreenTheyNameWithItsId() {
        AppStart.start<Activity>(event.open("2410"))
        // This takes the intent started by opening the event, so it is not the one capture reads
        // next.
        AppStart.nextStarted()
        // Row values come back untyped, so they go through toString before toInt; first() fails if
        // the table is empty.
        val sessionId = event.server.rows("2410", "Session").first()["SessionID"].toString().toInt()
        val boothId = event.server.rows("2410", "Booth").first()["BoothID"].toString().toInt()

        val session = capture("event2410://session?sessionid=$sessionId")
        assertEquals(SessionDetailActivity::class.java.name, session.component!!.className)
        assertEquals(sessionId, session.getIntExtra("sessionid", 0))
        assertFalse(AppStart.start<Activity>(session).isFinishing)

        val booth = capture("event2410://ebooth?boothid=$boothId")
        assertEquals(ExhibitorProfileActivity::class.java.name, booth.component!!.className)
        assertEquals(boothId, booth.getIntExtra("boothid", 0))
        assertFalse(AppStart.start<Activity>(booth).isFinishing)
    }

    @Test
    fun deepLinkRouterOpensListsInTheOverlayAndDetailsThroughTheEventRoutes() {
        AppStart.start<Activity>(event.open("2410"))
        val speakerId = event.server.rows("2410", "SessionSpeaker").first()["SpeakerID"].toString().toInt()

        // The link's menuid=4 becomes fragment type 8 in the overlay, and the -1 default makes a
        // missing extra fail the check.
        val list = DeepLinkRouter.intentFor(Uri.parse("event2410://speakers?menuid=4"))
        assertEquals(OverlayActivity::class.java.name, list.component!!.className)
        assertEquals(8, list.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1))
        assertFalse(AppStart.start<Activity>(list).isFinishing)

        val speaker = DeepLinkRouter.intentFor(Uri.parse("event2410://speaker?speakerid=$speakerId"))
        assertEquals(SpeakerProfileActivity::class.java.name, speaker.component!!.className)
        assertEquals(speakerId, speaker.getIntExtra("speakerid", 0))
        assertFalse(AppStart.start<Activity>(speaker).isFinishing)
    }
}
