package a2z.Mobile.BaseMultiEvent.rewrite.buzz;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

/**
 * Sets up an event's notifications when the event is started or a message of it arrives. On
 * Android O and later each event has a channel group named after its app, holding the channel
 * "<eventId>-buzz" for buzz messages and, when the event has beacons, "<eventId>-beacon" for beacon
 * messages: the channel ids BuzzFirebaseMessagingService and BeaconService post to.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static final class Registration {

        private Registration() {
        }

        /** Creates (or renames) the event's channel group and its buzz and beacon channels. */
        public static void register(Context context, String appName, String eventId, boolean hasBeacons) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || TextUtils.isEmpty(eventId)) {
                return;
            }
            createChannels(context, TextUtils.isEmpty(appName) ? eventId : appName, eventId, hasBeacons);
        }

        /**
         * Takes down the event's own buzz notification: the one notification of the event before
         * Android N, the group summary after. Both are posted under the event id.
         */
        public static void clear(Context context, String eventId) {
            if (TextUtils.isEmpty(eventId) || !TextUtils.isDigitsOnly(eventId)) {
                return;
            }
            NotificationManagerCompat.from(context).cancel(Integer.parseInt(eventId));
        }

        @TargetApi(Build.VERSION_CODES.O)
        private static void createChannels(Context context, String appName, String eventId, boolean hasBeacons) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            manager.createNotificationChannelGroup(new NotificationChannelGroup(eventId, appName));

            NotificationChannel buzz = new NotificationChannel(String.format("%s-buzz", eventId), "Buzz",
                    NotificationManager.IMPORTANCE_HIGH);
            buzz.setGroup(eventId);
            manager.createNotificationChannel(buzz);

            if (hasBeacons) {
                NotificationChannel beacon = new NotificationChannel(String.format("%s-beacon", eventId), "Beacons",
                        NotificationManager.IMPORTANCE_HIGH);
                beacon.setGroup(eventId);
                manager.createNotificationChannel(beacon);
            }
        }
    }
}
