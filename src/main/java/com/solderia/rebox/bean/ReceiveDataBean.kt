/*
 * Holds one batch of sampled readings together with device, subject and app details. Every
 * property is a mutable var with a default, so an instance can be built empty and filled in step
 * by step, and clientType starts as "ANDROID".
 */
package com.solderia.rebox.bean

data class ReceiveDataBean (
    var eventId: Long? = null,//事件id
    var deviceMac: String? = null,//蓝牙设备的MAC地址
    var dataTime: String? = null,//实时采样开始时间
    var dataInterval: Int = 0,//采样间隔时间(ms)
    var batteryLevel: String? = null,//采样设备电量
    var dataList: List<String>? = null,//采样数据列表
    var testMemberId: Long? = null,//受试者id
    var rssi: Int = 0,//信号强度
    var collectorStatus: Int = 0,
    var collectorDevice: String? = null,
    var collectorDeviceSystem: String? = null,
    var appSystem: String? = null,
    var firmwareSystem: String? = null,
    var dataType: String? = null,
    var collectType: String? = null,
    var toData: String? = null,
    var clientType: String? = "ANDROID" //设备类型
){
    /**
     * Both constants are String codes, matching the String type of collectType.
     */
    companion object {
        const val COLLECT_TYPE_REALTIME = "20"//实时采集
        const val COLLECT_TYPE_HISTORY = "30"//在线补包采集
    }
}
