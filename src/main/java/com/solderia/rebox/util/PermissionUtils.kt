/*
 * Checks and requests runtime permissions through the top activity, and checks or opens the
 * Bluetooth and location switches. checkRequestPermissions reads current grants via
 * PermissionCheckUtil and runs the granted action at once if all are held. Otherwise it registers
 * a one-shot launcher on the top ComponentActivity whose callback unregisters itself before
 * deciding. Helpers without a Context parameter use App.sContext.
 */
package com.solderia.rebox.util

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.App

/**
 * 运行时权限的检查与申请、蓝牙和定位开关。
 */
object PermissionUtils {

    val PERMISSION_GROUP_LOCATION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /** Android 12 起的"附近的设备"权限 */
    val PERMISSION_BLE12 = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_ADVERTISE
    )

    val PERMISSION_CAMERA = arrayOf(Manifest.permission.CAMERA)

    /**
     * Suffix that gives each registration its own key, since keys in one registry must not
     * collide.
     */
    private var requestCount = 0

    fun checkPermissions(vararg permissions: String): Boolean =
        permissions.all { PermissionCheckUtil.hasPermission(App.sContext, it) }

    /**
     * 申请权限：全部授予时执行 onAllGrantedAction，否则提示并执行 onDeniedAction。
     * 申请由当前顶层页面发起；lifecycle 已销毁时不再回调。
     * @param purpose 使用权限的功能，如"扫描体温计"
     * @param permissionName 权限名称，如"定位"
     */
    fun checkRequestPermissions(
        lifecycle: Lifecycle,
        purpose: String,
        permissionName: String,
        permissions: Array<String>,
        onDeniedAction: () -> Unit = {},
        onAllGrantedAction: () -> Unit = {}
    ) {
        if (checkPermissions(*permissions)) {
            onAllGrantedAction()
            return
        }
        // If there is no top activity or it is not a ComponentActivity, the method returns without
        // calling either action.
        val activity = ActivityUtils.getTopActivity() as? ComponentActivity ?: return
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // This register overload is not tied to a lifecycle, so it works after the activity has
        // started but must be unregistered by hand, which the callback does first.
        launcher = activity.activityResultRegistry.register(
            "permission_request_${requestCount++}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@register
            // An empty result, as when the request is cancelled, counts as denied.
            if (result.isNotEmpty() && result.values.all { it }) {
                onAllGrantedAction()
            } else {
                ToastUtils.showLong("${purpose}需要${permissionName}权限，请授予后重试")
                onDeniedAction()
            }
        }
        launcher.launch(permissions)
    }

    fun isBluetoothOpen(): Boolean {
        val manager = App.sContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        // A missing manager or adapter reads as off.
        return manager?.adapter?.isEnabled == true
    }

    /**
     * 请求用户打开蓝牙
     */
    fun enableBluetooth(activity: Activity) {
        try {
            // On Android 12 and later this can throw SecurityException without the connect
            // permission; the toast then replaces the prompt.
            activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } catch (e: SecurityException) {
            ToastUtils.showLong("请先打开蓝牙")
        }
    }

    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun isGPSOpen(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        // Either the GPS or the network provider being on counts as location on.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * 打开系统定位设置
     */
    fun gotoGPSSetting() {
        // NEW_TASK is needed because the activity is started from the application context.
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.sContext.startActivity(intent)
    }
}
