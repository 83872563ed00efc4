/*
 * Builds an auto-cancelling notification from the global application context and posts it,
 * creating the channel first on Android 8 and later.
 */
package com.solderia.rebox.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.solderia.rebox.R;

/**
 * Posts a plain notification (title and text) on the app's general channel.
 */
public class NotificationUtils {

    private static final String CHANNEL = "1";
    /**
     * Raised after each post, so within one process each notification gets its own id and none
     * replaces an earlier one.
     */
    private static int sNextId = 1000;

    public static void showNotification(String title, String msg) {
        Context context = ApplicationUtil.getGlobeApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel again with an existing id leaves that channel in place, so this
            // can run on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "一般通知", NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId(CHANNEL);
        }
        manager.notify(sNextId++, builder.build());
    }
}
