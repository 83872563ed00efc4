package com.solderia.rebox.base

import android.bluetooth.BluetoothGatt
import com.solderia.rebox.base.entity.RefreshBleDevice

/**
 * Lifecycle callbacks for one device connection attempt.
 */
interface ConnectCallback {

    /**
     * 开始连接
     * @param device
     */
    fun onStartConnect(device: RefreshBleDevice)

    /**
     * 连接失败
     * @param device
     * @param exception
     */
    fun onConnectFail(device: RefreshBleDevice, exception: RefreshBleException)

    /**
     * 连接成功
     * @param device
     * @param gatt
     */
    fun onConnectSuccess(device: RefreshBleDevice, gatt: BluetoothGatt)

    /**
     * 断开连接
     * @param device
     * @param isActiveDisConnected
     * @param status
     */
    fun onDisConnected(device: RefreshBleDevice, isActiveDisConnected: Boolean, status: Int)

    /**
     * rssi变化
     * @param device
     * @param rssi
     */
    fun onRssiChanged(device: RefreshBleDevice, rssi: Int)
}
