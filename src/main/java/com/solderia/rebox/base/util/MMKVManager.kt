/*
 * Persists Bluetooth data in an MMKV store with ID "ble". The set of bound devices is kept as one
 * JSON array under a single key, and one JSON-encoded BleVersion is kept per MAC address. One
 * shared instance comes from the companion's getInstance(context), and creating it initializes
 * MMKV. Bound-list calls lock on the MMKV instance, so removeItemDevice's read-modify-write cannot
 * interleave with them.
 */
package com.solderia.rebox.base.util

import android.content.Context
import com.solderia.rebox.base.entity.BleVersion
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

class MMKVManager private constructor(context: Context) {

    init {
        MMKV.initialize(context)
    }

    /**
     * This is declared after the init block, so MMKV.initialize has already run when the store is
     * opened.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID("ble", MMKV.SINGLE_PROCESS_MODE, "ble")

    fun saveBindDeviceList(device: Set<RefreshBleDevice>) {
        synchronized(mmkv) {
            val gson = GsonUtil.createGson()
            mmkv.encode("bindDeviceList", gson.toJson(device))
        }
    }

    fun getBindDeviceList(): Set<RefreshBleDevice> {
        synchronized(mmkv) {
            // A missing key falls back to "[]", so the result is an empty set, which is also what
            // follows removeAllDevice.
            val string = mmkv.decodeString("bindDeviceList", "[]")
            val type = object : TypeToken<Set<RefreshBleDevice>>() {}.type
            return GsonUtil.createGson().fromJson(string, type)
        }
    }

    fun removeItemDevice(device: RefreshBleDevice) {
        synchronized(mmkv) {
            // The nested get and save calls take the same monitor again. JVM monitors are
            // reentrant, so this does not block.
            var bindDeviceList = getBindDeviceList().toMutableSet()
            // Removal compares the serialized form of each RefreshBleDevice, so a stored copy whose
            // array fields are distinct instances still matches.
            val gson = GsonUtil.createGson()
            val deviceJson = gson.toJson(device)
            bindDeviceList.removeAll { gson.toJson(it) == deviceJson }
            saveBindDeviceList(bindDeviceList)
        }
    }

    fun removeAllDevice() {
        synchronized(mmkv) {
            mmkv.removeValueForKey("bindDeviceList")
        }
    }

    fun getFirmwareVersion(mac: String): BleVersion? {
        // Keys are per device; for example, mac "AA" maps to "FirmwareVersionAA". Unlike the bound
        // list, these calls take no lock.
        val string = mmkv.getString("FirmwareVersion$mac", null)
        return if (string == null) null else GsonUtil.createGson().fromJson(string, BleVersion::class.java)
    }

    fun putFirmwareVersion(mac: String, version: BleVersion) {
        mmkv.putString("FirmwareVersion$mac", GsonUtil.createGson().toJson(version))
    }

    fun removeFirmwareVersion(mac: String) {
        mmkv.removeValueForKey("FirmwareVersion$mac")
    }

    companion object : SingletonHolder<MMKVManager, Context>(::MMKVManager)
}
