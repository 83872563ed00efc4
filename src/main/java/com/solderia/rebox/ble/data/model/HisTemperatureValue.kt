/*
 * Immutable record of one temperature reading with its device, event, time, battery and signal
 * details; every field may be null except dataInterval and collectType, which default to 30 and
 * "30".
 */
package com.solderia.rebox.ble.data.model

data class HisTemperatureValue(
    val dbId: Long? = null,
    val eventId: Long? = null,
    val deviceMac: String? = null,
    val dataTime: String? = null,
    val dataTimeUtc: Long? = null,
    val dataInterval: Int = 30,
    val collectType: String = "30",
    val batteryLevel: String? = null,
    val temperatureVal: String? = null,
    val testMemberId: Long? = null, // 体检记录id
    val rssi: Int? = null,  // 信号
    val userId: String? = null,
)
