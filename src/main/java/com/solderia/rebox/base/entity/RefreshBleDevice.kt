/*
 * Describes one BLE device found by a scan, with its advertisement bytes, signal strength and scan
 * time, plus a count of failed connections; @Parcelize generates the Parcelable code so it can
 * travel in a Bundle.
 */
package com.solderia.rebox.base.entity

import android.bluetooth.BluetoothDevice
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RefreshBleDevice(
    var bluetoothDevice: BluetoothDevice? = null,
    // 蓝牙名字
    var name: String? = null,
    // mac地址
    var mac: String? = null,
    var scanRecord: ByteArray? = null,
    var rssi: Int = 0,
    // 扫描到的时间
    var lastScanTime: Long = 0L,
    // 连接类子类名称
    var connectorClassName: String? = null,
    // 连接失败的次数
    var failCount : Int = 0
) : Parcelable {

    // 失败次数加一
    fun incFailCount() {
        failCount++
    }
    // 重置失败次数
    fun resetFailCount() {
        failCount = 0
    }

    /**
     * Returns failCount, which starts at zero, grows by one per incFailCount call and drops back
     * to zero on resetFailCount.
     */
    fun getFialCount() : Int {
        return failCount
    }
}
