/*
 * Answers, without prompting, whether given runtime permissions are granted and whether the app is
 * exempt from battery optimisation, and turns permission names into user-facing labels. Each
 * permission check funnels through hasPermission, and the version gates make permissions
 * introduced in later Android releases count as granted on older ones.
 */
package com.solderia.rebox.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.core.content.ContextCompat

/**
 * 权限状态查询：true 表示已全部授予。
 */
object PermissionCheckUtil {

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * With no permissions passed, all() returns true.
     */
    private fun hasAll(context: Context, vararg permissions: String) = permissions.all { hasPermission(context, it) }

    /**
     * 定位和蓝牙（Android 12 起为"附近的设备"）权限
     */
    fun checkHaveBluetoothPermission(context: Context): Boolean {
        if (!hasAll(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) return false
        // Below Android 12 only the two location permissions matter; from 12 on, the three
        // nearby-device permissions must also be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || hasAll(
            context,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    }

    /**
     * Same result as checkHaveBluetoothPermission on every version.
     */
    fun checkHaveBluetoothPermissionHigherThanAndroid12(context: Context): Boolean = checkHaveBluetoothPermission(context)

    /**
     * 定位权限（精确与大致定位，即 APP 设置页申请的两项）
     */
    fun checkLocationPermission(context: Context): Boolean =
        hasAll(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * 通知权限（Android 13 起需要申请）
     */
    fun checkNotificationsPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)

    /**
     * 是否已加入电池优化白名单
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // If the power service is unavailable, the app is reported as not exempt.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * 权限的中文名称，例如 [定位, 后台定位] -> "定位、后台定位"
     */
    fun permissionsToNames(context: Context, permissions: MutableList<String>): String {
        // Fine and coarse location both map to one label, which distinct() keeps once; an unmapped
        // permission shows its last dotted segment, e.g. "android.permission.RECORD_AUDIO" becomes
        // "RECORD_AUDIO".
        return permissions.map {
            when (it) {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> "定位"
                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> "后台定位"
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE -> "附近的设备"
                Manifest.permission.POST_NOTIFICATIONS -> "通知"
                Manifest.permission.CAMERA -> "相机"
                else -> it.substringAfterLast('.')
            }
        }.distinct().joinToString("、")
    }
}
