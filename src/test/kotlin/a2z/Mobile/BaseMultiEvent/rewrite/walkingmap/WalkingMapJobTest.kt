package a2z.Mobile.BaseMultiEvent.rewrite.walkingmap

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.Event2410.R
import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * The walking map from the drawer: signed out, the bundled sample (once storage is allowed);
 * signed in, the attendee's show guide downloaded; each handed to a PDF viewer through the file provider.
 */
@RunWith(RobolectricTestRunner::class)
class WalkingMapJobTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun sampleWhenSignedOutAndShowGuideDownloadedWhenSignedIn() {
        AppStart.open(event, "2410")
        // A sign-in of an earlier test may still be in the event's preferences (the app's singletons outlive a test)
        StandInEvent.await(Inject.get().userRepository.logout())
        val signedOut = Robolectric.buildActivity(WalkingMapActivity::class.java, AppStart.drawerIntent("WalkingMap")).setup().get()
        assertEquals(View.VISIBLE, signedOut.findViewById<View>(R.id.login_actions).visibility)
        signedOut.findViewById<View>(R.id.login_button).performClick()
        assertEquals(0, AppStart.nextStarted("login").getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1))

        // The user refuses storage: no sample, the icon shows the error; then allows it
        val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        signedOut.findViewById<View>(R.id.sample_button).performClick()
        // No permission dialog runs under Robolectric, so the test gives the activity the user's
        // answer directly.
        signedOut.onRequestPermissionsResult(1, storage, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(FontAwesome.Icon.faw_exclamation_triangle.character.toString(), signedOut.findViewById<TextView>(R.id.pdf_icon).text.toString())
        val sample = File(signedOut.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "walkingMapSample.pdf")
        assertFalse(sample.exists())
        // Granted in the shadow application as well, so a permission check in the app agrees with
        // the result passed next.
        shadowOf(StandInEvent.app()).grantPermissions(*storage)
        signedOut.onRequestPermissionsResult(1, storage, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val sampleViewer = AppStart.nextStarted("PDF viewer with the sample")
        assertEquals("walkingMapSample.pdf", sampleViewer.data!!.lastPathSegment)
        // The copied sample must match the asset byte for byte.
        assertTrue(sample.readBytes().contentEquals(signedOut.assets.open("walkingMapSample.pdf").use { it.readBytes() }))

        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))
        val activity = Robolectric.buildActivity(WalkingMapActivity::class.java, AppStart.drawerIntent("WalkingMap")).setup().get()
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Opening the activity signed in queues exactly one download request.
        assertEquals(1, shadowOf(manager).requestCount)
        // The single row of the download manager's table gives the id of that request.
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(manager).getRequest(id))

        // The device's download manager fetches the guide (here from the stand-in) and reports it
        val uri = request.uri
        assertEquals("1001", uri.getQueryParameter("ContactID"))
        val guide = File(request.destination.path!!)
        guide.writeBytes(URL(event.server.url() + uri.encodedPath + "?" + uri.encodedQuery).readBytes())
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The request is marked successful first; the completion broadcast then carries the
        // request's id to the activity.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

        val viewer = AppStart.nextStarted("PDF viewer with the guide")
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        assertEquals("a2z.Mobile.Event2410.walkingmap.authority", viewer.data!!.authority)
        // The viewer gets a file-provider content address and read permission for it.
        assertTrue(viewer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(guide.name, viewer.data!!.lastPathSegment)
        // ISO-8859-1 maps each byte to one character, so the binary PDF can be searched as text
        // without decoding errors.
        val pdf = String(guide.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("Opening Keynote") && pdf.contains("Ledgerline Software"))
    }
}
