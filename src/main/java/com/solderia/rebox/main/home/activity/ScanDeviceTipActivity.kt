/*
 * Runs the start-scan screen. On the add button it checks, in order, the location permission, that
 * GPS is on, the nearby-devices permission on Android 12 and later, and that Bluetooth is on. The
 * first check that fails starts its own remedy and returns. Permission requests re-click the
 * button once all are granted, so the checks start again from the top. Only when every check
 * passes does it open ScanDeviceActivity.
 */
package com.solderia.rebox.main.home.activity

import android.content.Intent
import android.os.Build
import android.view.View
import com.solderia.rebox.base.BaseViewModel
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.databinding.ActivityScanDeviceTipBinding
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.util.PermissionUtils

/**
 * 开始扫描页面
 */
class ScanDeviceTipActivity : BaseVmActivity<ActivityScanDeviceTipBinding, BaseViewModel>(
    ActivityScanDeviceTipBinding::inflate,
    BaseViewModel::class.java
), View.OnClickListener {

    override fun initView() {
        super.initView()
        // Both the add button and the toolbar back icon share this activity as listener, so
        // onClick tells them apart by view id.
        setViewsClickListener(this, binding.btAdd, binding.layoutToolbar.ivLeft)
        binding.layoutToolbar.tvTitle.text = "无线电子体温计"
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            binding.btAdd.id -> {
                // --- 步骤 1: 检查定位权限 ---
                if (!PermissionUtils.checkPermissions(*PermissionUtils.PERMISSION_GROUP_LOCATION)) {
                    // 检查结果为 "缺少" 时，调用 check 方法
                    PermissionUtils.checkRequestPermissions(
                        this.lifecycle,
                        "扫描体温计",
                        "定位",
                        PermissionUtils.PERMISSION_GROUP_LOCATION,
                        onAllGrantedAction = {
                            // 权限申请成功后，重新走一遍点击流程
                            binding.btAdd.callOnClick()
                        }
                    )
                    // Returning here stops the chain; the re-click in onAllGrantedAction restarts
                    // it from step 1 after the grant, so location is checked again.
                    return
                }

                // --- 步骤 2: 检查GPS是否开启 ---
                if (!PermissionUtils.isGPSOpen(this)) {
                    // GPS 未开启，引导用户去设置
                    PermissionUtils.gotoGPSSetting()
                    // This branch sets no callback to re-run the click, so the user has to press
                    // the button again after turning GPS on.
                    return
                }

                // --- 步骤 3: 检查 "附近的设备" 权限 (仅 Android 12+) ---
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    !PermissionUtils.checkPermissions(*PermissionUtils.PERMISSION_BLE12)
                ) {
                    // 检查结果为 "缺少" 时，调用 check 方法
                    PermissionUtils.checkRequestPermissions(
                        this.lifecycle,
                        "扫描体温计",
                        "附近的设备",
                        PermissionUtils.PERMISSION_BLE12,
                        onAllGrantedAction = {
                            // 权限申请成功后，重新走一遍点击流程
                            binding.btAdd.callOnClick()
                        }
                    )
                    // Below Android 12 the SDK check short-circuits, so PERMISSION_BLE12 is never
                    // checked or requested there.
                    return
                }

                // --- 步骤 4: 检查蓝牙是否开启 ---
                if (!PermissionUtils.isBluetoothOpen()) {
                    // 蓝牙未开启，请求开启
                    PermissionUtils.enableBluetooth(this)
                    // Like the GPS step, nothing here re-runs the click once Bluetooth is on.
                    return
                }

                val intent = Intent(this, ScanDeviceActivity::class.java)
                intent.putExtraSmart("FROM_GUIDE", false)
                startActivity(intent)
                // Passing 0 for both animation resources turns off the transition animation.
                overridePendingTransition(0, 0)
            }
            binding.layoutToolbar.ivLeft.id -> {
                // The back icon starts HomeActivity rather than finishing this activity, again
                // with no animation.
                startActivity(Intent(this, HomeActivity::class.java))
                overridePendingTransition(0, 0)
            }
        }
    }
}
