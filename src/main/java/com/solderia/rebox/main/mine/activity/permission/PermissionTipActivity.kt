/*
 * Guides the user through three system grants: Bluetooth with location, exemption from battery
 * optimization and, on Android 13 and later, posting notifications. initView chooses which rows
 * are visible, and initListener wires each row's button either to show a toast when the grant
 * already holds or to start a request through XXPermissions. The request callbacks only log or
 * toast. The page's state is recomputed in onResume, which runs again when the system dialog or
 * settings screen returns; it closes the page once every grant holds and otherwise restyles each
 * button by its own grant.
 */
package com.solderia.rebox.main.mine.activity.permission

import android.Manifest
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseActivity
import com.solderia.rebox.databinding.PermissionTipActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.util.PermissionCheckUtil
import com.solderia.rebox.widget.PermissionSettingTipDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * 权限检查 Activity
 * 用于检查并引导用户授予必要的系统权限，包括蓝牙权限、电池优化白名单和通知权限。
 */
class PermissionTipActivity : BaseActivity<PermissionTipActivityBinding>() {
    // 权限提示对话框
    private var permissionSettingTipDialog: PermissionSettingTipDialog? = null

    /**
     * 实现抽象方法，用于绑定视图。
     */
    override fun inflateBinding(inflater: LayoutInflater): PermissionTipActivityBinding {
        return PermissionTipActivityBinding.inflate(inflater)
    }

    /**
     * 初始化视图，根据系统版本显示或隐藏相关权限模块。
     * 例如：蓝牙和电池优化通常显示，通知权限仅在 Android 13+ 显示。
     */
    override fun initView() {
        super.initView()
        // The storage row is always hidden and the battery row always shown, whatever the layout
        // sets. The notifications row is only switched to visible on Android 13+, so below that it
        // keeps the layout's own visibility.
        binding.llExternalStorage.visibility = View.GONE
        binding.llIgnoreBattery.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.llNotifications.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化监听事件。
     */
    override fun initListener() {
        super.initListener()
        // 返回按钮点击，直接关闭页面
        binding.ivDevicebindBack.setOnClickListener {
            this.closeNow()
        }
        // 蓝牙权限授权按钮
        binding.btBluetoothPermission.setOnClickListener {
            //已授权蓝牙权限
            if (PermissionCheckUtil.checkHaveBluetoothPermissionHigherThanAndroid12(this)) {
                ToastUtils.showLong("已获取蓝牙权限")
            } else {
                //请求蓝牙相关权限，按系统版本区分
                requestPermission(
                    when {
                        // Android 12+ adds the scan, advertise and connect permissions to location,
                        // which this row and onResume require on every version.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                            listOf(
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_ADVERTISE,
                                Manifest.permission.BLUETOOTH_CONNECT,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            )
                        }

                        else -> {
                            // Below Android 12 only the two location permissions are requested,
                            // since the scan, advertise and connect Bluetooth permissions became
                            // runtime permissions in Android 12.
                            listOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            )
                        }
                    }

                )
            }

        }
        // 忽略电池优化按钮
        binding.btIgnoreBattery.setOnClickListener {
            if (PermissionCheckUtil.isIgnoringBatteryOptimizations(this)) {
                ToastUtils.showLong("已关闭电池优化")
            } else {
                // Optimizations are not yet ignored, so the request goes to XXPermissions; its
                // outcome is reflected on the next onResume.
                popIgnoreBattery()
            }
        }
        // 通知权限按钮，仅在 Android 13+ 生效
        binding.btExternalNotifications.setOnClickListener {
            if (PermissionCheckUtil.checkNotificationsPermission(this)) {
                ToastUtils.showLong("已获取通知栏权限")
            } else {
                // Below Android 13 a false result from the check leads to no request at all, so
                // the tap does nothing beyond the check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermission(
                        listOf(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    )
                }
            }
        }

    }

    /**
     * 页面重新获取到焦点时，检查所有权限状态。
     * 如果所有相关权限均已授予，则自动关闭此页面。
     */
    override fun onResume() {
        super.onResume()
        try {
            // checkBle starts from fine location and every later missing grant clears it, so it
            // ends true only when all checks for this version pass. For example, on Android 12
            // with both location grants but without BLUETOOTH_CONNECT it ends false, and the
            // Bluetooth button keeps its clickable background.
            var checkBle = PermissionCheckUtil.hasPermission(this, Permission.ACCESS_FINE_LOCATION)
            if (!PermissionCheckUtil.hasPermission(this, Permission.ACCESS_COARSE_LOCATION)) {
                checkBle = false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionCheckUtil.hasPermission(this, Manifest.permission.BLUETOOTH_SCAN)) {
                    checkBle = false
                }
                if (!PermissionCheckUtil.hasPermission(
                        this,
                        Manifest.permission.BLUETOOTH_ADVERTISE
                    )
                ) {
                    checkBle = false
                }
                if (!PermissionCheckUtil.hasPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    checkBle = false
                }
            }
            val checkIngoreBattery = PermissionCheckUtil.isIgnoringBatteryOptimizations(this)
            // Starts true so that below Android 13, where the permission is not checked,
            // notifications never keep the page open.
            var checkNotice = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionCheckUtil.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    checkNotice = false
                }
            }
            // All three flags must hold for the page to close itself; a single missing grant keeps
            // it open and falls through to restyling.
            if (checkBle && checkIngoreBattery && checkNotice) {
                this.closeNow()
            } else {
                // Each button's background is set in both directions on every resume, so a grant
                // revoked in settings brings back the clickable style. Only the look changes; the
                // click listeners stay attached.
                if (checkBle) {
                    binding.btBluetoothPermission.setBackgroundResource(R.drawable.button_circle_selector_noclick)
                } else {
                    binding.btBluetoothPermission.setBackgroundResource(R.drawable.button_circle_selector)
                }
                if (checkIngoreBattery) {
                    binding.btIgnoreBattery.setBackgroundResource(R.drawable.button_circle_selector_noclick)
                } else {
                    binding.btIgnoreBattery.setBackgroundResource(R.drawable.button_circle_selector)
                }
                if (checkNotice) {
                    binding.btExternalNotifications.setBackgroundResource(R.drawable.button_circle_selector_noclick)
                } else {
                    binding.btExternalNotifications.setBackgroundResource(R.drawable.button_circle_selector)
                }
            }
        } catch (e: Exception) {
            // Any exception from the checks or the view updates is only logged, leaving the page
            // and its buttons as they were.
            Log.i("PermissionTipActivity", "error msg:" + e.message)
        }
    }

    /**
     * 显示一个权限说明对话框。
     * 如果用户永久拒绝了权限，则显示跳转到应用设置页的对话框；
     * 否则显示一个简单的 Toast 提示。
     *
     * @param permissions 需要请求的权限列表。
     * @param tipDes 简单提示说明 (标题, 内容)。
     * @param settingTipDes 跳转设置页的说明 (标题, 内容)。
     */
    private fun showTipDialog(
        permissions: List<String>,
        tipDes: Pair<String, String>,
        settingTipDes: Pair<String, String>? = null
    ) {
        // The settings dialog is used only when XXPermissions reports a do-not-ask-again state for
        // the list; otherwise only a fixed toast is shown.
        if (XXPermissions.isDoNotAskAgainPermissions(this, permissions)) {
            // An open dialog is dismissed before a new one replaces the field, so no earlier
            // dialog stays on screen after its reference is dropped.
            if (permissionSettingTipDialog != null && permissionSettingTipDialog!!.isDialogShowing) {
                permissionSettingTipDialog?.dismissDialog()
            }
            permissionSettingTipDialog = PermissionSettingTipDialog(this@PermissionTipActivity)
                .apply {
                    setCloseCallBack(object :
                        PermissionSettingTipDialog.CloseCallBack {
                        override fun onClose(action: Int) {
                            // Action 1 opens the system permission page for the same list; any
                            // other action value leads to nothing further here.
                            if (action == 1) {
                                XXPermissions.startPermissionActivity(
                                    this@PermissionTipActivity,
                                    permissions
                                )
                            }
                        }

                    })
                }
            // Without settingTipDes the dialog is shown with an empty title and content.
            permissionSettingTipDialog?.showPermissionSettingTipDialog(
                settingTipDes?.first ?: "", settingTipDes?.second ?: "")
        } else {
            ToastUtils.showLong("为了方便您的使用，请开启程序所需授权。")
        }
    }

    /**
     * 请求忽略电池优化权限。
     */
    private fun popIgnoreBattery() {
        // Only onGranted is implemented; when the grant is not complete it shows a toast asking
        // the user to change the setting by hand.
        XXPermissions.with(this)
            .permission(arrayOf(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        ToastUtils.showLong("申请权限已被拒绝，请自行通过手机设置项打开！")
                    }
                }
            })
    }

    /**
     * 请求指定权限列表的通用方法。
     *
     * @param permissions 需要请求的权限列表。
     */
    private fun requestPermission(
        permissions: List<String>
    ) {
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // A full grant is only logged; the Bluetooth or notification button is
                    // restyled by the next onResume.
                    if (allGranted) {
                        Log.i("PermissionTipActivity", "permission")
                    } else {
                        ToastUtils.showLong("请自行通过手机设置项授予权限！")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // The same toast is shown whether or not doNotAskAgain is set, so a permanent
                    // denial does not open the settings page from here.
                    ToastUtils.showLong("请自行通过手机设置项授予权限！")
                }
            })
    }
}
