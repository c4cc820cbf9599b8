/*
 * Handles incoming Firebase data messages for the buzz feature. Messages without "n2" are dropped.
 * Otherwise the buzz list refresh is started and, when "e" and "i" are present, notifications are
 * registered, the stored count and timestamp are updated, and the payload's JSON is added to the
 * event's unread set. The message is then shown in one of three ways: as a local
 * "new_buzz_message" broadcast when the app is in the foreground on that event, as one
 * notification when a single message is unread, or as a grouped set otherwise. Summary and pre-N
 * notifications use the event id as their notification id, while individual ones use
 * computeNotificationId.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail.BuzzDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.Inject;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation;
import a2z.Mobile.BaseMultiEvent.utils.TextHelper;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event2410.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BuzzFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Assigned at the start of each data-message handling, before showNotification,
     * countOtherActive or updateGroupNotification use it; those helpers must not run earlier.
     */
    private NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only handle messages that carry a data payload
        if (remoteMessage.getData().size() > 0) {

            notificationManager = (NotificationManager) getApplicationContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);

            Map<String, String> data = remoteMessage.getData();

            // Messages without an "n2" entry are ignored
            if (!data.containsKey("n2")) {
                return;
            }

            // Refresh the buzz list for the current event
            Inject.getInstance().getEventRepository().getBuzzListForCurrentEvent(true);

            // If we don't know the event id or buzz id, nothing to do here
            if (!data.containsKey("e") || !data.containsKey("i")) {
                return;
            }

            Gson gson = ((A2zApplication) getApplicationContext()).getGson();

            String eventId = data.get("e");
            String appName = PreferencesHelper.getInstance(getApplicationContext()).getString(
                    eventId,
                    "AppName");
            // The whole data map is serialized into one string. That string is the unread entry's
            // identity, so an identical payload received twice is stored only once. It is later
            // parsed back with the same keys.
            String json = gson.toJson(data);

            // Set up notifications for this event
            NotificationHelper.Registration.register(
                    getApplicationContext(),
                    appName,
                    eventId,
                    false);

            // Update the stored timestamp and count
            updateStoredState(data);

            // Remember the notification as unread
            addUnreadNotification(eventId, json);

            // Find all the unread notifications for an event
            Set<String> notifications = new HashSet<>(PreferencesHelper.getInstance(this)
                    .getStringSet(eventId, "unread_notifs"));

            // Falls back to the app icon when "icn" is absent or empty, or when the download
            // throws IOException.
            Bitmap icon;
            if (!data.containsKey("icn") || TextUtils.isEmpty(data.get("icn"))) {
                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
            }
            else {
                try {
                    icon = Picasso.with(getApplicationContext()).load(data.get("icn"))
                            .transform(new RoundedTransformation(20, 2))
                            .get();
                }
                catch (IOException e) {
                    icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                }
            }

            // A stored value of -1 is treated as having no theme color, so setColor is skipped.
            int primaryColor = PreferencesHelper.getInstance(getApplicationContext())
                    .getInt(eventId,
                            "theme_color");

            // The channel id is the event id plus "-buzz"; for example, event "42" gives
            // "42-buzz". The plural small icon is used when more than one message is unread, and
            // the badge number is the unread count. This builder serves the single path and the
            // pre-N grouped path only.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                    String.format("%s-buzz",
                            eventId)).setSmallIcon(
                    notifications.size() == 1 ? getSmallIcon(false) : getSmallIcon(true)).setLargeIcon(
                    icon).setAutoCancel(true).setNumber(notifications.size());

            if (primaryColor != -1) {
                builder = builder.setColor(primaryColor);
            }

            // If the app is in the foreground, broadcast the event
            String currentAppState = PreferencesHelper.getInstance(getApplicationContext())
                    .getString("chirpe",
                            "current_app_state");
            // Both conditions must hold: the app is in the foreground and the "current_app_state"
            // preference equals this event id. In that case no system notification is posted.
            if (((A2zApplication) getApplicationContext()).isInForeground() && currentAppState.equals(
                    eventId)) {
                Intent intent = new Intent("new_buzz_message");
                if (notifications.size() == 1) {
                    // Just bundle the only notification
                    JsonObject buzzJson = gson.fromJson(notifications.toArray()[0].toString(), JsonObject.class);
                    intent.putExtra("new_buzz_title", buzzJson.get("t").getAsString());
                    intent.putExtra(BuzzDetailActivity.EXTRA_BUZZ, toBuzz(buzzJson));
                }
                else {
                    intent.putExtra("new_buzz_title",
                            getString(R.string.new_buzz_messages,
                                    notifications.size()));
                    intent.putExtra("buzz_navigate_to_list", true);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            // If only one unread notification exists for this event
            else if (notifications.size() == 1) {
                showSingleNotification(builder, gson.fromJson(notifications.toArray()[0].toString(), JsonObject.class),
                                       appName);
            }
            // Handle the creation of a group notification
            else {
                showGroupedNotification(builder, notifications, appName, eventId);
            }
        }
    }

    // Store datetime entered and buzz count as retrieved from firebase
    private void updateStoredState(Map<String, String> data) {
        // The count is saved before the timestamp; each parses its own entry, "c" or "dt".
        saveBuzzCount(data);
        saveLatestTimestamp(data);
    }

    private void saveLatestTimestamp(Map<String, String> data) {
        // Long.parseLong throws when "dt" is missing or not numeric, which stops the handling of
        // this message.
        long dateTime = Long.parseLong(data.get("dt"));
        String eventId = data.get("e");
        // The stored timestamp only moves forward. Example: stored 200 and incoming 150 leaves
        // 200; incoming 250 replaces it.
        if (dateTime > PreferencesHelper.getInstance(getApplicationContext()).getLong(eventId,
                "latest_buzz_timestamp")) {
            PreferencesHelper.getInstance(getApplicationContext())
                    .putLong(eventId, "latest_buzz_timestamp", dateTime)
                    .apply();
        }
    }

    // Store the buzz count
    private void saveBuzzCount(Map<String, String> data) {
        int count = Integer.parseInt(data.get("c"));
        String eventId = data.get("e");
        // A count of zero clears the event's read-buzz set and resets the count; any other value
        // is stored under the event.
        if (count == 0) {
            PreferencesHelper.getInstance(getApplicationContext())
                    .remove(eventId, "read_buzz_notifications")
                    .putInt("buzz_count_so_far", 0)
                    .apply();
        }
        else {
            PreferencesHelper.getInstance(getApplicationContext())
                    .putInt(eventId, "buzz_count_so_far", count)
                    .apply();
        }
    }

    // Create a notification for displaying a single notification
    private void showSingleNotification(NotificationCompat.Builder builder,
                                        JsonObject data, String appName) {
        String message = data.get("m").getAsString();
        // On N and later the computed id keeps this notification apart from the group summary,
        // which uses the event id. Before N the event id is used, so this notification replaces
        // the event's inbox notification.
        int id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                computeNotificationId(data.get("e").getAsInt(),
                                      data.get("i").getAsInt()) :
                data.get("e").getAsInt();
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
        // The expanded text is cut to 450 characters, while the collapsed line shows the title.
        style.bigText(TextHelper.truncateWithEllipsis(message, 450))
                .setBigContentTitle(data.get("t").getAsString())
                .setSummaryText(appName);
        builder.setContentTitle(appName)
                .setContentText(data.get("t").getAsString())
                .setStyle(style)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setDeleteIntent(deletePendingIntent(data))
                .setContentIntent(contentPendingIntent(data))
                .addAction(getActionIcon(false),
                   getString(R.string.mark_as_read),
                   readPendingIntent(data));
        Notification notification = builder.build();

        NotificationManagerCompat.from(getApplicationContext()).notify(id, notification);
    }

    // Create a grouped messaging notification
    private void showGroupedNotification(NotificationCompat.Builder builder,
                                         Set<String> notifications, String appName,
                                         String eventId) {
        Gson gson = ((A2zApplication) getApplicationContext()).getGson();
        // Before N, one inbox-style notification per event lists every unread title and uses the
        // event id as its id, so each new message replaces it. The lines follow HashSet order,
        // which is unspecified.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle(builder);
            for (String notification : notifications) {
                JsonObject data = gson.fromJson(notification, JsonObject.class);
                style.addLine(data.get("t").getAsString());
            }
            style.setSummaryText(appName)
                    .setBigContentTitle(getString(R.string.new_buzz_messages,
                            notifications.size()));
            builder.setContentTitle(appName)
                    .setContentText(getString(R.string.new_buzz_messages, notifications.size()))
                    .setStyle(style)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setDeleteIntent(deleteAllPendingIntent(eventId))
                    .setContentIntent(overlayPendingIntent(eventId))
                    .addAction(getActionIcon(true),
                       getString(R.string.mark_all_as_read),
                       readAllPendingIntent(eventId));
            Notification notification = builder.build();
            NotificationManagerCompat.from(getApplicationContext()).notify(Integer.parseInt(eventId), notification);
        }
        else {
            // On N and later, every unread message is posted again as its own notification. Only
            // the last one in iteration order sets sound and vibration defaults, so a burst makes
            // a single alert.
            Iterator<String> iterator = notifications.iterator();
            while (iterator.hasNext()) {
                showNotification(gson.fromJson(iterator.next(), JsonObject.class), !iterator.hasNext());
            }
        }
    }

    // Save the new notification as unread
    private void addUnreadNotification(String eventId, String json) {
        // Find all the unread notifications for an event
        Set<String> notifications = new HashSet<>(PreferencesHelper.getInstance(this)
                .getStringSet(eventId, "unread_notifs"));
        // If we don't already have this notification, add it and cache
        if (!notifications.contains(json)) {
            // The set was copied into a new HashSet before adding, so the instance returned by
            // preferences is not changed in place.
            notifications.add(json);
            PreferencesHelper.getInstance(this)
                    .putStringSet(eventId, "unread_notifs", notifications)
                    .apply();
        }
    }


    /**
     * The broadcast is explicit to MessageReadReceiver and carries the whole message JSON.
     * FLAG_INCLUDE_STOPPED_PACKAGES lets it reach the app even when the app is in the stopped
     * state.
     */
    private Intent buildReadIntent(JsonObject data) {
        return new Intent(this, MessageReadReceiver.class).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction(getString(R.string.BUZZ_READ_ACTION))
                .putExtra("buzz_json", data.toString());
    }

    /**
     * Carries only the event id, because the action covers every unread message of that event.
     */
    private Intent buildReadAllIntent(String eventId) {
        return new Intent(this, MessageReadReceiver.class).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction(getString(R.string.BUZZ_READ_ACTION_ALL))
                .putExtra("buzz_event_id", eventId);
    }

    private Intent buildDeleteIntent(JsonObject data) {
        return new Intent(this, MessageReadReceiver.class).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction(getString(R.string.BUZZ_DELETE_ACTION))
                .putExtra("buzz_json", data.toString());
    }

    private Intent buildDeleteAllIntent(String eventId) {
        return new Intent(this, MessageReadReceiver.class).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction(getString(R.string.BUZZ_DELETE_ACTION_ALL))
                .putExtra("buzz_event_id", eventId);
    }

    /**
     * Read-all and delete-all share the event id as request code but differ in action, so they
     * stay separate PendingIntents. FLAG_CANCEL_CURRENT replaces an earlier one so its extras are
     * current.
     */
    private PendingIntent readAllPendingIntent(String eventId) {
        return PendingIntent.getBroadcast(getApplicationContext(),
                                          Integer.parseInt(eventId),
                                          buildReadAllIntent(eventId),
                                          PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Keyed by the message's "i" value. The read and delete intents for one message share this
     * code but differ in action.
     */
    private PendingIntent readPendingIntent(JsonObject data) {
        return PendingIntent.getBroadcast(getApplicationContext(),
                                          data.get("i").getAsInt(),
                                          buildReadIntent(data),
                                          PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent deletePendingIntent(JsonObject data) {
        return PendingIntent.getBroadcast(getApplicationContext(),
                                          data.get("i").getAsInt(),
                                          buildDeleteIntent(data),
                                          PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent deleteAllPendingIntent(String eventId) {
        return PendingIntent.getBroadcast(getApplicationContext(),
                                          Integer.parseInt(eventId),
                                          buildDeleteAllIntent(eventId),
                                          PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Requires the "i", "t", "dt", "m" and "s" entries. "dt" gets three zeros appended inside the
     * /Date()/ form; for example, "1500" becomes "/Date(1500000)/".
     */
    private Buzz toBuzz(JsonObject jsonElements) {
        Buzz buzz = new Buzz();
        buzz.messageId = jsonElements.get("i").getAsInt();
        buzz.title = jsonElements.get("t").getAsString();
        buzz.dateScheduled = String.format("/Date(%s000)/", jsonElements.get("dt").getAsString());
        buzz.message = jsonElements.get("m").getAsString();
        buzz.sender = jsonElements.get("s").getAsString();

        return buzz;
    }

    /**
     * Counts every active notification the manager reports, from any event, minus one if the
     * summary posted under this event id is among them. Example: a summary plus 3 individual
     * notifications gives 4 active, so 3 is returned.
     */
    private int countOtherActive(String eventId) {
        StatusBarNotification[] active = notificationManager.getActiveNotifications();
        for (StatusBarNotification notification : active) {
            if (notification.getId() == Integer.parseInt(eventId)) {
                return active.length - 1;
            }
        }
        return active.length;
    }

    /**
     * Used only on the N-and-later grouped path. Each message is posted under its computed id with
     * a group key built from its event id, so the system can bundle them. The collapsed text is
     * cut to 100 characters and the expanded text to 450. The summary is then recomputed.
     */
    private void showNotification(JsonObject json, boolean playSound) {
        String eventId = json.get("e").getAsString();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                String.format("%s-buzz",
                              eventId));

        int primaryColor = PreferencesHelper.getInstance(getApplicationContext())
                .getInt(eventId,
                        "theme_color");

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
        style.bigText(TextHelper.truncateWithEllipsis(json.get("m").getAsString(), 450))
                .setBigContentTitle(json.get("t").getAsString());

        Bitmap icon;
        if (!json.has("icn") || TextUtils.isEmpty(json.get("icn").getAsString())) {
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        }
        else {
            try {
                icon = Picasso.with(getApplicationContext()).load(json.get("icn").getAsString())
                        .transform(new RoundedTransformation(20, 2))
                        .get();
            }
            catch (IOException e) {
                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),
                String.format("%s-buzz", eventId))
                .setSmallIcon(getSmallIcon(false))
                .setLargeIcon(icon)
                .setContentTitle(json.get("t").getAsString())
                .setContentText(TextHelper.truncateWithEllipsis(json.get("m").getAsString(), 100))
                .setAutoCancel(true)
                .setStyle(style)
                .setDeleteIntent(deletePendingIntent(json))
                .setContentIntent(contentPendingIntent(json))
                .addAction(getActionIcon(false), getString(R.string.mark_as_read),
                        readPendingIntent(json))
                .setGroup(getString(R.string.n_notification_group_id, json.get("e").getAsString()));

        if (playSound) {
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }

        if (primaryColor != -1) {
            notificationBuilder.setColor(primaryColor);
        }
        Notification notification = notificationBuilder.build();
        notificationManager.notify(computeNotificationId(json.get("e").getAsInt(),
                                                         json.get("i").getAsInt()), notification);
        updateGroupNotification(eventId);
    }

    /*
     * Computes the notification id for a grouped notification so each notification gets a unique
     * id.
     */
    public static int computeNotificationId(int event_id, int notification_id) {
        // Cantor pairing of the two ids, which is distinct for distinct non-negative pairs.
        // Example: event 3 and notification 2 give val 5, then 5*6/2 + 2 = 17.
        int val = event_id + notification_id;
        return ((val)*(val+1)/2) + notification_id;
    }

    /**
     * Posts or refreshes a group summary under the event id while more than one other notification
     * is active, and removes it otherwise. Example: 2 individual notifications produce a summary
     * saying 2; 1 cancels the summary.
     */
    private void updateGroupNotification(String eventId) {
        int id = Integer.parseInt(eventId);
        int otherCount = countOtherActive(eventId);
        if (otherCount > 1) {
            String message = getString(R.string.new_buzz_messages, otherCount);
            int primaryColor = PreferencesHelper.getInstance(getApplicationContext())
                    .getInt(eventId,
                            "theme_color");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                    String.format("%s-buzz",
                            eventId))
                    .setSmallIcon(getSmallIcon(true))
                    .setStyle(new NotificationCompat.BigTextStyle().setSummaryText(message))
                    .setGroup(getString(R.string.n_notification_group_id, eventId))
                    .setContentIntent(overlayPendingIntent(eventId))
                    .setDeleteIntent(deleteAllPendingIntent(eventId))
                    .setAutoCancel(true)
                    .setGroupSummary(true);
            if (primaryColor != -1) {
                builder.setColor(primaryColor);
            }
            Notification notification = builder.build();
            notificationManager.notify(id, notification);
        }
        else {
            notificationManager.cancel(id);
        }
    }

    // Create the content intent for when a notification is tapped
    private PendingIntent contentPendingIntent(JsonObject data) {
        // The flags replace any existing task with a fresh one that starts the event. The request
        // code is the computed id, and FLAG_UPDATE_CURRENT refreshes the Buzz extra when the same
        // code is reused.
        Intent intent = NavigationIntents.startEvent(
                getApplicationContext(),
                data.get("e").getAsString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("key_from_notification", true);
        intent.putExtra(BuzzDetailActivity.EXTRA_BUZZ, toBuzz(data));

        return PendingIntent.getActivity(
                getApplicationContext(),
                computeNotificationId(data.get("e").getAsInt(), data.get("i").getAsInt()),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Create the PendingIntent that opens the overlay for an event
    private PendingIntent overlayPendingIntent(String eventId) {
        // Opens OverlayActivity for the event with fragment type 14. SINGLE_TOP reuses an activity
        // already on top, and the event id serves as the request code.
        Intent intent = new Intent(
                getApplicationContext(),
                OverlayActivity.class);
        intent.putExtra("key_fragment_type", 14);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("targetEventId", eventId);
        return PendingIntent.getActivity(
                getApplicationContext(),
                Integer.parseInt(eventId),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Lollipop and later get the comment-outline icons; older versions get the buzz icons. Either
     * way the plural form is used when there are multiple messages.
     */
    private int getSmallIcon(boolean multiple) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return multiple ? R.drawable.ic_comments_o : R.drawable.ic_comment_o;
        }
        else {
            return multiple ? R.drawable.ic_buzz_plural : R.drawable.ic_buzz;
        }
    }

    private int getActionIcon(boolean multiple) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return multiple ? R.drawable.ic_check_all : R.drawable.ic_check;
        }
        else {
            return multiple ? R.drawable.ic_buzz_read_all : R.drawable.ic_buzz_read;
        }
    }
}
