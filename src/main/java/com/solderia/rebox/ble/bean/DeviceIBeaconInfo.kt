/*
 * Carries one device reading (address, channel, sampled value, time, battery and working state)
 * and turns it into JSON for the app. The two value constructors set the fields and then decide
 * newValue by comparing the reading's time with the time stored in deviceMap for that address.
 * toJSONObject fills the JSON only when newValue is true and otherwise returns an empty object.
 * workingState can only be set through the seven-argument constructor or setConnectState.
 */
package com.solderia.rebox.ble.bean

import com.solderia.rebox.ble.bean.BaseDevice.WorkingState
import org.json.JSONObject

class DeviceIBeaconInfo {

    /**
     * Maps a device address, with null allowed as a key, to the last time recorded for it; it
     * belongs to this object and is used only by the two value constructors and toString.
     */
    private val deviceMap = HashMap<String?, Long>()

    // 设备Mac地址
    var deviceMac: String? = null

    // 广播名
    var name: String? = null

    // 主设备ID
    var major: Int = 0

    // 从设备ID
    var minor: Int = 0

    // 特征值
    var proximityUuid: String? = null

    // 设备蓝牙地址
    var bluetoothAddress: String? = null

    //  序列号
    var sn: String? = null

    // 固件号
    var firmwareCode: Int = 0

    // 发射功率
    var txPower: Int = 0

    // 信号强度
    var rssi: Int = 0

    // 采集的值
    var value: String? = "0.00"

    // 通道
    var chnl: Int = 0

    // 采样间隔
    var samplingInterval: Int = 0

    // 上报时间
    var time: Long = 0

    // 电池电量
    var batteryRemaining: Int = 0

    // 设备工作状态
    var workingState: WorkingState? = null
        /**
         * Outside code changes this only through setConnectState, which takes a WorkingState.
         */
        private set

    // 盒子编号（盒子码）
    var uuid: String? = null

    // 是否有新值
    private var newValue = false

    companion object {
        private const val TAG = "DeviceIBeaconInfo"
    }

    constructor()

    constructor(
        deviceMac: String?,
        chnl: Int,
        samplingInterval: Int,
        value: String?,
        time: Long
    ) {
        this.deviceMac = deviceMac
        this.chnl = chnl
        this.samplingInterval = samplingInterval
        this.value = value
        this.time = time

        // With no entry for this address newValue becomes true; an equal time sets it false; any
        // other time leaves it unchanged. For example, a stored 1000 with a new time of 1000 gives
        // false, and with 1200 it keeps its current value.
        val timeOld = deviceMap[deviceMac]
        if (timeOld == null) {
            newValue = true
        } else if (this.time == timeOld) {
            // 表示是旧值
            newValue = false
        }
        // Stored after the check so that the comparison uses the previous time rather than this
        // one.
        deviceMap[deviceMac] = time
    }

    constructor(
        deviceMac: String?,
        chnl: Int,
        samplingInterval: Int,
        value: String?,
        time: Long,
        batteryRemaining: Int,
        workingState: WorkingState?
    ) {
        this.deviceMac = deviceMac
        this.chnl = chnl
        this.samplingInterval = samplingInterval
        this.value = value
        this.time = time
        this.batteryRemaining = batteryRemaining
        this.workingState = workingState

        // Same check as the shorter constructor; battery and working state play no part in it.
        val timeOld = deviceMap[deviceMac]
        if (timeOld == null) {
            newValue = true
        } else if (this.time == timeOld) {
            // 表示是旧值，不需要在重新被上传
            newValue = false
        }
        deviceMap[deviceMac] = time
    }

    fun setConnectState(workingState: WorkingState?) {
        this.workingState = workingState
    }

    fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()

        // 对于旧值，不需要再被上传到app
        if (!newValue) {
            // An empty, non-null object is returned, so callers see no keys instead of null.
            return jsonObject
        }

        // major, minor, proximityUuid, txPower and uuid are left out, and a null name, sn,
        // address, value or workingState removes that key rather than storing it.
        try {
            jsonObject.put("deviceMac", deviceMac)
            jsonObject.put("name", name)
            jsonObject.put("sn", sn)
            jsonObject.put("firmwareCode", firmwareCode)
            jsonObject.put("bluetoothAddress", bluetoothAddress)
            jsonObject.put("rssi", rssi)
            jsonObject.put("value", value)
            jsonObject.put("chnl", chnl)
            jsonObject.put("samplingInterval", samplingInterval)
            jsonObject.put("time", time)
            jsonObject.put("workingState", workingState)
            jsonObject.put("batteryRemaining", batteryRemaining)
        } catch (e: Exception) {
            // A failed put is only printed, and the partly filled object is still returned.
            e.printStackTrace()
        }

        return jsonObject
    }

    override fun toString(): String {
        // Includes deviceMap and newValue, so the output shows the recorded times and whether this
        // reading counts as new.
        return "DeviceIBeaconInfo{" +
                "Tag='" + TAG + '\'' +
                ", deviceMap=" + deviceMap +
                ", deviceMac='" + deviceMac + '\'' +
                ", name='" + name + '\'' +
                ", major=" + major +
                ", minor=" + minor +
                ", proximityUuid='" + proximityUuid + '\'' +
                ", bluetoothAddress='" + bluetoothAddress + '\'' +
                ", sn='" + sn + '\'' +
                ", txPower=" + txPower +
                ", rssi=" + rssi +
                ", value='" + value + '\'' +
                ", chnl=" + chnl +
                ", samplingInterval=" + samplingInterval +
                ", time=" + time +
                ", batteryRemaining=" + batteryRemaining +
                ", workingState=" + workingState +
                ", firmwareCode=" + firmwareCode +
                ", uuid='" + uuid + '\'' +
                ", newValue=" + newValue +
                '}'
    }
}
