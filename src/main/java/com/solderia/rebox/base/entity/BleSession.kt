/*
 * Holds one device's BLE session, keyed by MAC: its config, callback, the BleDevice once known,
 * and volatile RSSI-polling fields read across threads.
 */
package com.solderia.rebox.base.entity

import com.clj.fastble.data.BleDevice
import com.solderia.rebox.base.ConnectCallback

class BleSession(
    val mac: String,
    val connectConfig: ConnectConfig,
    var refreshBledevice: RefreshBleDevice,
    val connectCallback: ConnectCallback
) {
    /** 当前会话对应的 BleDevice */
    var bleDevice: BleDevice? = null

    // 是否正在读取 RSSI
    @Volatile
    var isReadingRssi = false

    /*运行时RSSI状态*/
    @Volatile
    var lastRssi: Int = 0
}
