/*
 * Device helpers that reach system services through the application object from ApplicationUtil.
 * They cover a location-provider check, a one-second vibration and a route to the location
 * settings screen. A screen wake lock is kept in one static field, from acquireWakeLock until
 * releaseWakeLock.
 */
package com.solderia.rebox.common.utils;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

public class DeviceUtils {

    private static PowerManager.WakeLock sWaitLock;

    public static boolean isGPSOpen() {
        LocationManager locationManager
                = (LocationManager) ApplicationUtil.getGlobeApplication().getSystemService(Context.LOCATION_SERVICE);
        // 获取GPS是否开启
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 获取网络是否开启
        boolean netWorkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either the GPS or the network provider is enabled, so network-only location
        // counts as open.
        if (gpsEnabled || netWorkEnabled) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 手机震动.
     */
    public static void vibrate() {
        Vibrator vibrator = (Vibrator) ApplicationUtil.getGlobeApplication().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // 安卓8及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One 1000 ms pulse at amplitude 128, midway in the 1 to 255 range.
            vibrator.vibrate(VibrationEffect.createOneShot(1000, 128));

        } else {
            // 设置要振动的音律(数组中的参数以毫秒位单位，[0] 代表静止状态时长, [1] 代表震动时长，
            // [2] 代表静止状态时长，[3] 代表震动时长，以此类推), 第2个参数的意思代表是否要循环震动，
            //-1即不需要循环，如果大于等于0则代表从数组角标等于此参数的位置处开始循环。
            vibrator.vibrate(new long[]{100, 1000, 100, 1000}, -1);
        }
    }


    /**
     * @param context:android.content.Context 打开GPS*
     */
    public static final void openGPS(Context context) {
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        // The broadcast attempt is best effort: any failure is swallowed, and the settings screen
        // below opens either way.
        try {
            PendingIntent.getBroadcast(context, 0, GPSIntent, 0).send();
        } catch (Exception e) {
        }
        // context must be an Activity because of the cast below, and the result returns to its
        // onActivityResult with request code 1001.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    /**
     * 点亮屏幕.
     */
    public static void acquireWakeLock() {
        // Creates and acquires a lock only when none is held, so repeated calls keep one
        // acquisition that one releaseWakeLock undoes. The lock has no timeout and stays until
        // released.
        if (sWaitLock == null) {
            Application application = ApplicationUtil.getGlobeApplication();
            PowerManager powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);

            sWaitLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "AASSDD");

            if (sWaitLock != null) {
                //获取wakeLock
                sWaitLock.acquire();
            }
        }
    }

    /**
     * 释放 WakeLock
     */
    public static void releaseWakeLock() {
        if (sWaitLock != null) {
            //释放wakeLock
            sWaitLock.release();
            // Clearing the field lets the next acquireWakeLock create a new lock, and a release
            // with nothing held does nothing.
            sWaitLock = null;
        }
    }

}
