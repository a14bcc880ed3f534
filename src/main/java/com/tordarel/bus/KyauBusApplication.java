/*
 * Sets up process-wide services when the app process starts. onCreate first registers a
 * high-importance alert channel on Android 8.0 and later. It then initializes the shared
 * TtsManager instance, so speech is ready before any screen is shown.
 */
package com.tordarel.bus;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.tordarel.bus.service.TtsManager;

/**
 * KYAU Bus Application.
 * Creates the notification channel and starts the TTS engine.
 */
public class KyauBusApplication extends Application {

    public static final String NOTIFICATION_CHANNEL_ID   = "kyau_bus_alerts";
    public static final String NOTIFICATION_CHANNEL_NAME = "KYAU Bus Transit Alerts";

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        // Runs after the channel is created and before any activity is created, so later code can
        // assume the engine was started.
        TtsManager.getInstance(this).init(); // Start TTS engine early
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26 (O). On older versions notifications use no
        // channel, so nothing is done here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Critical notifications for bus arrivals and schedule updates");
            channel.enableVibration(true);
            channel.enableLights(true);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
}
