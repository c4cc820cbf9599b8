/*
 * Screen that only sets the photo capture layout as its content on creation and holds no state of
 * its own.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.Event2410.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PhotoCaptureActivity
    extends AppCompatActivity
{

  @Override
  protected void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_photo_capture);
  }
}
