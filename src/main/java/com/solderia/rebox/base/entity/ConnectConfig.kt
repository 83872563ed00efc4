package com.solderia.rebox.base.entity

/**
 * 连接配置
 */
data class ConnectConfig(
    var reConnectCount: Int = 3,              // 重连次数
    var connectOverTime: Long = 10000L,       // 连接超时时间：ms
    var operateTimeout: Long = 5000L,         // 操作超时时间：ms
    var mtu: Int = 180,                       // 分包大小
    var serviceUuid: String,
    var writeUuid: String,
    var notifyUuid: String,
    var singleDevice: Boolean = false,        //是否只用连接一个设备
    var readRssiTime: Long = 30000L,          //每次获取RSSI信号强度间隔时间
)
