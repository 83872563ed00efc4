/*
 * Runs a repeating BLE scan loop and sorts what it finds. Every 12 seconds it stops any running
 * scan, waits 200 ms, and starts an 8-second scan, but only if Bluetooth is on. Each result is
 * matched by MAC against the app's enabled devices. Matches go into
 * ControlCenterClient.pendingConnectQueue, and every other device is stored in notConnectDevice.
 * startPeriodicTask replaces any earlier loop, and stopPeriodicTask cancels the loop and stops
 * scanning.
 */
package com.solderia.rebox.work.ble

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.base.FastBleImpl
import com.solderia.rebox.base.ScanCallback
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.base.entity.ScanConfig
import com.solderia.rebox.base.enums.ScanStatus
import com.solderia.rebox.ble.BleMangerIml
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.ControlCenterClient
import com.solderia.rebox.work.DeviceBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object ScanDeviceUtils {

    private val tag = ScanDeviceUtils::class.java.simpleName

    private const val SCAN_TIMEOUT = 8000L
    /**
     * Gap between scan starts is 12000 ms, so an 8000 ms scan leaves roughly 4 s idle in each
     * cycle.
     */
    private const val TOTAL_PERIOD = 6000L * 2

    private val bleScanManager: FastBleImpl = BleMangerIml(App.app).bleManager
    private var scanJob: Job? = null

    /**
     * Limits the "Bluetooth off" toast to one for each stretch of disabled Bluetooth; it is
     * cleared as soon as a scan starts with Bluetooth on.
     */
    private var hasShownBleOffTip = false

    /**
     * Counts stopScan calls made while no scan is running; reset to 0 after each real stop.
     */
    var count: Int = 0

    fun startPeriodicTask(scope: CoroutineScope) {
        stopPeriodicTask()
        scanJob?.cancel()
        scanJob = scope.launch {
            // Loops until the scope or this job is cancelled; delay is cancellable, so cancel ends
            // the loop during the wait.
            while (isActive) {
                startScan()
                delay(TOTAL_PERIOD)
            }
        }
    }

    private suspend fun startScan() {
        stopScan()
        //给蓝牙点时间释放资源
        delay(200)
        if (!bleScanManager.isBlueEnable()) {
            // With Bluetooth off, the unconnected-device map is emptied so no stale entries
            // remain.
            ControlCenterClient.notConnectDevice.clear()
            if (!hasShownBleOffTip) {
                hasShownBleOffTip = true
                ToastUtils.showShort("蓝牙已关闭，无法扫描设备")
            }
            return
        }
        hasShownBleOffTip = false
        val config = ScanConfig().apply { timeOut = SCAN_TIMEOUT }
        bleScanManager.startScanBle(config, scanCallback)
    }

    fun stopPeriodicTask() {
        scanJob?.cancel()
        scanJob = null
        stopScan()
    }

    private fun stopScan() {
        if (!bleScanManager.isBlueEnable()) return
        // 未在扫描时，前两次调用只计数，不执行停止
        if (bleScanManager.getScanStatus() != ScanStatus.STATE_SCANNING && count <= 1) {
            count++
            return
        }
        try {
            bleScanManager.stopScanBle()
        } catch (e: Exception) {
            AppLog.e(tag, "stopScan error: ${e.message}")
        }
        AppLog.i(tag, "onLeScan device mac stopScan")
        count = 0
    }

    private val scanCallback = object : ScanCallback {
        override fun onScanStarted() {
            Log.i(tag, "onScanStarted")
        }

        override fun onLeScan(device: RefreshBleDevice) {
            Log.i(tag, "onLeScan: ${device.mac}")

            // Recorded for every result, matched or not.
            ControlCenterClient.bleScanLastTime = System.currentTimeMillis()

            // Compares the formatted stored MAC with the scanned MAC, reading enabledDevices at
            // callback time.
            val matched = App.instance.enabledDevices.value.firstOrNull {
                MacFormatUtil.formatToMac(it.deviceMac) == device.mac
            }
            matched?.let { bindingDevice ->
                Log.i(
                    tag,
                    "onLeScan device mac = ${device.mac}; enable mac = ${MacFormatUtil.formatToMac(bindingDevice.deviceMac)};"
                )
                ControlCenterClient.pendingConnectQueue.offer(device)
            } ?: run {
                // Keyed by the MAC without delimiters, so a repeated sighting overwrites the
                // earlier entry with the latest rssi.
                val bindingDevice = DeviceBean(null, device.rssi, MacFormatUtil.macRemoveDelimiter(device.mac.toString()), "", false)
                ControlCenterClient.notConnectDevice[bindingDevice.deviceId] =
                    bindingDevice
                Log.i(
                    tag,
                    "onLeScan device mac 未连接的个数有${ControlCenterClient.notConnectDevice.size}"
                )
            }
        }

        override fun onScanning(device: RefreshBleDevice) {
        }

        override fun onScanFinished(deviceList: List<RefreshBleDevice>) {
            Log.i(tag, "onScanFinished")
        }
    }
}
