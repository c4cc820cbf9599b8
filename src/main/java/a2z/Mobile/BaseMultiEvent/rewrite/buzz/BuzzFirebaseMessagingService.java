package a2z.Mobile.BaseMultiEvent.rewrite.buzz;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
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
import android.support.v4.app.w;
import android.support.v4.app.z;
import android.support.v4.content.c_2;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.f;
import com.google.gson.n;
import com.squareup.picasso.t;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BuzzFirebaseMessagingService extends FirebaseMessagingService {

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

            f gson = ((A2zApplication) getApplicationContext()).getGson();

            String eventId = data.get("e");
            String appName = PreferencesHelper.getInstance(getApplicationContext()).getString2(
                    eventId,
                    "AppName");
            String json = gson.a(data);

            // Set up notifications for this event
            NotificationHelper.INSTANCE.registerNotifications(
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
                    .getStringSet2(eventId, "unread_notifs"));

            Bitmap icon;
            if (!data.containsKey("icn") || TextUtils.isEmpty(data.get("icn"))) {
                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
            }
            else {
                try {
                    icon = t.a(getApplicationContext()).a(data.get("icn"))
                            .a(new RoundedTransformation(20, 2))
                            .f();
                }
                catch (IOException e) {
                    icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                }
            }

            int primaryColor = PreferencesHelper.getInstance(getApplicationContext())
                    .getInt2(eventId,
                            "theme_color");

            w.c_2 builder = new w.c_2(this,
                    String.format("%s-buzz",
                            eventId)).a(
                    notifications.size() == 1 ? getSmallIcon(false) : getSmallIcon(true)).a(
                    icon).a(true).b(notifications.size());

            if (primaryColor != -1) {
                builder = builder.d(primaryColor);
            }

            // If the app is in the foreground, broadcast the event
            String currentAppState = PreferencesHelper.getInstance(getApplicationContext())
                    .getString2("chirpe",
                            "current_app_state");
            if (((A2zApplication) getApplicationContext()).isInForeground() && currentAppState.equals(
                    eventId)) {
                Intent intent = new Intent("new_buzz_message");
                if (notifications.size() == 1) {
                    // Just bundle the only notification
                    n buzzJson = gson.a(notifications.toArray()[0].toString(), n.class);
                    intent.putExtra("new_buzz_title", buzzJson.b("t").b());
                    intent.putExtra(BuzzDetailActivity.EXTRA_BUZZ, toBuzz(buzzJson));
                }
                else {
                    intent.putExtra("new_buzz_title",
                            getString(R.string.new_buzz_messages,
                                    notifications.size()));
                    intent.putExtra("buzz_navigate_to_list", true);
                }
                c_2.a(this).a(intent);
            }
            // If only one unread notification exists for this event
            else if (notifications.size() == 1) {
                showSingleNotification(builder, gson.a(notifications.toArray()[0].toString(), n.class),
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
        saveBuzzCount(data);
        saveLatestTimestamp(data);
    }

    private void saveLatestTimestamp(Map<String, String> data) {
        long dateTime = Long.parseLong(data.get("dt"));
        String eventId = data.get("e");
        if (dateTime > PreferencesHelper.getInstance(getApplicationContext()).getLong2(eventId,
                "latest_buzz_timestamp")) {
            PreferencesHelper.getInstance(getApplicationContext())
                    .putLong2(eventId, "latest_buzz_timestamp", dateTime)
                    .apply();
        }
    }

    // Store the buzz count
    private void saveBuzzCount(Map<String, String> data) {
        int count = Integer.parseInt(data.get("c"));
        String eventId = data.get("e");
        if (count == 0) {
            PreferencesHelper.getInstance(getApplicationContext())
                    .remove2(eventId, "read_buzz_notifications")
                    .putInt("buzz_count_so_far", 0)
                    .apply();
        }
        else {
            PreferencesHelper.getInstance(getApplicationContext())
                    .putInt2(eventId, "buzz_count_so_far", count)
                    .apply();
        }
    }

    // Create a notification for displaying a single notification
    private void showSingleNotification(w.c_2 builder,
                                        n data, String appName) {
        String message = data.b("m").b();
        int id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                computeNotificationId(data.b("e").e(),
                                      data.b("i").e()) :
                data.b("e").e();
        w.b_2 style = new w.b_2(builder);
        style.c(TextHelper.truncateWithEllipsis(message, 450))
                .a(data.b("t").b())
                .b(appName);
        builder.a((CharSequence) appName)
                .b(data.b("t").b())
                .a(style)
                .c(-1)
                .b(deletePendingIntent(data))
                .a(contentPendingIntent(data))
                .a(getActionIcon(false),
                   getString(R.string.mark_as_read),
                   readPendingIntent(data));
        Notification notification = builder.b();

        z.a(getApplicationContext()).a(id, notification);
    }

    // Create a grouped messaging notification
    private void showGroupedNotification(w.c_2 builder,
                                         Set<String> notifications, String appName,
                                         String eventId) {
        f gson = ((A2zApplication) getApplicationContext()).getGson();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            w.d style = new w.d(builder);
            for (String notification : notifications) {
                n data = gson.a(notification, n.class);
                style.c(data.b("t").b());
            }
            style.b(appName)
                    .a(getString(R.string.new_buzz_messages,
                            notifications.size()));
            builder.a((CharSequence) appName)
                    .b(getString(R.string.new_buzz_messages, notifications.size()))
                    .a(style)
                    .c(-1)
                    .b(deleteAllPendingIntent(eventId))
                    .a(overlayPendingIntent(eventId))
                    .a(getActionIcon(true),
                       getString(R.string.mark_all_as_read),
                       readAllPendingIntent(eventId));
            Notification notification = builder.b();
            z.a(getApplicationContext()).a(Integer.parseInt(eventId), notification);
        }
        else {
            Iterator<String> iterator = notifications.iterator();
            while (iterator.hasNext()) {
                showNotification(gson.a(iterator.next(), n.class), !iterator.hasNext());
            }
        }
    }

    // Save the new notification as unread
    private void addUnreadNotification(String eventId, String json) {
        // Find all the unread notifications for an event
        Set<String> notifications = new HashSet<>(PreferencesHelper.getInstance(this)
                .getStringSet2(eventId, "unread_notifs"));
        // If we don't already have this notification, add it and cache
        if (!notifications.contains(json)) {
            notifications.add(json);
            PreferencesHelper.getInstance(this)
                    .putStringSet2(eventId, "unread_notifs", notifications)
                    .apply();
        }
    }


    private Intent buildReadIntent(n data) {
        return new Intent(this, MessageReadReceiver.class).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction(getString(R.string.BUZZ_READ_ACTION))
                .putExtra("buzz_json", data.toString());
    }

    private Intent buildReadAllIntent(String eventId) {
        return new Intent(this, MessageReadReceiver.class).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction(getString(R.string.BUZZ_READ_ACTION_ALL))
                .putExtra("buzz_event_id", eventId);
    }

    private Intent buildDeleteIntent(n data) {
        return new Intent(this, MessageReadReceiver.class).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction(getString(R.string.BUZZ_DELETE_ACTION))
                .putExtra("buzz_json", data.toString());
    }

    private Intent buildDeleteAllIntent(String eventId) {
        return new Intent(this, MessageReadReceiver.class).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction(getString(R.string.BUZZ_DELETE_ACTION_ALL))
                .putExtra("buzz_event_id", eventId);
    }

    private PendingIntent readAllPendingIntent(String eventId) {
        return PendingIntent.getBroadcast(getApplicationContext(),
                                          Integer.parseInt(eventId),
                                          buildReadAllIntent(eventId),
                                          PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent readPendingIntent(n data) {
        return PendingIntent.getBroadcast(getApplicationContext(),
                                          data.b("i").e(),
                                          buildReadIntent(data),
                                          PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent deletePendingIntent(n data) {
        return PendingIntent.getBroadcast(getApplicationContext(),
                                          data.b("i").e(),
                                          buildDeleteIntent(data),
                                          PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent deleteAllPendingIntent(String eventId) {
        return PendingIntent.getBroadcast(getApplicationContext(),
                                          Integer.parseInt(eventId),
                                          buildDeleteAllIntent(eventId),
                                          PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private Buzz toBuzz(n jsonElements) {
        Buzz buzz = new Buzz();
        buzz.messageId = jsonElements.b("i").e();
        buzz.title = jsonElements.b("t").b();
        buzz.dateScheduled = String.format("/Date(%s000)/", jsonElements.b("dt").b());
        buzz.message = jsonElements.b("m").b();
        buzz.sender = jsonElements.b("s").b();

        return buzz;
    }

    private int countOtherActive(String eventId) {
        StatusBarNotification[] active = notificationManager.getActiveNotifications();
        for (StatusBarNotification notification : active) {
            if (notification.getId() == Integer.parseInt(eventId)) {
                return active.length - 1;
            }
        }
        return active.length;
    }

    private void showNotification(n json, boolean playSound) {
        String eventId = json.b("e").b();
        w.c_2 builder = new w.c_2(getApplicationContext(),
                String.format("%s-buzz",
                              eventId));

        int primaryColor = PreferencesHelper.getInstance(getApplicationContext())
                .getInt2(eventId,
                        "theme_color");

        w.b_2 style = new w.b_2(builder);
        style.c(TextHelper.truncateWithEllipsis(json.b("m").b(), 450))
                .a(json.b("t").b());

        Bitmap icon;
        if (!json.a("icn") || TextUtils.isEmpty(json.b("icn").b())) {
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        }
        else {
            try {
                icon = t.a(getApplicationContext()).a(json.b("icn").b())
                        .a(new RoundedTransformation(20, 2))
                        .f();
            }
            catch (IOException e) {
                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
            }
        }

        w.c_2 notificationBuilder = new w.c_2(getApplicationContext(),
                String.format("%s-buzz", eventId))
                .a(getSmallIcon(false))
                .a(icon)
                .a((CharSequence) json.b("t").b())
                .b(TextHelper.truncateWithEllipsis(json.b("m").b(), 100))
                .a(true)
                .a(style)
                .b(deletePendingIntent(json))
                .a(contentPendingIntent(json))
                .a(getActionIcon(false), getString(R.string.mark_as_read),
                        readPendingIntent(json))
                .a(getString(R.string.n_notification_group_id, json.b("e").b()));

        if (playSound) {
            notificationBuilder.c(-1);
        }

        if (primaryColor != -1) {
            notificationBuilder.d(primaryColor);
        }
        Notification notification = notificationBuilder.b();
        notificationManager.notify(computeNotificationId(json.b("e").e(),
                                                         json.b("i").e()), notification);
        updateGroupNotification(eventId);
    }

    /*
     * Computes the notification id for a grouped notification so each notification gets a unique
     * id.
     */
    public static int computeNotificationId(int event_id, int notification_id) {
        int val = event_id + notification_id;
        return ((val)*(val+1)/2) + notification_id;
    }

    private void updateGroupNotification(String eventId) {
        int id = Integer.parseInt(eventId);
        int otherCount = countOtherActive(eventId);
        if (otherCount > 1) {
            String message = getString(R.string.new_buzz_messages, otherCount);
            int primaryColor = PreferencesHelper.getInstance(getApplicationContext())
                    .getInt2(eventId,
                            "theme_color");
            w.c_2 builder = new w.c_2(getApplicationContext(),
                    String.format("%s-buzz",
                            eventId))
                    .a(getSmallIcon(true))
                    .a(new w.b_2().b(message))
                    .a(getString(R.string.n_notification_group_id, eventId))
                    .a(overlayPendingIntent(eventId))
                    .b(deleteAllPendingIntent(eventId))
                    .a(true)
                    .c(true);
            if (primaryColor != -1) {
                builder.d(primaryColor);
            }
            Notification notification = builder.b();
            notificationManager.notify(id, notification);
        }
        else {
            notificationManager.cancel(id);
        }
    }

    // Create the content intent for when a notification is tapped
    private PendingIntent contentPendingIntent(n data) {
        Intent intent = NavigationIntents.startEvent(
                getApplicationContext(),
                data.b("e").b());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("key_from_notification", true);
        AbsDrawerActivity.pendingBuzz = toBuzz(data);

        return PendingIntent.getActivity(
                getApplicationContext(),
                computeNotificationId(data.b("e").e(), data.b("i").e()),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Create the PendingIntent that opens the overlay for an event
    private PendingIntent overlayPendingIntent(String eventId) {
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
