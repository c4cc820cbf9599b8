/*
 * Shows a swipeable, full-screen pager of photos whose URLs arrive in the launching intent, and
 * lets the user share the photo currently shown. onCreate reads the URL list and the start index,
 * builds a PagerAdapter with one PhotoViewFragment per URL, and moves to the start page. Sharing
 * first checks the storage write permission, then copies the shown bitmap into the media store and
 * sends its content URI through an ACTION_SEND chooser. Whenever the activity finishes, it returns
 * the current page index and the caller's adapter type as its result.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.widget.HackyViewPager;
import a2z.Mobile.Event2410.R;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotosActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Filled from the "urls" extra; the same list backs the adapter and is indexed by the pager
     * position when sharing.
     */
    ArrayList<String>                   photoUrls;
    PhotosActivity.PagerAdapter pagerAdapter;

    @BindView(R.id.main_content)
    CoordinatorLayout photosCoordinatorLayout;

    @BindView(R.id.photos_view_pager)
    HackyViewPager photosViewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        ButterKnife.bind(this);
        setupToolbar();

        // Get the url list that was passed
        if(getIntent().hasExtra("urls") &&
                getIntent().hasExtra("start")) {
            // Both extras must be present; if either is missing, no adapter is set, the pager
            // stays empty and photoUrls stays null.
            photoUrls = getIntent().getStringArrayListExtra("urls");

            // Setup our view pager
            pagerAdapter = new PhotosActivity.PagerAdapter(getSupportFragmentManager(), photoUrls);
            photosViewPager.setAdapter(pagerAdapter);
            photosViewPager.setOffscreenPageLimit(0);
            photosViewPager.setCurrentItem(getIntent().getIntExtra("start", 0), true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_photos, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is treated like Back, which ends in finish(), so the position is still reported;
        // share starts the permission-gated flow.
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_share:
                shareWithPermission();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // Always report the current position and the adapter type back to the caller.
    @Override
    public void finish() {
        // The result must be set before super.finish(), because a result set after finishing is
        // not delivered to the caller.
        setResultPosition();
        super.finish();
    }

    private void setResultPosition() {
        Intent resultIntent = new Intent();
        // Read from the pager at finish time, so the caller learns which photo the user ended on,
        // e.g. start 2 followed by two swipes forward gives 4.
        resultIntent.putExtra("new_position", photosViewPager.getCurrentItem());
        if(getIntent().hasExtra("adapter_type")) {
            String adapterType = getIntent().getStringExtra("adapter_type");
            // Only the two known adapter types add a matching boolean extra; any other value sends
            // the position alone.
            switch(adapterType) {
                case "photo_gallery":
                    resultIntent.putExtra("photo_gallery", true);
                    break;
                case "my_photos":
                    resultIntent.putExtra("my_photos", true);
                    break;
            }
        }

        setResult(RESULT_OK, resultIntent);
    }

    private void sharePhoto() {
        // Stays empty unless the caller supplied "key_share_tag"; it is sent along as EXTRA_TEXT.
        String sharetext = "";
        if (getIntent().hasExtra("key_share_tag")) {
            sharetext = getIntent().getStringExtra("key_share_tag");
        }

        // Finds the shown page's PhotoView by a tag that must equal that page's URL; if no view is
        // found or it has no drawable, the error toast is shown instead.
        PhotoView photoView = (PhotoView) photosViewPager.findViewWithTag(photoUrls.get(photosViewPager.getCurrentItem()));
        if (photoView != null && photoView.getDrawable() != null) {
            // The bitmap is copied into the media store first so the receiving app can read it
            // through a content URI.
            Uri uri = insertImageAndGetUri(photoView);

            if (uri != null)
            {
                Intent i = new Intent();

                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_STREAM, uri);
                i.putExtra(Intent.EXTRA_TEXT, sharetext);
                // Lets the receiving app read the URI without holding storage permission itself.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                i.setType("image/*");
                startActivity(Intent.createChooser(i, "Share Image"));
            } else {
                Toast.makeText(this, MessageManager.getInstance(this).getMessage(6058), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(this, MessageManager.getInstance(this).getMessage(6058), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Zeroing the alpha makes the toolbar background fully transparent over the photos; the
        // null check covers a toolbar with no background.
        if (toolbar.getBackground() != null)
        {
            toolbar.getBackground().setAlpha(0);
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private Uri insertImageAndGetUri(ImageView image) {
        // Precondition: the drawable is a BitmapDrawable, otherwise this cast throws
        // ClassCastException.
        Bitmap bmp = ((BitmapDrawable)image.getDrawable()).getBitmap();

        // insertImage returns the new item's URI as a string, or null when the insert fails.
        String pathofBmp = MediaStore.Images.Media.insertImage(
                getApplicationContext().getContentResolver(), bmp, "Image Description", null);

        // If the insert failed and the camera directory had to be created, try once more

        if (TextUtils.isEmpty(pathofBmp) && ensureCameraDirectory())
        {
            // Retried at most once, and only when ensureCameraDirectory reports that it just
            // created the folder; an existing folder or a failed mkdirs means no retry.
            pathofBmp = MediaStore.Images.Media.insertImage(
                    getApplicationContext().getContentResolver(), bmp, "Image Description", null);
        }
        if (TextUtils.isEmpty(pathofBmp)) return null;
        Uri uri = Uri.parse(pathofBmp);
        return uri;
    }

    /**
     * Returns true only when the camera folder was missing and mkdirs created it; returns false
     * when the storage root is null, the folder already exists, or creation failed.
     */
    private boolean ensureCameraDirectory()
    {
        File root = Environment.getExternalStorageDirectory();
        if (root != null)
        {
            File camDir = new File(root, "DCIM/Camera");

            if (!camDir.exists())
            {
                return camDir.mkdirs();
            }
        }
        return false;
    }

    private void shareWithPermission()
    {
        // Write permission is checked because sharing inserts into the media store; when it is
        // already granted, sharing runs at once.
        if(ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissionWithRationale();
        } else {
            sharePhoto();
        }
    }

    /**
     * Request the write permission, first explaining why it is needed
     * if the user denied it before.
     */
    private void requestStoragePermissionWithRationale() {
        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check "Don't ask again".


            // Display a SnackBar with a button to request the missing permission.
            Snackbar.make(photosCoordinatorLayout, MessageManager.getInstance(this).getMessage(6472),
                    Snackbar.LENGTH_INDEFINITE).setAction(MessageManager.getInstance(this).getMessage(6474),
                    (view)-> this.requestWritePermission(view)).setActionTextColor(
                            AppSettingsManager.getInstance().getColor(
                            "ThemeColor")).show();

        } else {
            // Otherwise, ask the user for the permission directly.
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    1);
        }
    }

    /**
     * Uses request code 1, the same code onRequestPermissionsResult checks, so the user's answer
     * routes back into sharing.
     */
    private void requestWritePermission(View view) {
        ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                1);
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 1) {
            // Exactly one result is expected because only one permission was requested; an empty
            // array counts as denied. Re-entering shareWithPermission re-checks the permission and
            // then calls sharePhoto.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted, share the photo.
                shareWithPermission();
            } else {
                // Permission request was denied.
                Snackbar.make(photosCoordinatorLayout, MessageManager.getInstance(this).getMessage(6473),
                        Snackbar.LENGTH_LONG)
                        .show();
            }
        }
        else {
            // Requests with any other code are handed to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Supplies one PhotoViewFragment per URL and holds a reference to the activity's list, not a
     * copy.
     */
    static class PagerAdapter extends FragmentStatePagerAdapter {
        private List<String> photoUrls;

        public PagerAdapter(FragmentManager fm, List<String> photoUrls) {
            super(fm);
            this.photoUrls = photoUrls;
        }

        @Override
        public int getCount() {
            // The page count equals the number of URLs; an empty list gives zero pages.
            return photoUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh fragment from the URL at the given position.
            return PhotoViewFragment.newInstance(photoUrls.get(position));
        }
    }
}
