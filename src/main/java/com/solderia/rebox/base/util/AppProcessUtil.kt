/*
 * Reports, through Android system services, whether the app's main process is in the foreground
 * and which version name is installed for its package. Both methods keep no state and only read
 * system state through the given Context.
 */
package com.solderia.rebox.base.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log

object AppProcessUtil {

    /**
     * 检测应用是否位于前台
     * @param context
     * @return 前台显示返回true，后台运行返回false
     */
    fun isAppOnForeground(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        // A null or empty process list is treated as background.
        if (appProcesses == null || appProcesses.isEmpty()) {
            return false
        }
        for (appProcess in appProcesses) {
            // Only the process named exactly like the package is checked. Other processes of the
            // app are ignored, and if nothing matches the result is false.
            if (appProcess.processName == context.packageName) {
                // A process that is visible but not focused also counts as foreground.
                return if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                ) {
                    Log.i("config", "前台显示")
                    true
                } else {
                    Log.i("config", "后台显示")
                    false
                }
            }
        }
        return false
    }

    /**
     * 获取应用版本号
     */
    fun getAppVersionName(context: Context): String? {
        try {
            val manager: PackageManager = context.getPackageManager()
            val info: PackageInfo = manager.getPackageInfo(context.getPackageName(), 0)
            return info.versionName
        } catch (e: Exception) {
            // Any lookup failure yields an empty string, while a package without a versionName
            // yields null.
            return ""
        }
    }
}
