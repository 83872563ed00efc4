package com.solderia.rebox.ble.data.model

/**
 * Fields are var, so instances can be changed after construction, and dbID starts at 0 with rssi
 * at 0 rather than null.
 */
data class TemperatureValueOffline (
    var dbID: Long = 0, //数据库主键
    var eventId: Long? = null, //事件ID
    var deviceMac: String? = null, //设备mac地址
    var dataTime: String? = null, // 数据时间
    var dataInterval: Int = 0, // 数据间隔
    var batteryLevel: String? = null,   // 电池
    var temp: String? = null,   // 体温
    var testMemberId: Long? = null, // 体检id
    var rssi: Int = 0,
)
