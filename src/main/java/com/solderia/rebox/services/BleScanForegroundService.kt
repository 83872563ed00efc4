/*
 * Keeps BLE scanning alive as a foreground service. onCreate creates the notification channel and
 * then calls startForeground with an ongoing notification. onStartCommand hands the service's
 * coroutine scope to ScanDeviceUtils for its periodic task, and onDestroy stops that task and
 * cancels the scope. The companion flag isRunning is true from the start of onCreate until the end
 * of onDestroy.
 */
package com.solderia.rebox.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.solderia.rebox.R
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.ble.ScanDeviceUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class BleScanForegroundService : Service() {

    /**
     * With SupervisorJob, one failing child coroutine does not cancel the others, and
     * Dispatchers.Default keeps the work off the main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {
        const val CHANNEL_ID = "ble_scan_channel"
        const val NOTIFICATION_ID = 1001
        var isRunning: Boolean = false // 记录服务是否运行
    }

    override fun onCreate() {
        isRunning = true
        super.onCreate()
        AppLog.i("BleScanForegroundService","onCreate")
        createNotificationChannel()
        startForeground(NOTIFICATION_ID, createNotification())
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.i("BleScanForegroundService","onStartCommand")
        // 在这里调用方法，并传入协程作用域
        ScanDeviceUtils.startPeriodicTask(serviceScope)
        // onStartCommand can run several times for one service instance, so startPeriodicTask may
        // be called again with the same scope.
        return START_STICKY // START_STICKY 保证服务在被杀后重启
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.i("BleScanForegroundService","onDestroy")
        // 在服务销毁时停止任务
        ScanDeviceUtils.stopPeriodicTask()
        // The scope is cancelled after stopPeriodicTask to end any coroutines still running in it,
        // and it cannot be reused after that.
        serviceScope.cancel()
        isRunning = false
    }


    /**
     * 创建通知渠道
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions this is skipped and
        // NotificationCompat ignores the channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "蓝牙扫描", // 这里是通知频道名称，用户在系统设置中可以看到
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "用于保持蓝牙扫描"
            }
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * 创建通知
     */
    private fun createNotification(): Notification {
        // 创建点击通知后启动页面
        val intent = Intent(this, HomeActivity::class.java)
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TOP reuses
        // an existing HomeActivity by clearing the activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE // FLAG_IMMUTABLE 兼容 Android 12+
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_app_logo) // 通知小图标
            .setContentText(getString(R.string.ble_service_notification_channel_name)) // 通知内容
            .setOngoing(true) // 常驻通知（不可被用户滑动移除）
            .setPriority(NotificationCompat.PRIORITY_LOW) // 低优先级通知
            .setContentIntent(pendingIntent)
            .build()
    }
}
