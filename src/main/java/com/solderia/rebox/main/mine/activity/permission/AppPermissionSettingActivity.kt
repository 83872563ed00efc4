/*
 * Walks the user through five setup pages in a fixed order: location permission, Bluetooth
 * permission, Bluetooth switched on, battery-optimisation exemption and notifications. The index
 * currentStep picks the page. The apply button runs checkRequestPermission, which either asks for
 * what the page needs or, when the page's condition already holds, moves the index forward and
 * redraws through viewTargetPage. Grant states are cached in boolean fields that are re-read in
 * onResume, in requestPermission and by a delayed re-check on the battery page, so a page reflects
 * changes made on system screens once the user comes back. Leaving the notification page saves a
 * passed flag in SpMMKV and closes the screen.
 */
package com.solderia.rebox.main.mine.activity.permission

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseActivity
import com.solderia.rebox.ble.BleMangerIml
import com.solderia.rebox.databinding.AppPermissionSettingActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.util.PermissionCheckUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.OpenBluetoothDialog
import com.solderia.rebox.widget.PermissionSettingTipDialog
import com.solderia.rebox.widget.PermissionTipDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * The steps are walked by index, so permissionSteps must keep the same order as the when branches
 * that advance currentStep.
 */
class AppPermissionSettingActivity : BaseActivity<AppPermissionSettingActivityBinding>() {

    /**
     * At most one tip dialog and one settings dialog exist at a time, because showTipDialog
     * dismisses the shown one before replacing it.
     */
    private var permissionTipDialog: PermissionTipDialog? = null
    private var permissionSettingTipDialog: PermissionSettingTipDialog? = null

    /**
     * Kept so a second tap while this dialog is showing returns early instead of stacking another
     * dialog.
     */
    private var openBluetoothDialog: OpenBluetoothDialog? = null

    /*防重复*/
    private var ignoreBatteryCheck: Runnable? = null

    /*用于记录当前权限状态*/

    //位置授权
    //蓝牙授权
    //蓝牙开启
    //电池优化
    //通知权限
    private val permissionSteps = listOf(
        PermissionType.LOCATION,
        PermissionType.BLUETOOTH,
        PermissionType.BLUETOOTH_ENABLED,
        PermissionType.IGNORE_BATTERY_PERMISSION,
        PermissionType.NOTIFICATION
    )
    /**
     * Index into permissionSteps, held in 0..4 by coerceAtMost when moving forward and by the step
     * 0 check in the back button.
     */
    private var currentStep = 0
    /**
     * Mirror of permissionSteps[currentStep]; showTipDialogLogic and showTipDialog read it to
     * choose texts and which settings path to use.
     */
    private var currentPermission: PermissionType = PermissionType.LOCATION
    /**
     * Cached grant states, read when drawing pages and when choosing whether to ask or advance;
     * each is only as fresh as the last getAllPermissionState or requestPermission call.
     */
    private var isBackgroundLocationPermission = false
    private var isHaveBluetoothPermission = false
    private var isTurnOnBluetooth = false
    private var isNotificationsPermission = false
    private var isIgnoreBatteryPermission = false

    companion object {
        /**
         * Request code passed with the system Bluetooth enable intent.
         */
        const val OPEN_BLUETOOTH_CODE = 10001
        private const val TAG = "AppPermissionSettingActivity"
        enum class PermissionType {
            LOCATION,
            BLUETOOTH,
            BLUETOOTH_ENABLED,
            IGNORE_BATTERY_PERMISSION,
            NOTIFICATION
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): AppPermissionSettingActivityBinding {
        return AppPermissionSettingActivityBinding.inflate(inflater)
    }

    /**
     * Reads every state once; drawing waits for onResume, which reads them again.
     */
    override fun initView() {
        super.initView()
        getAllPermissionState()
    }

    override fun initListener() {
        super.initListener()
        binding.ivGuidanceManualBack.setOnClickListener {
            // On the first page, back closes the screen instead of stepping to index -1.
            if (currentStep == 0 && currentPermission == PermissionType.LOCATION) {
                closeNow()
                return@setOnClickListener
            }
            // Steps back exactly one index. On pre-S devices the location page jumps forward by
            // two, so back from step 2 lands on the Bluetooth page that was skipped.
            currentStep -= 1
            currentPermission = permissionSteps[currentStep]
            viewTargetPage(currentPermission)
        }
        binding.btnPermissonApply.setOnClickListener {
            checkRequestPermission()
        }
    }

    /**
     * Asks for the current page's permission; the lambda only runs when requestPermission finds
     * the condition already met, so a tap that triggers a system request does not move the page.
     */
    private fun checkRequestPermission() {
        currentPermission = permissionSteps[currentStep]
        requestPermission(currentPermission) {
            //当步骤完成后，跳转到下一个
            when (permissionSteps[currentStep]) {
                PermissionType.LOCATION -> {
                    // From S on, Bluetooth has its own runtime permissions, so the next page is
                    // BLUETOOTH (0 to 1). Below S the Bluetooth check is served by location, so
                    // the step jumps 0 to 2, landing on BLUETOOTH_ENABLED.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Log.i(TAG, "location next 1")
                        currentStep = (currentStep + 1).coerceAtMost(permissionSteps.size - 1)
                    } else {
                        Log.i(TAG, "location next 2")
                        currentStep = (currentStep + 2).coerceAtMost(permissionSteps.size - 1)
                    }
                    Log.i(TAG, "location currentStep: on ${currentStep + 1} page")
                }
                PermissionType.BLUETOOTH -> {
                    // Re-reads whether the radio is on before entering the enable page, since this
                    // page's grant can change what the adapter reports.
                    isTurnOnBluetooth = (isHaveBluetoothPermission && BleMangerIml(App.app).bleManager.isBlueEnable())
                    currentStep = (currentStep + 1).coerceAtMost(permissionSteps.size - 1)
                    Log.i(TAG, "bluetooth currentStep: on ${currentStep + 1} page")
                }
                PermissionType.BLUETOOTH_ENABLED -> {
                    if (!isTurnOnBluetooth) {
                        // Tapping again while the enable dialog is open does nothing.
                        if (openBluetoothDialog?.isDialogShowing() == true) return@requestPermission
                        openBluetoothDialog = OpenBluetoothDialog(this).apply {
                            setCloseCallBack(object : OpenBluetoothDialog.CloseCallBack {
                                override fun onClose(action: Int) {
                                    // Action 1 is the dialog's confirm path; the enable request is
                                    // only started when Bluetooth permission is held, otherwise
                                    // closing the dialog leaves the page as is.
                                    if (action == 1) {
                                        //关闭弹窗后，果断去启动蓝牙
                                        val intent =
                                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                        if (isHaveBluetoothPermission) {
                                            startActivityForResult(
                                                intent,
                                                OPEN_BLUETOOTH_CODE,
                                                Bundle()
                                            )
                                        }
                                    }
                                }
                            })
                        }
                        openBluetoothDialog?.showOpenBluetoothDialog()
                    } else {
                        currentStep = (currentStep + 1).coerceAtMost(permissionSteps.size - 1)
                        Log.i(
                            TAG,
                            "bluetooth_enabled currentStep: on ${currentStep + 1} page"
                        )
                    }
                }
                PermissionType.IGNORE_BATTERY_PERMISSION -> {
                    // Asks for the exemption again when it is missing; the battery page's delayed
                    // re-check picks up the result.
                    if (!isIgnoreBatteryPermission) {
                        //弹窗再次确认
                        popIgnoreBattery()
                    } else {
                        currentStep = (currentStep + 1).coerceAtMost(permissionSteps.size - 1)
                        Log.i(
                            TAG,
                            "bluetooth_enabled currentStep: on ${currentStep + 1} page"
                        )
                    }
                }
                PermissionType.NOTIFICATION -> {
                    // From the last index, (4 + 1).coerceAtMost(4) gives 4, which equals size - 1,
                    // so every pass through this branch saves the flag and closes.
                    currentStep = (currentStep + 1).coerceAtMost(permissionSteps.size - 1)
                    Log.i(TAG, "notification currentStep: on ${currentStep + 1} page")
                    if (currentStep == permissionSteps.size - 1) {
                        SpMMKV.putAppSettingPassed(true)
                        closeNow()
                    }
                }
            }
            // Runs after every branch, including the ones that only showed a dialog, so the page
            // is redrawn from the possibly unchanged index.
            currentPermission = permissionSteps[currentStep]
            viewTargetPage(currentPermission)
        }
    }

    /**
     * Re-reads all states each time the screen returns to the foreground, for example from the
     * Bluetooth enable screen, the settings screen or AppGetPermissionFailActivity, so the page
     * shows the new result.
     */
    override fun onResume() {
        super.onResume()
        getAllPermissionState()
        viewTargetPage(currentPermission)
    }

    /**
     * Unlike requestPermission, this also refreshes isTurnOnBluetooth and
     * isIgnoreBatteryPermission.
     */
    private fun getAllPermissionState(){
        isBackgroundLocationPermission = PermissionCheckUtil.checkLocationPermission(this)
        isHaveBluetoothPermission = PermissionCheckUtil.checkHaveBluetoothPermission(this)
        // Reported as off whenever Bluetooth permission is missing, without asking the adapter.
        isTurnOnBluetooth =
            (isHaveBluetoothPermission && BleMangerIml(App.app).bleManager.isBlueEnable())
        isNotificationsPermission = PermissionCheckUtil.checkNotificationsPermission(this)
        isIgnoreBatteryPermission = PermissionCheckUtil.isIgnoringBatteryOptimizations(this)
    }

    /**
     * The page is chosen from currentStep; the argument is not read.
     */
    private fun viewTargetPage(permissionType: PermissionType) {
        currentPermission = permissionSteps[currentStep]
        // No branch below turns the skip view on, so it stays hidden on every page.
        binding.tvSkip.isVisible = false
        when (currentPermission) {
            PermissionType.LOCATION -> {

                if (isBackgroundLocationPermission) {
                    updateView(
                        R.mipmap.app_permission_setting_bt,
                        "位置权限已授权",
                        "手机蓝牙与体温计可以连接正常，APP可以正常运行。",
                        "下一步"
                    )
                } else {
                    updateView(
                        R.mipmap.app_permission_setting_bt,
                        "授权位置权限",
                        "手机系统使用蓝牙功能，必须开放系统的定位权限，以确保手机蓝牙与体温计连接正常，确保APP正常运行。",
                        "点击授权"
                    )
                }
            }
            PermissionType.BLUETOOTH -> {
                if (isHaveBluetoothPermission) {
                    updateView(
                        R.mipmap.app_permission_setting_bt2,
                        "蓝牙权限已授权",
                        "手机蓝牙与体温计可以连接正常，APP可以正常运行。",
                        "下一步"
                    )
                } else {
                    updateView(
                        R.mipmap.app_permission_setting_bt2,
                        "授权蓝牙权限",
                        "手机系统使用蓝牙功能，必须开放系统蓝牙权限，以确保手机蓝牙与体温计连接正常，确保APP正常运行。",
                        "点击授权"
                    )
                }
            }
            PermissionType.BLUETOOTH_ENABLED -> {
                if (isTurnOnBluetooth) {
                    updateView(
                        R.mipmap.app_permission_setting_bt_on_off,
                        "蓝牙已开启",
                        "蓝牙已开启，APP可以正常绑定体温计并测温。",
                        "下一步"
                    )
                } else {
                    updateView(
                        R.mipmap.app_permission_setting_bt_on_off,
                        "请开启蓝牙",
                        "蓝牙必须打开，APP才能成功绑定体温计并正常获取测温数据。",
                        "立即开启"
                    )
                }
            }
            PermissionType.IGNORE_BATTERY_PERMISSION -> {
                if (isIgnoreBatteryPermission) {
                    // Once the exemption is granted, any pending re-check is dropped, which ends
                    // the polling.
                    ignoreBatteryCheck?.let { binding.root.removeCallbacks(it) }
                    updateView(
                        R.mipmap.app_permission_setting_ignore_battery,
                        "电池优化已关闭",
                        "在手机锁（熄）屏或者刷芯测温App置于手机后台运行时，APP的运行进程不会被冻结，高温提示能够正常使用。",
                        "下一步"
                    )
                } else {
                    // Drops the earlier check so only one stays pending.
                    ignoreBatteryCheck?.let { binding.root.removeCallbacks(it) }
                    updateView(
                        R.mipmap.app_permission_setting_ignore_battery,
                        "关闭电池优化",
                        "关闭针对刷芯测温APP的电池优化功能，确保在手机锁（熄）屏或者APP置于手机后台运行时，APP的运行进程不会被冻结，高温提示能够正常使用。",
                        "立即关闭"
                    )
                    // Re-reads all states and redraws this page. While the exemption is still
                    // missing, the redraw lands in this branch again and schedules the next check,
                    // so the page polls every 800 ms until it is granted or the step changes.
                    ignoreBatteryCheck = Runnable {
                        getAllPermissionState()
                        viewTargetPage(currentPermission)
                    }
                    binding.root.postDelayed(ignoreBatteryCheck!!, 800)
                }
            }
            PermissionType.NOTIFICATION -> {
                if (isNotificationsPermission) {
                    updateView(
                        R.mipmap.app_permission_setting_notification,
                        "通知已授权",
                        "App能够及时进行高温提示和设备断联提示。",
                        "下一步"
                    )
                } else {
                    updateView(
                        R.mipmap.app_permission_setting_notification,
                        "授权通知",
                        "必须授权通知，App才能及时进行高温提示和设备断连提示。",
                        "立即授权"
                    )
                }
            }
        }
    }

    /**
     * All pages share one layout; only the image, the two texts and the button label change.
     */
    private fun updateView(tipImageId: Int, tipTitle: String, tipInfo: String, btnText: String) {
        binding.apply {
            ivPermissionTipImage.setImageResource(tipImageId)
            tvPermissionTipTitle.text = tipTitle
            tvPermissionTipInfo.text = tipInfo
            btnPermissonApply.text = btnText
        }
    }

    /**
     * Refreshes three of the cached flags first, then either requests what is missing or calls
     * onNextStep when nothing is missing. onNextStep is never called after a request; the user
     * must tap again once the page has updated.
     */
    private fun requestPermission(permissionType: PermissionType, onNextStep: () -> Unit) {
        isBackgroundLocationPermission =
            PermissionCheckUtil.checkLocationPermission(App.sContext)
        isHaveBluetoothPermission =
            PermissionCheckUtil.checkHaveBluetoothPermission(App.sContext)
        isNotificationsPermission =
            PermissionCheckUtil.checkNotificationsPermission(App.sContext)

        when (permissionType) {
            PermissionType.LOCATION -> {
                if (!isBackgroundLocationPermission) {
                    val locationPermissions = listOf(
                        Permission.ACCESS_FINE_LOCATION,
                        Permission.ACCESS_COARSE_LOCATION
                    )
                    requestPermission(locationPermissions)
                } else {
                    onNextStep()
                }
            }
            PermissionType.BLUETOOTH -> {
                if (!isHaveBluetoothPermission) {
                    // From S on, scan, advertise and connect are requested together. Below S the
                    // same two location permissions as the first page are asked for.
                    val bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        listOf(
                            Permission.BLUETOOTH_SCAN,
                            Permission.BLUETOOTH_ADVERTISE,
                            Permission.BLUETOOTH_CONNECT
                        )
                    } else {
                        listOf(
                            Permission.ACCESS_FINE_LOCATION,
                            Permission.ACCESS_COARSE_LOCATION
                        )
                    }
                    requestPermission(bluetoothPermissions)
                } else {
                    onNextStep()
                }
            }
            // Same enable dialog as in checkRequestPermission. Because onNextStep only runs here
            // when Bluetooth is already on, the lambda's enable branch takes its else path.
            PermissionType.BLUETOOTH_ENABLED -> {
                if (!isTurnOnBluetooth) {
                    if (openBluetoothDialog?.isDialogShowing() == true) return
                    openBluetoothDialog = OpenBluetoothDialog(this).apply {
                        setCloseCallBack(object : OpenBluetoothDialog.CloseCallBack {
                            override fun onClose(action: Int) {
                                if (action == 1) {
                                    //关闭弹窗后，果断去启动蓝牙
                                    val intent =
                                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                    if (isHaveBluetoothPermission) {
                                        startActivityForResult(
                                            intent,
                                            OPEN_BLUETOOTH_CODE,
                                            Bundle()
                                        )
                                    }
                                }
                            }
                        })
                    }
                    openBluetoothDialog?.showOpenBluetoothDialog()
                } else {
                    onNextStep()
                }
            }
            PermissionType.IGNORE_BATTERY_PERMISSION -> {
                if (!isIgnoreBatteryPermission) {
                    //弹窗再次确认
                    popIgnoreBattery()
                } else {
                    onNextStep()
                }
            }
            PermissionType.NOTIFICATION -> {
                // Below Android 13 there is no runtime notification permission, so the page
                // advances whatever the cached flag says.
                if (!isNotificationsPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val notificationPermissions = listOf(Permission.POST_NOTIFICATIONS)
                    requestPermission(notificationPermissions)
                } else {
                    onNextStep()
                }
            }
        }
    }

    /**
     * Sends the list through XXPermissions. A full grant calls the check utilities without storing
     * their results, so the cached flags change only on the next refresh.
     */
    private fun requestPermission(permissions: List<String>) {
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        PermissionCheckUtil.checkLocationPermission(App.sContext)
                        PermissionCheckUtil.checkHaveBluetoothPermission(App.sContext)
                        Log.i(TAG, "permission")
                    } else {
                        // A partial grant, such as coarse location without fine, is handled like a
                        // denial.
                        showTipDialogLogic(permissions)
                    }
                }

                // doNotAskAgain is not used here; showTipDialog asks XXPermissions again for the
                // permanent-denial state.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    showTipDialogLogic(permissions)
                }
            })
    }

    /**
     * Texts are chosen by currentPermission, the page that started the request, not by the
     * permissions that were denied.
     */
    private fun showTipDialogLogic(permissions: List<String>) {
        when (currentPermission) {
            PermissionType.LOCATION -> {
                showTipDialog(
                    permissions,
                    Pair(
                        "必须始终允许APP的位置权限授权",
                        "拒绝后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。"
                    )
                )
            }
            PermissionType.BLUETOOTH -> {
                // 处理蓝牙权限
                val bluetoothPermissionTip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Pair(
                        "必须始终允许蓝牙权限授权",
                        "拒绝后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。"
                    )
                } else {
                    Pair(
                        "蓝牙权限被关闭",
                        "关闭后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。"
                    )
                }
                // The first pair (location wording) goes to the in-app tip dialog, and the
                // Bluetooth pair goes to the settings dialog shown after a permanent denial.
                showTipDialog(
                    permissions,
                    Pair(
                        "位置权限被关闭",
                        "关闭后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。"
                    ),
                    bluetoothPermissionTip
                )
            }
            // No runtime permission is requested on these two pages, so a denial callback should
            // not arrive with them as the current page.
            PermissionType.BLUETOOTH_ENABLED -> {
                // 处理蓝牙开启的逻辑（通常不需要权限处理）
            }
            PermissionType.IGNORE_BATTERY_PERMISSION -> {
                // 处理电池优化忽略权限（通常不需要权限处理）
            }
            PermissionType.NOTIFICATION -> {
                val notificationTipPair =
                    Pair("通知权限被关闭", "关闭后，APP将不能及时进行高温提示和设备断联提示。")
                showTipDialog(
                    permissions,
                    Pair(
                        "必须授权通知",
                        "APP没有通知权限，将不能及时进行高温提示和设备断联提示。"
                    ), notificationTipPair
                )
            }
        }
    }

    /**
     * Two paths. If the permissions can no longer be asked for, the user is sent toward settings.
     * Otherwise an explanatory dialog with tipDes is shown.
     */
    private fun showTipDialog(
        permissions: List<String>, tipDes: Pair<String, String>,
        settingTipDes: Pair<String, String>? = null
    ) {
        if (XXPermissions.isDoNotAskAgainPermissions(this, permissions)) {
            // permission is do not ask again
            if (currentPermission == PermissionType.LOCATION) {
                openAppSettings(this@AppPermissionSettingActivity)
                // 只弹创建一个弹窗，避免反复弹起
            } else {
                // Replaces an open settings dialog instead of stacking a second one.
                if (permissionSettingTipDialog?.isDialogShowing() == true) {
                    permissionSettingTipDialog?.dismissDialog()
                }
                // 弹窗系统
                permissionSettingTipDialog = PermissionSettingTipDialog(this@AppPermissionSettingActivity).apply {
                    setCloseCallBack(object : PermissionSettingTipDialog.CloseCallBack {
                        override fun onClose(action: Int) {
                            // Action 1 opens the system permission page for exactly the denied
                            // permissions; onResume then re-reads the state.
                            if (action == 1) {
                                XXPermissions.startPermissionActivity(
                                    this@AppPermissionSettingActivity,
                                    permissions
                                )
                            }
                        }
                    })
                }
                // With no settingTipDes, both texts are shown empty.
                permissionSettingTipDialog?.showPermissionSettingTipDialog(
                    settingTipDes?.first ?: "",
                    settingTipDes?.second ?: ""
                )
            }
        } else {
            if (permissionTipDialog?.isDialogShowing() == true) {
                permissionTipDialog?.dismissDialog()
            }
            //自定义弹窗
            permissionTipDialog = PermissionTipDialog(this@AppPermissionSettingActivity).apply {
                setCloseCallBack(object : PermissionTipDialog.CloseCallBack {
                    // Closing the explanatory dialog triggers nothing; the user retries with the
                    // apply button.
                    override fun onClose() {
                        //直接不回调
                    }
                })
            }
            permissionTipDialog?.showTipNeedPermissionDialog(tipDes.first, tipDes.second)
        }
    }

    /**
     * 申请电池优化忽略
     */
    private fun popIgnoreBattery() {
        // The exemption goes through XXPermissions like the other requests. Only a refusal gets
        // feedback, as a toast; a grant is picked up by the battery page's polling or by onResume.
        XXPermissions.with(this)
            .permission(
                arrayOf(Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            )
            .request { permissions: List<String>, all: Boolean ->
                if (!all) {
                    ToastUtils.showLong(
                        "申请权限已被拒绝，请自行通过手机设置项打开！"
                    )
                }
            }
    }

    /**
     * Opens AppGetPermissionFailActivity, not the system settings screen; the null options bundle
     * starts it with default options.
     */
    private fun openAppSettings(context: Context) {
        val intent = Intent(context, AppGetPermissionFailActivity::class.java)
        intent.run {
            ContextCompat.startActivity(context, this, null)
        }
    }

    override fun onDestroy() {
        // Removes the pending battery re-check so it cannot run after the activity is gone.
        ignoreBatteryCheck?.let { binding.root.removeCallbacks(it) }
        super.onDestroy()

    }
}
