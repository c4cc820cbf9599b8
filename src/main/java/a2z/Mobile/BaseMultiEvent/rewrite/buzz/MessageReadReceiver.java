package a2z.Mobile.BaseMultiEvent.rewrite.buzz;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.Inject;
import a2z.Mobile.Event2410.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Receives the actions of the buzz notifications posted by BuzzFirebaseMessagingService.
 * "Mark as read" (extra buzz_json, the message's data) and "mark all as read" (extra
 * buzz_event_id) mark the buzz read for its event, forget it as unread and take its notification
 * down. Dismissing a notification (the delete actions) only forgets it as unread.
 */
public class MessageReadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(context.getString(R.string.BUZZ_READ_ACTION))) {
            onMessage(context, intent.getStringExtra("buzz_json"), true);
        } else if (action.equals(context.getString(R.string.BUZZ_DELETE_ACTION))) {
            onMessage(context, intent.getStringExtra("buzz_json"), false);
        } else if (action.equals(context.getString(R.string.BUZZ_READ_ACTION_ALL))) {
            onAllMessages(context, intent.getStringExtra("buzz_event_id"), true);
        } else if (action.equals(context.getString(R.string.BUZZ_DELETE_ACTION_ALL))) {
            onAllMessages(context, intent.getStringExtra("buzz_event_id"), false);
        }
    }

    private void onMessage(Context context, String json, boolean markRead) {
        if (json == null) {
            return;
        }
        Gson gson = ((A2zApplication) context.getApplicationContext()).getGson();
        JsonObject data = gson.fromJson(json, JsonObject.class);
        String eventId = data.get("e").getAsString();
        int buzzId = data.get("i").getAsInt();

        // The stored entries are compared by buzz id, since their JSON text may be escaped
        // differently from the copy carried by the intent
        Set<String> unread = new HashSet<>(PreferencesHelper.getInstance(context).getStringSet(eventId, "unread_notifs"));
        Set<String> remaining = new HashSet<>();
        for (String entry : unread) {
            if (gson.fromJson(entry, JsonObject.class).get("i").getAsInt() != buzzId) {
                remaining.add(entry);
            }
        }
        saveUnread(context, eventId, remaining);

        if (markRead) {
            Inject.get().getEventRepository().markBuzzRead(Integer.parseInt(eventId), buzzId);
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            manager.cancel(BuzzFirebaseMessagingService.computeNotificationId(Integer.parseInt(eventId), buzzId));
            // Before Android N, and for the group summary, the event's notification has the event id
            if (remaining.size() <= 1) {
                manager.cancel(Integer.parseInt(eventId));
            }
        }
    }

    private void onAllMessages(Context context, String eventId, boolean markRead) {
        if (eventId == null) {
            return;
        }
        Set<String> unread = new HashSet<>(PreferencesHelper.getInstance(context).getStringSet(eventId, "unread_notifs"));
        saveUnread(context, eventId, new HashSet<>());

        if (markRead) {
            Gson gson = ((A2zApplication) context.getApplicationContext()).getGson();
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            for (String entry : unread) {
                int buzzId = gson.fromJson(entry, JsonObject.class).get("i").getAsInt();
                Inject.get().getEventRepository().markBuzzRead(Integer.parseInt(eventId), buzzId);
                manager.cancel(BuzzFirebaseMessagingService.computeNotificationId(Integer.parseInt(eventId), buzzId));
            }
            manager.cancel(Integer.parseInt(eventId));
        }
    }

    private static void saveUnread(Context context, String eventId, Set<String> unread) {
        PreferencesHelper.getInstance(context)
                .putStringSet(eventId, "unread_notifs", unread)
                .apply();
    }
}
