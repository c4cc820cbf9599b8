/*
 * Sets an activity's recents-screen task description, using the app label, the app icon and the
 * given primary color. It does nothing below Lollipop, and it decodes the icon only once.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.Event2410.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class TaskDescriptionHelper {
  private static Bitmap taskIcon;

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void applyTaskDescription(Activity activity, int colorPrimary) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
    Resources resources = activity.getResources();
    String applicationLabel = resources.getString(activity.getApplicationInfo().labelRes);
    // The decoded icon is kept in a static field and reused by every later call, so later
    // activities skip the decode.
    if (taskIcon == null) taskIcon = BitmapFactory.decodeResource(resources, R.mipmap.app_icon);
    activity.setTaskDescription(new ActivityManager.TaskDescription(applicationLabel, taskIcon, colorPrimary));
  }
}
