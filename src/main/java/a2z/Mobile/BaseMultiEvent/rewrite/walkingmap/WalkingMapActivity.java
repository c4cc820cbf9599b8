/*
 * Shows a walking map PDF to a signed-in contact and a bundled sample to everyone else. On each
 * resume the activity reads the stored contact id. If the id is a positive number,
 * downloadOrOpenPdf either opens a cached copy from the app's external downloads folder or queues
 * a DownloadManager request and opens the file when the completion broadcast arrives. pdfOpened is
 * saved across recreation so that work runs only once; later passes only reveal an open button.
 * The sample is copied from assets after a storage permission check, and both files reach a viewer
 * through a FileProvider content URI.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.walkingmap;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event2410.R;

import android.Manifest.permission;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import okio.BufferedSink;
import okio.Source;

import com.mikepenz.iconics.view.IconicsTextView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class WalkingMapActivity extends AbsDrawerActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {
    
    private String pdfFileName;
    /**
     * Id returned by enqueue; the receiver compares completion broadcasts against it.
     */
    private long downloadId;
    private BroadcastReceiver downloadReceiver;
    private DownloadManager downloadManager;
    /**
     * Set on the first pass of downloadOrOpenPdf and saved under "opened", so a recreated activity
     * does not download or open automatically again.
     */
    private boolean pdfOpened;
    private String contactId;
    
    private Button loginButton;
    private Button sampleButton;
    private Button openPdfButton;
    private LinearLayout loginActions;
    private IconicsTextView pdfIcon;
    private TextView progressText;
    private ProgressBar progressBar;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle or a missing key both yield false.
        pdfOpened = savedInstanceState != null && savedInstanceState.containsKey("opened") && savedInstanceState.getBoolean("opened");
        // The app name setting prefixes the file name, e.g. "Expo" gives "Expo_walking_map.pdf",
        // used as both the download target and the cached file.
        pdfFileName = String.format("%s_walking_map.pdf", AppSettingsManager.getInstance().getSetting("AppName"));
        inflateContent();
        // Viewer availability is checked once at creation, and the prompt stays up until dismissed
        // or its action opens the store listing.
        if (!isPdfViewerInstalled(this)) {
            Snackbar.make(parentCoordinatorLayout, getLocalizedString(6475), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getLocalizedString(6476), this::openPdfViewerInStore)
                    .show();
        }
    }
    
    private void openPdfViewerInStore(View view) {
        // Opens the store listing for the package named by the pdf_viewer_package string resource.
        startActivity(new Intent(Intent.ACTION_VIEW,
                                 Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s",
                                                         getString(R.string.pdf_viewer_package)))));
    }
    
    private void downloadOrOpenPdf() {
        // contactId is read in onResume before this runs, so the URL carries the current signed-in
        // contact.
        String pdfUrl = String.format("%s/Public/nz_ALMyShowGuide.aspx?Task=Download&Print=1&ContactID=%s&Mode=2",
                                      AppSettingsManager.getInstance().getSetting("PublicSiteUrl"), contactId);
        File pdfFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), pdfFileName);
        if (!pdfOpened) {
            pdfOpened = true;
            // The receiver is registered before the request is enqueued, so a download that
            // finishes quickly still delivers its broadcast here.
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                        // The broadcast's id defaults to 0 when the extra is missing, which will
                        // not match a stored id.
                        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(WalkingMapActivity.this.downloadId);
                        Cursor c = downloadManager.query(query);
                        // The cursor must hold a row for the stored id and the broadcast id must
                        // match it, so completions of other downloads are ignored.
                        if (c.moveToFirst() && downloadId == WalkingMapActivity.this.downloadId) {
                            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                // A non-sample URI resolves to pdfFileName in the downloads
                                // folder, the same path the request wrote to.
                                Uri uri = getPdfUri(false);
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                if (progressText != null) {
                                    progressText.setText(R.string.pdf_downloaded_text);
                                }
                                Intent pdfIntent;
                                pdfIntent = new Intent(Intent.ACTION_VIEW);
                                // The read grant lets the viewer open the content URI without
                                // needing storage access of its own.
                                pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                pdfIntent.setDataAndType(uri, "application/pdf");
                                try {
                                    startActivity(pdfIntent);
                                    trackPdfOpened();
                                } catch (ActivityNotFoundException e) {
                                    timber.log.Timber.e(e);
                                    Snackbar.make(parentCoordinatorLayout, getLocalizedString(6475), Snackbar.LENGTH_LONG).show();
                                }
                            } else if (DownloadManager.STATUS_FAILED == status) {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                if (progressText != null) {
                                    progressText.setVisibility(View.VISIBLE);
                                    progressText.setText(String.format("%s. %s", getLocalizedString(6016),
                                                                       getLocalizedString(6055)));
                                }
                                setPdfIcon(pdfIcon, true);
                            }
                        }
                        // The cursor is closed whether or not a row matched.
                        c.close();
                    }
                }
            };
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // When content is due for refresh, the cached file is deleted so the next check
            // downloads it again.
            if (pdfFile.exists() && A2zApplication.shouldRefreshContent()) {
                pdfFile.delete();
            }
            // Three outcomes: no file with network queues a download, a cached file opens at once,
            // and no file without network shows the error text and icon.
            if (!pdfFile.exists() && NetworkUtils.isNetworkAvailable()) {
                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Request mapRequest = new DownloadManager.Request(Uri.parse(pdfUrl))
                        .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, pdfFileName)
                        .setTitle(AppSettingsManager.getInstance().getSetting("AppName") + " Walking Map")
                        .setDescription(pdfFileName);
                // The returned id is kept so the receiver can match this request's completion.
                downloadId = downloadManager.enqueue(mapRequest);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (progressText != null) {
                    progressText.setVisibility(View.GONE);
                }
            } else if (pdfFile.exists()) {
                progressText.setVisibility(View.GONE);
                openPdf();
            } else {
                if (progressText != null) {
                    progressText.setVisibility(View.VISIBLE);
                    progressText.setText(String.format("%s. %s", getLocalizedString(6016),
                                                       getLocalizedString(6055)));
                }
                setPdfIcon(pdfIcon, true);
            }
        } else {
            // On later passes, such as after returning from the viewer, the user reopens the file
            // by hand instead of having it opened automatically.
            if (pdfFile.exists()) {
                openPdfButton.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The id is re-read on every resume, so a sign-in completed in the overlay takes effect on
        // return.
        contactId = PreferencesHelper.getInstance(this).getString(getEventId(), "contact_id");
        loadPdfIfSignedIn();
    }
    
    private void inflateContent() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns parentCoordinatorLayout, so the lookups below
        // search the whole coordinator.
        View fragmentView = inflater.inflate(R.layout.walkingmap_placeholder, parentCoordinatorLayout, true);
        progressBar = fragmentView.findViewById(R.id.pdf_progress_bar);
        progressText = fragmentView.findViewById(R.id.pdf_progress_text);
        pdfIcon = fragmentView.findViewById(R.id.pdf_icon);
        loginButton = fragmentView.findViewById(R.id.login_button);
        sampleButton = fragmentView.findViewById(R.id.sample_button);
        loginActions = fragmentView.findViewById(R.id.login_actions);
        openPdfButton = fragmentView.findViewById(R.id.open_pdf_button);
        loginButton.setText(getLocalizedString(6246));
        sampleButton.setText(getLocalizedString(6098));
        openPdfButton.setText(getLocalizedString(6510));
        progressText.setText(getLocalizedString(6477));
        tintButtons();
        setButtonListeners();
    }
    
    private void loadPdfIfSignedIn() {
        // isDigitsOnly rules out signs and letters before parsing; "1234" hides the login actions
        // and starts the download, while "0" or an empty id leaves them visible.
        if (!TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId)) {
            if (Integer.valueOf(contactId) > 0) {
                loginActions.setVisibility(View.GONE);
                // Clears the placeholder text before the download path sets its own status.
                progressText.setText("");
                downloadOrOpenPdf();
            }
        }
    }
    
    private void tintButtons() {
        ViewCompat.setBackgroundTintList(loginButton, AppSettingsManager.getInstance().getTintForState(1));
        ViewCompat.setBackgroundTintList(sampleButton, AppSettingsManager.getInstance().getTintForState(1));
        ViewCompat.setBackgroundTintList(openPdfButton, AppSettingsManager.getInstance().getTintForState(1));
    }
    
    private void setButtonListeners() {
        loginButton.setOnClickListener(this);
        sampleButton.setOnClickListener(this);
        openPdfButton.setOnClickListener(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("opened", pdfOpened);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if downloadOrOpenPdf ran its first pass, so it can still be
        // null here.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }
    
    private File copySamplePdf() {
        // Uses the fixed name that getPdfUri(true) resolves, so the URI and the copy point at the
        // same file.
        File fileOut = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "walkingMapSample.pdf");
        // The asset is copied only once; an existing copy is returned as is.
        if (!fileOut.exists()) {
            try (Source fileIn = okio.Okio.source(getAssets()
                                         .open("walkingMapSample.pdf"))) {
                // Both streams are closed by try-with-resources. On an IOException the partial
                // file is deleted, so the exists check in openSamplePdf reports failure.
                try (BufferedSink out = okio.Okio.buffer(okio.Okio.sink(fileOut))) {
                    out.writeAll(fileIn);
                }
            } catch (IOException e) {
                timber.log.Timber.e(e);
                fileOut.delete();
                Snackbar.make(parentCoordinatorLayout, getLocalizedString(6471), Snackbar.LENGTH_INDEFINITE).show();
            }
        }
        return fileOut;
    }
    
    private static boolean isPdfViewerInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        // MATCH_DEFAULT_ONLY keeps activities that accept implicit view intents, and any single
        // match counts as installed.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfos.size() > 0;
    }
    
    private Uri getPdfUri(boolean isSample) {
        String filename = isSample ? "walkingMapSample.pdf" : pdfFileName;
        // The authority is the package name plus ".walkingmap.authority" and must match a
        // FileProvider declared under that authority that covers the downloads folder.
        return FileProvider.getUriForFile(this, String.format("%s.walkingmap.authority", getPackageName()),
                              new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button: {
                new OverlayActivity.OverlayActivityBuilder(0).start(this);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                break;
            }
            case R.id.open_pdf_button: {
                openPdf();
                break;
            }
            case R.id.sample_button: {
                // Last case in the switch, so falling through needs no break.
                openSamplePdf();
            }
        }
    }
    
    private void openPdf() {
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(getPdfUri(false), "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(pdfIntent);
            trackPdfOpened();
        } catch (ActivityNotFoundException e) {
            timber.log.Timber.e(e);
            Snackbar.make(parentCoordinatorLayout, getLocalizedString(6475), Snackbar.LENGTH_LONG).show();
        }
    }
    
    private void openSamplePdf() {
        // Without the permission, the error icon stays until onRequestPermissionsResult grants
        // access and calls this method again.
        if (ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
            setPdfIcon(pdfIcon, true);
        } else {
            // The icon is reset before the copy and set back to the error state if the file could
            // not be written.
            setPdfIcon(pdfIcon, false);
            if (!copySamplePdf().exists()) {
                setPdfIcon(pdfIcon, true);
                return;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(getPdfUri(true), "application/pdf");
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                timber.log.Timber.e(e);
                Toast.makeText(this, "\ud83d\ude11 \ud83d\ude11", Toast.LENGTH_LONG).show();
            }
        }
    }
    
    private void requestStoragePermission() {
        // The rationale appears only after an earlier denial, and its action repeats the request
        // through onStoragePermissionAction.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(parentCoordinatorLayout, getLocalizedString(6472), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getLocalizedString(6474), this::onStoragePermissionAction)
                    .setActionTextColor(AppSettingsManager.getInstance().getColor("ThemeColor"))
                    .show();
        } else {
            // Request code 1 is the code onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this,
                                                new String[]{permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
    
    private void onStoragePermissionAction(View v) {
        ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only one permission is requested, so exactly one granted result is expected; an
                // empty array from a cancelled dialog counts as denial.
                if (grantResults.length == 1
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openSamplePdf();
                } else {
                    setPdfIcon(pdfIcon, true);
                    Snackbar.make(parentCoordinatorLayout, getLocalizedString(6473), Snackbar.LENGTH_LONG)
                            .show();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
    
    /**
     * The braced text is an icon token that IconicsTextView renders as a glyph, warning for errors
     * and a PDF file otherwise.
     */
    private void setPdfIcon(TextView pdfIcon, boolean isInError) {
        if (isInError) {
            pdfIcon.setText("{faw-exclamation-triangle}");
        } else {
            pdfIcon.setText("{faw-file-pdf-o}");
        }
    }
    
    private void trackPdfOpened() {
        // The referrer comes from the launching intent's extra, or an empty string when it is
        // absent.
        AnalyticsManager.getInstance(this)
                        .trackEvent(AnalyticsEvent2.newBuilder()
                                                  .setActivity("Load").setCategory("WalkingMap").setCurrentPage("WalkingMap")
                                                  .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                                                  .build());
    }
}
