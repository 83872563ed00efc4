/*
 * Decides whether a scanned Bluetooth device is accepted by checking its name and hardware address
 * against fixed prefix lists; a match on either list is enough.
 */
package com.solderia.rebox.ble.util

import android.bluetooth.BluetoothDevice

object DevicesMatchUtil {
    /**
     * 是否是下位机设备（按设备名前缀或mac地址前缀判断）
     */
    fun isDeviceValid(device: BluetoothDevice): Boolean {
        // A null name or address becomes empty text, so that check simply fails.
        val deviceName = device.name ?: ""
        val deviceCode = device.address ?: ""

        val isAnyDevice = deviceName.startsWith("R-TMP04") ||
                deviceName.startsWith("RE-TMP25") ||
                deviceName.startsWith("RE-TMP22") ||
                deviceName.startsWith("RE-TMP20") ||
                deviceName.startsWith("XTC-TMP")

        val hasMacPrefix = deviceCode.startsWith("A4:C1:38") ||
                deviceCode.startsWith("00:1B:10") ||
                deviceCode.startsWith("EA:CB")

        return hasMacPrefix || isAnyDevice
    }
}
