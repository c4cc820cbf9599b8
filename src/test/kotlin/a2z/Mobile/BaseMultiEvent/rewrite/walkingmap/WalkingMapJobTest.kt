package a2z.Mobile.BaseMultiEvent.rewrite.walkingmap

import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.Screens
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The walking map from the drawer: the attendee's show guide downloaded and handed to a PDF viewer. */
@RunWith(RobolectricTestRunner::class)
class WalkingMapJobTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun showGuideDownloadedAndOpenedThroughTheFileProvider() {
        event.open("2410")
        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))

        val activity = Robolectric.buildActivity(WalkingMapActivity::class.java, Screens.drawerIntent("WalkingMap")).setup().get()
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(manager).requestCount)
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(manager).getRequest(id))

        // The device's download manager fetches the guide (here from the stand-in) and reports it
        val uri = request.uri
        assertEquals("1001", uri.getQueryParameter("ContactID"))
        File(request.destination.path!!).writeBytes(URL(event.server.url() + uri.encodedPath + "?" + uri.encodedQuery).readBytes())
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

        val viewer = Screens.nextStarted("PDF viewer")
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        assertEquals("a2z.Mobile.Event2410.walkingmap.authority", viewer.data!!.authority)
        assertTrue(viewer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val file = File(request.destination.path!!)
        assertEquals(file.name, viewer.data!!.lastPathSegment)
        val pdf = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("Opening Keynote") && pdf.contains("Ledgerline Software"))
    }
}
