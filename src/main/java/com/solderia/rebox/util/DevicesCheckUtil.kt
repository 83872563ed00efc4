/*
 * Accepts a Bluetooth device only when its name and its MAC address each start with a listed
 * prefix.
 */
package com.solderia.rebox.util

import android.bluetooth.BluetoothDevice

object DevicesCheckUtil {
    /**
     * 校验蓝牙设备的有效性
     */
    fun isDeviceValid(device: BluetoothDevice): Boolean {
        // A null name or address becomes an empty string, which matches no prefix, so the device
        // is rejected.
        val deviceName = device.name ?: ""
        val macAddress = device.address ?: ""

        val validNamePrefixes =
            listOf("R-TMP04", "RE-TMP25", "RE-TMP22", "RE-TMP20", "XTC-TMP")
        val validMacPrefixes = listOf("A4:C1:38", "00:1B:10", "EA:CB")
        return validNamePrefixes.any { deviceName.startsWith(it) } &&
                validMacPrefixes.any { macAddress.startsWith(it) }
    }

    fun isDeviceValidMac(mac: String): Boolean {
        val macAddress = mac
        // Expects a MAC without colons; matching is case-sensitive, so lowercase hex is rejected.
        val validMacPrefixes = listOf("A4C138", "001B10", "EACB")
        return validMacPrefixes.any { macAddress.startsWith(it) }
    }
}
