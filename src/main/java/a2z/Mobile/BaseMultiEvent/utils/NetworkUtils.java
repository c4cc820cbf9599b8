/*
 * Reports whether an active network exists and is connected or connecting, using the application's
 * ConnectivityManager. When there is no active network at all, it returns false.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.A2zApplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

  public static boolean isNetworkAvailable() {
    ConnectivityManager manager = (ConnectivityManager) A2zApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnectedOrConnecting();
  }
}
