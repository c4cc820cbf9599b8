/*
 * Stand-in for the Crashlytics crash reporter (not served by any registry): the calls the app
 * makes, written to the Android log instead of a reporting service.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }
}
