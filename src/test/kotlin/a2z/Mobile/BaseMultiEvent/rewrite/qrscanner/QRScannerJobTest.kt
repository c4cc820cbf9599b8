/*
 * Feeds codes to the QR scanner by hand instead of through the camera. The activity is built after
 * the camera permission and the flash feature are set; its private scanCallback is read by
 * reflection, and each string is wrapped in a zxing Result and passed to it. Each code type takes
 * its own path: the app-scheme booth link opens the exhibitor profile, the web link opens the web
 * view overlay, and plain text only shows in the status line. A torch listener then records each
 * on and off to check the flashlight checkbox.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.qrscanner

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.Event2410.R
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.CheckBox
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The QR scanner from the drawer: scanned event and web links open, the flashlight toggles. */
@RunWith(RobolectricTestRunner::class)
class QRScannerJobTest {
    /**
     * A new StandInEvent for each test; it supplies event 2410, which the scanned links point at.
     */
    @get:Rule
    val event = StandInEvent()

    @Test
    fun scannedLinksOpenAndFlashlightToggles() {
        AppStart.open(event, "2410")
        val app = StandInEvent.app()
        // Granted before the activity is built; the flash feature is also set first, and the
        // flashlight checkbox is expected to be visible below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val scanner = Robolectric.buildActivity(QRScanner::class.java, AppStart.drawerIntent("QRReader")).setup().get()

        // The device's decoder hands each read code to the scanner's callback
        val handler = QRScanner::class.java.getDeclaredField("scanCallback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
        // Only the text and the QR format are set; raw bytes, points and the source image are left
        // null.
        fun scan(text: String) = handler.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))

        scan("event2410://ebooth?boothid=24105")
        // Started activities are read from the application's shadow after each scan.
        val booth = shadowOf(app).nextStartedActivity
        assertEquals(ExhibitorProfileActivity::class.java.name, booth.component!!.className)
        // The boothid from the link's query is passed on as an int extra.
        assertEquals(24105, booth.getIntExtra("boothid", 0))

        scan("https://www.events.example/EventApp/2410/Sponsors")
        val link = shadowOf(app).nextStartedActivity
        assertEquals(OverlayActivity::class.java.name, link.component!!.className)
        // The web link opens OverlayActivity with fragment type 15, and its config carries the
        // full scanned url unchanged.
        assertEquals(15, link.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1))
        assertEquals("https://www.events.example/EventApp/2410/Sponsors", link.getParcelableExtra<WebviewFragment.Config>("config")!!.url)

        scan("ABC123")
        // Plain text starts no activity at all.
        assertNull(shadowOf(app).nextStartedActivity)
        // Instead, the text is shown in the scanner's status view.
        assertEquals("ABC123", scanner.findViewById<CompoundBarcodeView>(R.id.zxing_barcode_scanner).statusView.text.toString())

        val torch = mutableListOf<Boolean>()
        // Installed after the scans and before the clicks, so the list records only the
        // flashlight's changes.
        scanner.findViewById<CompoundBarcodeView>(R.id.zxing_barcode_scanner).setTorchListener(object : DecoratedBarcodeView.TorchListener {
            override fun onTorchOn() { torch.add(true) }
            override fun onTorchOff() { torch.add(false) }
        })
        val flash = scanner.findViewById<CheckBox>(R.id.switch_flashlight)
        assertEquals(View.VISIBLE, flash.visibility)
        flash.performClick()
        flash.performClick()
        // Two clicks must give on then off, in that order.
        assertEquals(listOf(true, false), torch)
    }
}
