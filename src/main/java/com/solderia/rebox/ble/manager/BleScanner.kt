/*
 * Stops a running Bluetooth scan through the app's FastBleImpl, either just before a connection,
 * then running the caller's callback, or when the page goes away; one lazily created instance
 * serves every caller.
 */
package com.solderia.rebox.ble.manager

import com.solderia.rebox.base.App
import com.solderia.rebox.base.FastBleImpl
import com.solderia.rebox.base.enums.ScanStatus
import com.solderia.rebox.ble.BleMangerIml

/**
 * 添加设备页面的蓝牙扫描控制：连接前先停下正在进行的扫描。周期扫描由 ScanDeviceUtils 负责，之后会重新开始。
 */
class BleScanner private constructor() {

    private val bleManager: FastBleImpl = BleMangerIml(App.app).bleManager

    private fun stopScan() {
        // Stops only when Bluetooth is on and a scan is running, so calling it while idle does
        // nothing.
        if (bleManager.isBlueEnable() && bleManager.getScanStatus() == ScanStatus.STATE_SCANNING) {
            bleManager.stopScanBle()
        }
    }

    /**
     * 停止扫描后回调
     */
    fun stopScanByConnect(callback: () -> Unit) {
        stopScan()
        callback()
    }

    /**
     * 页面销毁时停止本页发起的扫描
     */
    fun release() {
        stopScan()
    }

    companion object {
        val instance: BleScanner by lazy { BleScanner() }
    }
}
