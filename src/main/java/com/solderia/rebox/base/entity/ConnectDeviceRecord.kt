/*
 * Collects one connection event's timing, status, signal and phone/device details as mutable
 * nullable fields, with phone info prefilled from Build, and renders them all as one text line.
 */
package com.solderia.rebox.base.entity

import android.os.Build
import java.util.Date

/**
 * 设备连接记录
 */
class ConnectDeviceRecord {
    /**
     * Every field is nullable and starts null unless given a default, so an unset value prints as
     * null.
     */
    var intervalTime: Long? = null
    var executionDuration: Long? = null // 执行时常, ms
    var executionTime: Date? = null  // 执行时间
    var recordType: Int? = null   // 执行事件类型
    var statusCode: String? = null   // 状态码
    var rssi: Int? = null
    var appRunningEnvironment: Int? = null   // 当前APP所处的环境
    var systemType: String? = "Android"     // 手机系统名称
    var appVersion: String? = null    // APP版本号
    var deviceMac: String? = null     // 设备的mac地址
    /**
     * Brand, model and OS release are read from android.os.Build when the record is constructed,
     * and can be overwritten afterward.
     */
    var phoneBrand: String? = Build.BRAND  // 手机品牌
    var phoneModel: String? = Build.MODEL   // 手机型号
    var systemVersion: String? = Build.VERSION.RELEASE  // 手机系统版本号
    var batteryLevel: String? = null   // 电量
    var firmwareVersion: String? = null     // 设备固件版本号
    var remarks: String? = null    // 备注
    /**
     * Concatenates every field in declaration order; string fields get single quotes while numbers
     * and the Date do not.
     */
    override fun toString(): String {
        return "DeviceConnectRecord{" +
                "intervalTime=" + intervalTime +
                ", executionDuration=" + executionDuration +
                ", executionTime=" + executionTime +
                ", recordType=" + recordType +
                ", statusCode='" + statusCode + '\'' +
                ", rssi=" + rssi +
                ", appRunningEnvironment=" + appRunningEnvironment +
                ", systemType='" + systemType + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", phoneBrand='" + phoneBrand + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", batteryLevel='" + batteryLevel + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", remarks='" + remarks + '\'' +
                '}'
    }
}
