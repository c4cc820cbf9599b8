package a2z.Mobile.BaseMultiEvent.rewrite.walkingmap

import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.Screens
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.Event2410.R
import android.Manifest
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WalkingMapRulesTest {
    @get:Rule
    val event = StandInEvent()

    /** Signed out there is no guide: login is offered, and the bundled sample opens once storage is allowed. */
    @Test
    fun signedOutOffersLoginAndTheSampleAfterThePermission() {
        event.open("2410")
        val activity = Robolectric.buildActivity(WalkingMapActivity::class.java, Screens.drawerIntent("WalkingMap")).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_actions).visibility)

        activity.findViewById<View>(R.id.login_button).performClick()
        val login = Screens.nextStarted("login")
        assertEquals(OverlayActivity::class.java.name, login.component!!.className)
        assertEquals(0, login.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1))

        // Storage refused: the sample is not written and the icon shows the error
        activity.findViewById<View>(R.id.sample_button).performClick()
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(FontAwesome.Icon.faw_exclamation_triangle.character.toString(), activity.findViewById<TextView>(R.id.pdf_icon).text.toString())
        val sample = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "walkingMapSample.pdf")
        assertFalse(sample.exists())

        shadowOf(StandInEvent.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val viewer = Screens.nextStarted("PDF viewer")
        assertEquals("application/pdf", viewer.type)
        assertEquals("walkingMapSample.pdf", viewer.data!!.lastPathSegment)
        assertTrue(sample.readBytes().contentEquals(activity.assets.open("walkingMapSample.pdf").use { it.readBytes() }))
    }
}
