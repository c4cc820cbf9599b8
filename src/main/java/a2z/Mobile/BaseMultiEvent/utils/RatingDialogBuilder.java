package a2z.Mobile.BaseMultiEvent.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to rate the app once it has been used for a while. init() counts the launches;
 * show() asks only when both the days since the first launch and the launches have reached their
 * limits and the user has not answered yet. An answer is sent as the local broadcast
 * "DisplayFeedbackSnackbar" with "positive" and "market_url"; "later" starts the count again.
 */
public final class RatingDialogBuilder {
  private static final String PREFS = "rating_dialog";
  private static final String KEY_LAUNCHES = "launch_count";
  private static final String KEY_FIRST_LAUNCH = "first_launch_date";
  private static final String KEY_ANSWERED = "dont_show_again";
  private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

  private final Context context;
  private final SharedPreferences prefs;
  private int daysUntilPrompt;
  private int launchesUntilPrompt;
  private String title;
  private String message;
  private String yesText;
  private String laterText;
  private String noText;

  public RatingDialogBuilder(Context context) {
    this.context = context;
    this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  /** Counts this launch, and remembers the first one. */
  public void init() {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1);
    if (prefs.getLong(KEY_FIRST_LAUNCH, 0L) == 0L) {
      editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
    }
    editor.apply();
  }

  public RatingDialogBuilder setDaysUntilPrompt(int days) {
    this.daysUntilPrompt = days;
    return this;
  }

  public RatingDialogBuilder setLaunchesUntilPrompt(int launches) {
    this.launchesUntilPrompt = launches;
    return this;
  }

  public RatingDialogBuilder setDialogText(String title, String message, String yes, String later, String no) {
    this.title = title;
    this.message = message;
    this.yesText = yes;
    this.laterText = later;
    this.noText = no;
    return this;
  }

  /** Shows the prompt when it is due; does nothing otherwise. */
  public void show() {
    if (prefs.getBoolean(KEY_ANSWERED, false)) {
      return;
    }
    long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0L);
    if (firstLaunch == 0L) {
      return;
    }
    if (prefs.getInt(KEY_LAUNCHES, 0) < launchesUntilPrompt
        || System.currentTimeMillis() < firstLaunch + daysUntilPrompt * DAY_MILLIS) {
      return;
    }

    new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(yesText, (dialog, which) -> answer(true))
        .setNeutralButton(laterText, (dialog, which) -> later())
        .setNegativeButton(noText, (dialog, which) -> answer(false))
        .setCancelable(false)
        .show();
  }

  private void answer(boolean positive) {
    prefs.edit().putBoolean(KEY_ANSWERED, true).apply();

    Intent feedback = new Intent("DisplayFeedbackSnackbar");
    feedback.putExtra("positive", positive);
    feedback.putExtra("market_url", "market://details?id=" + context.getPackageName());
    LocalBroadcastManager.getInstance(context).sendBroadcast(feedback);
  }

  private void later() {
    prefs.edit()
        .putInt(KEY_LAUNCHES, 0)
        .putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())
        .apply();
  }
}
