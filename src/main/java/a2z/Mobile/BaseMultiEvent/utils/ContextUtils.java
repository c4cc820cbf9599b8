/*
 * Wraps two Context calls: a permission check that is true only on PERMISSION_GRANTED, and a
 * system-service lookup cast to whatever type the caller assigns it to.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ContextUtils {
  public static boolean hasPermission(Context context, String permission) {
    return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  public static <T> T getSystemService(Context context, String service) {
    //noinspection unchecked
    return (T) context.getSystemService(service);
  }
}
