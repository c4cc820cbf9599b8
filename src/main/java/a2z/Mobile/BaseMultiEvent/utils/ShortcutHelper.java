package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;

import android.content.Context;
import android.content.Intent;

/** Home screen shortcuts that open one event straight from the launcher. */
public final class ShortcutHelper {

  /** Receives the shortcut when it is handed back instead of installed. */
  public interface IntentCallback {
    void onIntent(Intent data);
  }

  private ShortcutHelper() {
  }

  /**
   * Builds the shortcut of the event: it starts LaunchActivity with the event's "eventid",
   * "eventid_name" and "event_short_name" (no "event_launch_source", so the launch counts as
   * "Shortcut"). With install the launcher is asked to add it; otherwise it goes to the callback,
   * as the result of a CREATE_SHORTCUT request.
   */
  public static void addShortcut(ChirpeEvent event, Context context, IntentCallback callback, boolean install) {
    Intent launchIntent = new Intent(context, LaunchActivity.class);
    launchIntent.setAction(Intent.ACTION_MAIN);
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    launchIntent.putExtra("eventid", event.getEventId());
    launchIntent.putExtra("eventid_name", event.getName());
    launchIntent.putExtra("event_short_name", event.getShortName());

    Intent shortcut = new Intent();
    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, event.getName());
    int icon = context.getApplicationInfo().icon;
    if (icon != 0) {
      shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, icon));
    }

    if (install) {
      shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
      context.sendBroadcast(shortcut);
    } else if (callback != null) {
      callback.onIntent(shortcut);
    }
  }
}
