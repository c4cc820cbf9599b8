/*
 * Drives the photo booth screen under Robolectric and checks the request lines the event server
 * records and the intents the activities start. Each test opens event 2410 through the rule and
 * builds PhotoboothActivity from the drawer intent. It then follows control into the next activity
 * by taking the started intent from the activity's shadow and building that activity from it. The
 * gallery test runs thumbnails, then pager, then share chooser; the upload test runs FAB, source
 * dialog, picker result, camera result, then upload and e-mail; the last test signs out so the FAB
 * offers a log-in instead.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.Event2410.R
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The photo booth from the drawer: the kiosk gallery of the event's license, its full-screen pager and share; a picked photo uploaded and e-mailed; a visitor not signed in sent to sign in. */
@RunWith(RobolectricTestRunner::class)
class PhotoBoothJobTest {
    /**
     * A new StandInEvent for each test, since JUnit makes a new test instance per test method;
     * requests() returns the request lines its server has received, which the tests search by
     * substring.
     */
    @get:Rule
    val event = StandInEvent()

    @Test
    fun galleryListsTheKioskPhotosOfTheEventsLicense() {
        // Opened before the activity is built, because the thumbnail request checked below must
        // carry this event's license.
        event.open("2410")
        // setup() runs create, start, resume and visible, so the screen has asked for its
        // thumbnails before the waits below begin.
        val screen = Robolectric.buildActivity(PhotoboothActivity::class.java, AppStart.drawerIntent("PhotoBooth")).setup().get()
        val gallery = screen.findViewById<RecyclerView>(R.id.photo_gallery)

        // The adapter can still be null before the data arrives, so a missing adapter counts as 0;
        // the wait ends only at exactly two thumbnails.
        AppStart.waitFor("the kiosk gallery") { (gallery.adapter?.itemCount ?: 0) == 2 }
        assertTrue(event.server.requests().any { it.contains("Service.ashx?t=HLX2410&a=GetThumbnailList") })
        // Nothing has been uploaded in this test, so the my-photos list must stay empty.
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.my_photos).adapter?.itemCount ?: 0)

        // a tapped thumbnail opens the full-screen pager on it
        screen.onPhotoClick("photo_gallery", 1)
        // Robolectric records started activities and launches none, so the pager is built by hand
        // from this intent.
        val pagerIntent = shadowOf(screen).nextStartedActivity
        // The url list keeps the gallery's order, with 102 before 101, so the tapped position 1 is
        // 101.jpeg.
        assertEquals(listOf(KIOSK + "102.jpeg", KIOSK + "101.jpeg"), pagerIntent.getStringArrayListExtra("urls"))
        val photos = Robolectric.buildActivity(PhotosActivity::class.java, pagerIntent).setup().get()
        val pager = photos.findViewById<android.support.v4.view.ViewPager>(R.id.photos_view_pager)
        assertEquals(2, pager.adapter!!.count)
        // The pager opens on the tapped position, which is the 101.jpeg page.
        assertEquals(1, pager.currentItem)

        // share: the shown photo, once loaded, goes out through the media store as an ACTION_SEND stream
        assertTrue(AppStart.until { pager.findViewWithTag<ImageView>(KIOSK + "101.jpeg")?.drawable != null })
        assertTrue(event.server.requests().contains("GET /PhotoKiosk/HLX2410/Thumbnails/101.jpeg"))
        // Granted before the share click, because the share writes the image into the external
        // media store.
        shadowOf(StandInEvent.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(photos).clickMenuItem(R.id.action_share)
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the checks unwrap it
        // first.
        val chooser = shadowOf(photos).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // the share text is the kiosk settings' hashtag, read from the license's album folder
        assertTrue(event.server.requests().contains("GET /PhotoKiosk/GKW130//settings.xml"))
        // The text must be exactly the hashtag, with nothing added before or after it.
        assertEquals("#HLX26 #HarborviewExpo", send.getStringExtra(Intent.EXTRA_TEXT))
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString()
        // The stream must be a row under the external images table, which needs the prefix plus a
        // slash, not a file Uri; the Uri text doubles as the failure message.
        assertTrue(stream, stream.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/"))
    }

    @Test
    fun pickedPhotoIsUploadedEmailedAndListedUnderMyPhotos() {
        event.open("2410")
        // Signed in before the screen is built, because the e-mail request checked at the end
        // carries this account's address and id.
        event.signIn("ana.lopez@attendee.example", "harbor2026")
        val screen = Robolectric.buildActivity(PhotoboothActivity::class.java, AppStart.drawerIntent("PhotoBooth")).setup().get()
        // A small temp file serves as the picked image; both activity results below hand back its
        // file Uri.
        val photo = File.createTempFile("booth", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }

        // The FAB opens a dialog of photo sources, and the latest dialog is that one; the gallery
        // source is chosen from it.
        screen.getFab().performClick()
        ShadowDialog.getLatestDialog().findViewById<AppCompatButton>(R.id.source_gallery).performClick()
        // The source starts an activity for result; receiveResult feeds RESULT_OK and the file Uri
        // back into the screen so the flow continues.
        val chooser = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val camera = shadowOf(screen).nextStartedActivityForResult
        // Only the simple class name is compared, so the camera activity's package does not matter
        // here.
        assertEquals(CameraActivityName, camera.intent.component!!.className.substringAfterLast('.'))
        assertEquals("http://www.photokiosk.example/PhotoKiosk/HLX2410/Frames/square.png", camera.intent.getStringExtra("frame_url"))
        // The second RESULT_OK, the framed photo, is the step that sets off the upload and the
        // e-mail checked below.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val myPhotos = screen.findViewById<RecyclerView>(R.id.my_photos)
        // Exactly one entry: the photo uploaded in this test.
        AppStart.waitFor("my photos") { (myPhotos.adapter?.itemCount ?: 0) == 1 }
        // the visitor's photo loads from the album folder the app keeps it under (not the grey placeholder)
        AppStart.waitFor("my photo loaded") { (myPhotos.getChildAt(0) as? ImageView)?.drawable?.javaClass?.simpleName == "PicassoDrawable" }
        // It is fetched by 1001, the same id the e-mail request carries as photoId, from the
        // license's album folder rather than the kiosk folder.
        assertTrue(event.server.requests().contains("GET /PhotoKiosk/GKW130//Thumbnails/1001.jpeg"))
        val gallery = screen.findViewById<RecyclerView>(R.id.photo_gallery)
        // The gallery grows from two to three once the uploaded photo is listed.
        AppStart.waitFor("the uploaded photo in the gallery") { (gallery.adapter?.itemCount ?: 0) == 3 }
        val requests = event.server.requests()
        assertTrue(requests.any { it.startsWith("POST /PhotoService/photos/UploadPhoto?license=HLX2410") })
        // single() fails if the e-mail request was sent zero times or more than once.
        val email = requests.single { it.contains("/SendEmail?") }
        // Checks the license, the user's id, the address and the uploaded photo's id; any
        // parameters between them are left unchecked.
        assertTrue(email, email.contains("license=HLX2410&fbId=6001&email=ana.lopez@attendee.example&") && email.endsWith("&photoId=1001"))
    }

    @Test
    fun visitorNotSignedInIsSentToSignInInsteadOfThePhotoSources() {
        event.open("2410")
        // signed out the app's way: a sign-in of an earlier test stays in the app's preferences
        StandInEvent.await(Inject.get().userRepository.logout())
        // Proof that the sign-out took effect before the FAB is pressed.
        assertFalse(Inject.get().eventPrefs.contains("contact_email"))
        val screen = Robolectric.buildActivity(PhotoboothActivity::class.java, AppStart.drawerIntent("PhotoBooth")).setup().get()
        screen.getFab().performClick()
        // Runs the pending main-thread work so the snackbar is in the view tree before it is
        // looked up.
        AppStart.idle()
        // The latest dialog may be null or one from an earlier step; the check only rules out the
        // source sheet.
        assertFalse(ShadowDialog.getLatestDialog() is android.support.design.widget.BottomSheetDialog)
        assertEquals("Please log in to take photos", screen.findViewById<TextView>(android.support.design.R.id.snackbar_text).text.toString())
        val logIn = screen.findViewById<TextView>(android.support.design.R.id.snackbar_action)
        assertEquals("Log In", logIn.text.toString())
        logIn.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(OverlayActivity::class.java.name, next.component!!.className)
        // The snackbar action opens OverlayActivity with fragment type 0.
        assertEquals(0, next.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1))
    }

    /**
     * Expected values shared by the tests; KIOSK prefixes every kiosk thumbnail url the gallery
     * test expects.
     */
    private companion object {
        const val CameraActivityName = "CameraActivity"
        const val KIOSK = "http://www.photokiosk.example/PhotoKiosk/HLX2410/Thumbnails/"
    }
}
