/*
 * Holds one BLE scan result: address, name, signal strength, raw advertisement bytes, a JSON form
 * and the platform device, each mutable with an empty, zero or null default. equals and hashCode
 * are overridden so the byte array is compared by content rather than by reference.
 */
package com.solderia.rebox.ble.bean

import android.bluetooth.BluetoothDevice
import org.json.JSONObject

data class BLEScanResultBean(
    var mac: String ="",
    var name: String ="",
    var rssi: Int =0,
    var scanRecord: ByteArray?=null,
    var jsonObject: JSONObject?=null,
    var device: BluetoothDevice?=null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BLEScanResultBean
        if (rssi != other.rssi) return false
        if (mac != other.mac) return false
        if (name != other.name) return false
        // contentEquals on nullable arrays treats two nulls as equal, and null against a non-null
        // array as unequal.
        if (!scanRecord.contentEquals(other.scanRecord)) return false
        if (jsonObject != other.jsonObject) return false
        if (device != other.device) return false
        return true
    }

    override fun hashCode(): Int {
        var result = rssi
        result = 31 * result + mac.hashCode()
        result = 31 * result + name.hashCode()
        // contentHashCode keeps the hash consistent with equals, and a null array adds 0; since
        // every field is a var, changing one after use as a map key or set element changes its
        // hash.
        result = 31 * result + (scanRecord?.contentHashCode() ?: 0)
        result = 31 * result + (jsonObject?.hashCode() ?: 0)
        result = 31 * result + (device?.hashCode() ?: 0)
        return result
    }
}
