package com.solderia.rebox.base

import com.clj.fastble.callback.BleNotifyCallback
import com.solderia.rebox.base.entity.ConnectConfig
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.base.entity.ScanConfig
import com.solderia.rebox.base.enums.ScanStatus

interface RefreshBleManager {
    val lastScanTime: Long
    val scanStatus: ScanStatus

    fun isBlueEnable(): Boolean
    fun enableBluetooth()
    fun disableBluetooth()
    fun isSupportBle(): Boolean
    /**
     * Connection state and lookups are keyed by MAC address string.
     */
    fun isConnect(mac: String): Boolean
    fun getConnectDevice(mac: String): RefreshBleDevice?

    fun getLastRssi(mac: String): Int

    fun startScanBle(scanConfig: ScanConfig, scanCallback: ScanCallback)
    fun stopScanBle()

    /**
     * The MTU callback may be null when the result is not needed.
     */
    fun setMtu(mac: String, newMtu: Int, callback: MtuCallback?)

    fun openNotify(
        mac: String,
        callback: BleNotifyCallback?,
    )

    fun stopNotify(mac: String)

    /**
     * Data is nullable and the write callback optional, so callers may skip write results.
     */
    fun write(
        mac: String,
        data: ByteArray?,
        writeCallback: WriteCallback?,

        )

    /**
     * Connects from a scanned device object.
     */
    fun connect(
        device: RefreshBleDevice,
        connectConfig: ConnectConfig,
        connectCallback: ConnectCallback
    )

    /**
     * Overload that connects by MAC address alone, with the same config and callback.
     */
    fun connect(
        mac: String,
        connectConfig: ConnectConfig,
        connectCallback: ConnectCallback
    )

    fun disconnect(mac: String)

    fun disAllConnect()
}
