/*
 * Pairs a nullable BluetoothDevice with its RSSI (default 0), ID, name and bound flag.
 */
package com.solderia.rebox.work

import android.bluetooth.BluetoothDevice

data class DeviceBean(
    var device: BluetoothDevice?, // 绑定蓝牙通信器
    var rssi: Int = 0, // 信号强度
    val deviceId: String,
    val deviceName: String,
    var isBound: Boolean
)
