/*
 * Screen in the drawer layout that hosts a barcode scanner. On each resume it checks the camera
 * permission and either calls barcodeView.resume() or starts the permission flow. A grant comes back
 * through onRequestPermissionsResult, which restarts the activity. Each decoded text is shown as
 * status, logged to analytics and, if it is a web URL or an event link, routed to another screen.
 * A flash checkbox appears only on devices with a camera flash.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.qrscanner;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.BaseMultiEvent.utils.LinkMatcher;
import a2z.Mobile.Event2410.R;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.util.List;

public class QRScanner extends AbsDrawerActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    private CheckBox flashlightCheckBox;
    private CompoundBarcodeView barcodeView;

    private com.journeyapps.barcodescanner.BarcodeCallback scanCallback = new com.journeyapps.barcodescanner.BarcodeCallback() {
        @Override
        public void barcodeResult(com.journeyapps.barcodescanner.BarcodeResult result) {
            // Results without text are ignored entirely. Text that matches neither pattern, such
            // as "ABC123", still updates the status and is logged, but opens nothing.
            if(result.getText() != null) {
                barcodeView.setStatusText(result.getText());
                AnalyticsManager.getInstance(QRScanner.this).trackEvent(
                        AnalyticsEvent2.newBuilder().setActivity("QRScan").setCategory("Custom").setCurrentPage("QRScanner").setReferrer("QRScanner").setValueString(result.getText()).build());
                Intent intent = null;
                // The full text must match the web URL pattern. The event-link check is only
                // reached when it does not, and the boolean passed to routeUrl tells the two cases
                // apart.
                if (Patterns.WEB_URL.matcher(result.getText()).matches()) {
                    intent = NavigationIntents.routeUrl(result.getText(), QRScanner.this, true, null);
                } else if (LinkMatcher.matchEventLink(result.getText()) != null) {
                    intent = NavigationIntents.routeUrl(result.getText(), QRScanner.this, false, null);
                }

                // routeUrl may still yield no intent, in which case the scan only updates the
                // status and the log.
                if (intent != null) {
                    intent.putExtra("animate_exit", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 0 is the request code used by requestCameraPermission and onCameraPermissionAction. An empty result
            // array, as from a cancelled request, counts as denied.
            case 0:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Restarting with the same intent lets onResume run again with the permission
                    // now held.
                    finish();
                    startActivity(getIntent());
                } else {
                    Snackbar.make(parentCoordinatorLayout, getLocalizedString(6495), Snackbar.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScannerView();
    }

    private void setupScannerView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The scanner layout is inflated into the inherited coordinator layout, so the view
        // lookups below depend on this call coming first.
        inflater.inflate(R.layout.activity_qr_scanner, parentCoordinatorLayout, true);

        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        flashlightCheckBox = findViewById(R.id.switch_flashlight);
        TextView statusView = findViewById(R.id.zxing_status_view);

        statusView.setText(getLocalizedString(6523));

        // scanCallback is passed to the scanner view once per activity creation.
        barcodeView.decodeContinuous(scanCallback);

        // hasCameraFlash only checks for a camera flash, so the checkbox is hidden on devices
        // without one.
        if (!hasCameraFlash()) {
            flashlightCheckBox.setVisibility(View.GONE);
        } else {
            flashlightCheckBox.setOnClickListener(this);
        }

        // Keep the app bar above the scanner view on older platforms
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            parentAppBarLayout.bringToFront();
            // Before API 19, bringToFront does not take effect until the parent is laid out and
            // redrawn again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                parentCoordinatorLayout.invalidate();
                parentCoordinatorLayout.requestLayout();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a permission dialog or from settings rechecks
        // the camera permission.
        resumeScannerIfPermitted();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first, and the superclass only sees keys it does not
        // consume.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private boolean hasCameraFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == (R.id.switch_flashlight)) {
            // The checkbox state after the click chooses between barcodeView.setTorchOn() and
            // barcodeView.setTorchOff().
            if (flashlightCheckBox.isChecked()) {
                barcodeView.setTorchOn();
            } else {
                barcodeView.setTorchOff();
            }
        }
    }



    private void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.

            Snackbar.make(parentCoordinatorLayout, getLocalizedString(6509), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getLocalizedString(6496), view -> QRScanner.this.onCameraPermissionAction(view))
                    .setActionTextColor(AppSettingsManager.getInstance().getColor("ThemeColor")).show();

        } else {
            // Request the permission directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    private void onCameraPermissionAction(View view) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
    }

    private void resumeScannerIfPermitted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            barcodeView.resume();
        }
    }

    @Override
    protected void onInitialize() {
        // The referrer extra is logged when present, otherwise an empty string.
        AnalyticsManager.getInstance(this).trackEvent(
                AnalyticsEvent2.newBuilder().setActivity("Load").setCategory("QRScanner").setCurrentPage("QRScanner").setReferrer((getIntent().hasExtra("referrer")) ? getIntent().getStringExtra("referrer") : "").build());
    }
}
