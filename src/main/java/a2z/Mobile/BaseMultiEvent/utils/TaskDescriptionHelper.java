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

  @TargetApi(21)
  public static void applyTaskDescription(Activity activity, int colorPrimary) {
    if (Build.VERSION.SDK_INT < 21) return;
    Resources resources = activity.getResources();
    String applicationLabel = resources.getString(activity.getApplicationInfo().labelRes);
    if (taskIcon == null) taskIcon = BitmapFactory.decodeResource(resources, R.mipmap.app_icon);
    ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(applicationLabel, taskIcon, colorPrimary);
    activity.setTaskDescription(taskDescription);
  }
}
