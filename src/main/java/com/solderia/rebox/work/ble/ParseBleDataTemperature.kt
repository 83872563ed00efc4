/*
 * Decodes BLE notification frames from a temperature device and routes them to other stores.
 * Frames that start with 0x55 are split by their sub-type bytes into real-time readings, a battery
 * level or firmware info. Real-time readings must pass a date check and a throttle before they are
 * accepted. The throttle state lives in this instance's fields, so every device parsed by one
 * instance shares it. Accepted values go to TemperatureManager, and readings stamped more than
 * five minutes away from the phone clock go to its out-of-range store.
 */
package com.solderia.rebox.work.ble

import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.util.BytesUtil
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.ControlCenterClient
import com.solderia.rebox.work.TemperatureManager
import java.util.Date

class ParseBleDataTemperature {

    val          TAG      =                                      "ParseBleDataTemperature"
    private val  TIME_2024                                              =   1704038400000L   // 2024-1-01

    /**
     * Minimum gap between two accepted real-time readings, compared against lastUpdateTime in
     * notifyRealTemperature.
     */
    val TIME_LIMIT =  4950L // 实时数据时间限制(毫秒)
    /**
     * Wall-clock time of the last accepted reading; 0 means none has been accepted yet, which lets
     * the first reading through the throttle.
     */
    var  lastUpdateTime : Long = 0
    var  lastUpdateValue : Float?=null

    fun parseData(device: RefreshBleDevice, data: ByteArray){
        if (data.isEmpty()) return
        val typeValue = data[0]
        AppLog.e(TAG,"实时数据解析 指令回复byte data:" +  BytesUtil.byte2hex(data))
        // Only frames whose first byte is 0x55 are handled; a frame with any other leading byte is
        // only logged.
        when (typeValue) {
            0x55.toByte() -> {
                // Each branch checks the size before indexing; this branch needs 4 bytes here, and
                // notifyRealTemperature then also requires 18.
                if (data.size > 3 && data[2].toInt() == 0x0a && data[3].toInt() == 0x01) {
                    AppLog.i(TAG,"实时数据解析 mac:" + device.mac)
                    notifyRealTemperature(device, data)
                }else if (data.size > 6 && data[2].toInt() == 0x03 && data.size == 9) {
                    val battery = data[6]
                    ControlCenterClient.setBatteryMaps(device.mac ?: "", battery.toInt())
                    AppLog.i(TAG,"实时数据解析 电量解析:"+battery.toInt())
                }else if (data.size > 14 && data[2].toInt() == 0x01 && data[3].toInt()  == 0x03 && data[4].toInt() == 0x0b) {
                    analyseFirmwareVersion(device.mac ?: "", data)
                }
            }
        }
    }

    private fun analyseFirmwareVersion(mac : String, data:ByteArray) {
        // Bytes 11-13 are read as unsigned values and packed in decimal with two digits for each
        // lower byte, so bytes 1, 2, 3 give 10203.
        val hexValue =
        (data[11].toInt().and(0xFF) * 10000 + data[12].toInt().and(0xFF)
                    * 100 + data[13].toInt().and(0xFF)).toInt()
        // Bytes 9-14 form a 48-bit little-endian unsigned ID that overlaps the version bytes; it
        // is only logged.
        val facilityId = (data[9].toInt() and 0xFF).toLong() +
                    ((data[10].toInt() and 0xFF).toLong() shl 8) +
                    ((data[11].toInt() and 0xFF).toLong() shl 16) +
                    ((data[12].toInt() and 0xFF).toLong() shl 24) +
                    ((data[13].toInt() and 0xFF).toLong() shl 32) +
                    ((data[14].toInt() and 0xFF).toLong() shl 40)
        AppLog.i(TAG,"实时数据解析 解析固件版本号:$hexValue")
        AppLog.i(TAG,"实时数据解析 解析固件设备id:$facilityId")
        // Only the version is persisted, keyed by MAC.
        SpMMKV.putDeviceVersion(mac,hexValue)
    }

    private fun notifyRealTemperature(bleDevice: RefreshBleDevice, data: ByteArray) {
        val mac = bleDevice.mac
        mac?.let {
            // Frames shorter than 18 bytes are dropped, because the float spans bytes 14-17.
            if (data.size >= 18) {
                val shortMac = MacFormatUtil.macRemoveDelimiter(mac)
                val year = data[6]
                val month = data[7]
                val day = data[8]
                val hour = data[9]
                val minute = data[10]
                val second = data[11]
                val index = data[12]
                val interval = data[13]

                // The masks strip the sign extension that toInt() gives each lower byte, while
                // byte 17 keeps its sign as the top bits of the float.
                val result = Float.fromBits((data[17].toInt() shl 24) + ((data[16].toInt() shl 16) and 0xffffff)
                        + ((data[15].toInt() shl 8) and 0xffff) + (data[14].toInt() and 0xff)) //小端字节组合为浮点数

                // java.util.Date counts years from 1900 and months from 0, so a year byte of 24
                // becomes 124 (2024) and a month byte of 1 becomes 0 (January).
                val yearReal = year + 100
                val mouthReal = month - 1

                val date = Date(yearReal, mouthReal, day.toInt(), hour.toInt(), minute.toInt(), second.toInt())

                // Readings dated no later than TIME_2024 are dropped without being stored
                // anywhere.
                if (date.time > TIME_2024) {
                    var dataNow = System.currentTimeMillis()
                    // A device time more than 300000 ms ahead of or behind the phone clock is
                    // stored as out of range with the phone's time. It returns before the
                    // throttle, so it neither updates lastUpdateTime nor is limited by it.
                    if (date.time > dataNow + 300000L || 300000L  + date.time < dataNow) {
                        TemperatureManager.putTemperatureValueOutOfRange(
                            mac,
                            result,
                            ControlCenterClient.getBattery(mac),
                            bleDevice.rssi,
                            "REALTIME_CONN_DATA",
                            System.currentTimeMillis()
                        )
                        return
                    }
                    //距上次更新不足TIME_LIMIT则忽略
                    if (lastUpdateTime != 0L &&
                        (lastUpdateTime + TIME_LIMIT >= System.currentTimeMillis())) {
                        return
                    }
                    // The throttle timestamp is set only for readings that pass both time checks.
                    lastUpdateTime = System.currentTimeMillis()
                    lastUpdateValue = result

                    AppLog.i(TAG,"实时数据解析 temperature: $result" +" " +
                                        " time: ${DateUtil.convertLongToYMDHMS(date.time)}" + " channel: ${index.toInt()}" + " interval: ${interval.toInt()}")
                    TemperatureManager.putLastScanDataTime(shortMac, System.currentTimeMillis())
                    // Accepted readings keep the device's own timestamp, unlike readings on the
                    // out-of-range path.
                    TemperatureManager.updateDataTypeValue(
                        bleDevice,
                        shortMac,
                        result,
                        ControlCenterClient.getBattery(mac),
                        0,
                        "REALTIME_CONN_DATA",
                        date.time
                    )
                    AppLog.i("实时数据解析 查看实时电量："+ControlCenterClient.getBattery(mac))
                }
            }

        }
    }
}
