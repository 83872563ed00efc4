/*
 * Declares the Bluetooth Low Energy client used by the app. Scans are configured by a ScanConfig
 * and report through a ScanCallback. Devices are connected either from a scanned RefreshBleDevice
 * or by MAC address. Later MTU changes, notifications, writes and disconnects all take that MAC as
 * the key. Adapter state, the last scan time and the scan status can be queried alongside.
 */
package com.solderia.rebox.base

import com.clj.fastble.callback.BleNotifyCallback
import com.solderia.rebox.base.entity.ConnectConfig
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.base.entity.ScanConfig
import com.solderia.rebox.base.enums.ScanStatus

interface RefreshBleManager {
    fun getLastScanTime(): Long
    fun getScanStatus(): ScanStatus

    fun isBlueEnable(): Boolean
    fun enableBluetooth()
    fun disableBluetooth()
    fun isSupportBle(): Boolean
    fun isConnect(mac: String): Boolean
    fun getConnectDevice(mac: String): RefreshBleDevice?

    fun getLastRssi(mac: String): Int

    fun startScanBle(scanConfig: ScanConfig, scanCallback: ScanCallback)
    fun stopScanBle()

    fun setMtu(mac: String, newMtu: Int, callback: MtuCallback)

    fun openNotify(
        mac: String,
        callback: BleNotifyCallback,
    )

    fun stopNotify(mac: String)

    /**
     * The outcome arrives through WriteCallback, which reports current and total counts with the
     * bytes just written.
     */
    fun write(
        mac: String,
        data: ByteArray,
        writeCallback: WriteCallback,

        )

    fun connect(
        device: RefreshBleDevice,
        connectConfig: ConnectConfig,
        connectCallback: ConnectCallback
    )

    fun connect(
        mac: String,
        connectConfig: ConnectConfig,
        connectCallback: ConnectCallback
    )

    fun disconnect(mac: String)

    fun disAllConnect()
}
