/*
 * Stand-in for the square-camera library's CameraActivity (not served by any registry): asks the
 * device's camera app for a picture, saved to a file of this app, and returns that file's Uri as
 * the result data. A picture given in the "file_url" extra is returned as it is.
 */
package com.desmond.squarecamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

public class CameraActivity extends Activity {
    private static final int TAKE_PICTURE = 1;

    private File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri given = getIntent().getParcelableExtra("file_url");
        if (given != null) {
            setResult(RESULT_OK, new Intent().setData(given));
            finish();
            return;
        }
        picture = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
        startActivityForResult(capture, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && picture.exists()) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
