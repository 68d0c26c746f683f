/*
 * Builds the ongoing notifications for the idle, filtering and paused states. Each starts from the
 * same builder, whose tap opens MainActivity, and adds buttons whose PendingIntents carry a
 * numeric code to FilterReceiver. The context argument feeds the NotificationCompat builder, while
 * appContext resolves the strings and owns every PendingIntent.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.receivers.FilterReceiver;
import ehlb.com.lorradex.ui.MainActivity;

/**
 * The services' status notifications, on FilterApp's running-status channel. Tapping one opens
 * MainActivity; its buttons are broadcasts to FilterReceiver.
 */
public final class NotificationFactory {
    /**
     * On Android 8 and later a notification posts only to a channel already registered under this
     * id.
     */
    public static final String CHANNEL_ID = "ehlb.com.lorradex.running_status";

    private static final int ACTION_ON = 1;
    private static final int ACTION_OFF = 3;
    private static final int ACTION_DARKER = 5;
    private static final int ACTION_LIGHTER = 6;

    private NotificationFactory() {
    }

    public static Notification buildIdleNotification(Context context, Context appContext) {
        return builder(context, appContext, appContext.getString(R.string.notification_idle))
                .addAction(0, appContext.getString(R.string.notification_turn_on), statusIntent(appContext, ACTION_ON))
                .build();
    }

    public static Notification buildFilteringNotification(Context context, Context appContext, int brightness) {
        // The brightness fills the format argument of the filtering text; the darker and lighter
        // buttons come before turn off.
        return builder(context, appContext, appContext.getString(R.string.notification_filtering, brightness))
                .addAction(0, appContext.getString(R.string.notification_darker), statusIntent(appContext, ACTION_DARKER))
                .addAction(0, appContext.getString(R.string.notification_lighter), statusIntent(appContext, ACTION_LIGHTER))
                .addAction(0, appContext.getString(R.string.notification_turn_off), statusIntent(appContext, ACTION_OFF))
                .build();
    }

    public static Notification buildPausedNotification(Context context, Context appContext, int brightness) {
        return builder(context, appContext, appContext.getString(R.string.notification_paused, brightness))
                .addAction(0, appContext.getString(R.string.notification_turn_on), statusIntent(appContext, ACTION_ON))
                .build();
    }

    private static NotificationCompat.Builder builder(Context context, Context appContext, String text) {
        Intent open = new Intent(appContext, MainActivity.class);
        // Request code 0 with the same intent each time, so all these notifications share one
        // content PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, open, PendingIntent.FLAG_IMMUTABLE);
        // Ongoing keeps the notification from being swiped away, and alerting once lets repeated
        // posts, such as brightness updates, replace the text silently.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_filter)
                .setContentTitle(appContext.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
    }

    /** Each code has its own request code, so the PendingIntents stay apart. */
    private static PendingIntent statusIntent(Context appContext, int code) {
        Intent intent = FilterReceiver.Companion.statusIntent(appContext, code);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, keeping the code it sends current.
        return PendingIntent.getBroadcast(appContext, code, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
