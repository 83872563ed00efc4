/*
 * Declares a listener through which one device reports connection changes, sampling state,
 * received and historical data, sent commands and signal strength; only onDeviceRemoved and
 * onBatteryRemaining have empty default bodies, so implementers must override every other method.
 */
package com.solderia.rebox.interfaceIml

import com.solderia.rebox.ble.bean.BaseDevice
import org.json.JSONObject

interface OnSingleDeviceStatusAndOperationCallback {
    fun onConnectStateChanged(msg: String)
    fun onOTAOrder(device: BaseDevice, data: ByteArray)
    fun onSetTime(device: BaseDevice, data: ByteArray)
    fun onTimeAndId(data: ByteArray)
    fun onDeviceRemoved() {}
    fun onDeviceDisconnected()
    fun onDeviceConnected()
    fun onDeviceConnFailed()
    fun onDeviceReconnecting()
    fun onDeviceReconnected()
    fun onDeviceConnecting()
    fun onSamplingStarted()
    fun onSamplingStopped()
    fun onRecvHisDataSumNum(sumNum: Int)
    fun onRecvHisData(hisJsonData: JSONObject)
    fun onRecvData(data: ByteArray)                    // 一次数据返回
    /**
     * Overload of onRecvHisData that passes raw bytes with a device MAC instead of a JSONObject.
     */
    fun onRecvHisData(deviceMac: String, data: ByteArray)
    fun onCommandSend(command: ByteArray)
    fun onConnectionStateChange(status: Int, newState: Int)
    fun onRemoteRssi(rssi: Int)                               // 信号强度
    fun onBatteryRemaining(percent: Int) {}    // 电池剩余量  百分比 0-100

    /**
     * Generic over Number, so a call may pass an Int, Long, Double or other subtype as the value.
     */
    fun <T : Number> onChannelDataRefreshed(channelNumber: Int, time: Long, value: T)
}
