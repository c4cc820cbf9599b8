package a2z.Mobile.BaseMultiEvent.rewrite.photobooth

import a2z.Mobile.BaseMultiEvent.JobsB
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.Event2410.R
import android.support.v7.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The photo booth from the drawer: the kiosk gallery of the event's license. */
@RunWith(RobolectricTestRunner::class)
class PhotoBoothJobTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun galleryListsTheKioskPhotosOfTheEventsLicense() {
        event.open("2410")
        val screen = Robolectric.buildActivity(PhotoboothActivity::class.java, JobsB.drawer("PhotoBooth")).setup().get()
        val gallery = screen.findViewById<RecyclerView>(R.id.photo_gallery)

        JobsB.waitUntil { (gallery.adapter?.itemCount ?: 0) == 2 }
        assertTrue(event.server.requests().any { it.contains("Service.ashx?t=HLX2410&a=GetThumbnailList") })
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.my_photos).adapter?.itemCount ?: 0)
    }
}
