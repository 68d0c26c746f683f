/*
 * Application entry point, set up for Hilt, that registers a silent, high-importance notification
 * channel for the running status each time the process starts.
 */
package ehlb.com.lorradex;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import base.InjectableApplication;

import dagger.hilt.android.HiltAndroidApp;

import app.display.VersionUtils;

@HiltAndroidApp
public final class FilterApp extends InjectableApplication {
    private final void createNotificationChannel() {
        // NotificationChannel exists only from API 26, so the whole setup is guarded by the
        // version check and skipped on older devices.
        if (VersionUtils.supportsNotificationChannels()) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                // Lights, vibration and sound are turned off below, so the status notification
                // stays silent.
                NotificationChannel notificationChannel = new NotificationChannel("ehlb.com.lorradex.running_status", "Running status", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setShowBadge(false);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the base application is set up first. Registering a channel
        // with an existing id again does not reset an importance the user has changed.
        createNotificationChannel();
    }
}
