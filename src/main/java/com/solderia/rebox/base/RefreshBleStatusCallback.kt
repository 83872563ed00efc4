/*
 * Receives per-device events: initialization with a Connector, connection status changes, raw
 * incoming bytes with their parsed RefreshBleData, and RSSI readings.
 */
package com.solderia.rebox.base

import com.solderia.rebox.base.entity.RefreshBleData
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.base.enums.ConnectStatus

interface RefreshBleStatusCallback {
    fun onInitialized(refreshBleDevice: RefreshBleDevice, connector: Connector)
    fun onConnectCallback(refreshBleDevice: RefreshBleDevice, status: ConnectStatus)
    fun onReadData(refreshBleDevice: RefreshBleDevice, data: ByteArray, businessData: RefreshBleData)
    fun onRssi(refreshBleDevice: RefreshBleDevice, rssi: Int)
}
