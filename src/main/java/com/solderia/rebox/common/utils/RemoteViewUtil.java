/*
 * Posts app notifications. appendingView fills a custom RemoteViews layout with the current time
 * and builds a Notification that opens PrepareActivity when tapped. On Android 8.0 and later it
 * registers channel "1" first, marks the notification ongoing and posts it under
 * CODE_APPENDING_MSG. The pop overloads and addOrRefreshRemoteView pass their text to
 * NotificationUtils.showNotification and never read their context. dismissNotification cancels
 * only the ID CODE_NOTIFICATION_MSG, through the application's NotificationManager.
 */
package com.solderia.rebox.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import com.solderia.rebox.R;
import com.solderia.rebox.PrepareActivity;

/**
 * RemoteViews,自定义通知的UI布局的工具类
 */
public class RemoteViewUtil {
    public static final String TAG_CANCEL_ALARM = "com.solderia.rebox.CANCEL_CURRENT_ALARM";
    /**
     * ID that dismissNotification cancels; notifications posted under any other ID, including the
     * ongoing one from appendingView, are left in place.
     */
    private static final int CODE_NOTIFICATION_MSG = 0x1111;
    /**
     * ID of the ongoing notification; posting again with the same ID replaces the earlier
     * notification instead of adding a second one.
     */
    private static final int CODE_APPENDING_MSG = 0x1114;

    public static void addOrRefreshRemoteView(Context context, String msg) {
        // The passed context is dropped and the application context is handed on instead, though
        // pop does not read it either.
        pop(ApplicationUtil.getGlobeApplication(), msg);
    }

    /**
     * 显示常驻通知
     */
    public static void appendingView(Context context, String msg) {
        //自定义通知UI布局
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_appending_view);

        Intent intent = new Intent(context, PrepareActivity.class);
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with request code 0 for an equal
        // intent before creating this one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        remoteViews.setTextViewText(R.id.tv_notification_time,
                DateUtils.formatDate10(System.currentTimeMillis()));
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setContentTitle("这是标题 ")
                .setContentText("")
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                //设置通知左边的大图标
                .setContent(remoteViews)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 设置通知渠道,android 8.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Once a channel with ID "1" exists, calling this again does not change its
            // importance, so edits to the importance here only affect installs where the channel
            // is new.
            NotificationChannel notificationChannel = new NotificationChannel("1", "一般通知", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId("1");
        }
        Notification notification = mBuilder.build();
        // Assigning flags replaces every bit that build() set, including the auto-cancel bit from
        // setAutoCancel(true), so the result is only an ongoing notification the user cannot swipe
        // away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        NotificationManager notificationManager1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager1.notify(CODE_APPENDING_MSG, notification);
    }

    public static void pop(Context context, String msg) {
        // Sends an empty title; the context argument is not used.
        NotificationUtils.showNotification("", msg);
    }

    public static void pop(Context context, String msg, String title) {
        NotificationUtils.showNotification(title, msg);
    }

    public static void dismissNotification() {
        NotificationManager manager = (NotificationManager) ApplicationUtil.getGlobeApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Throws if the system returns no NotificationManager; cancelling an ID that is not
        // showing does nothing.
        manager.cancel(CODE_NOTIFICATION_MSG);
    }
}
