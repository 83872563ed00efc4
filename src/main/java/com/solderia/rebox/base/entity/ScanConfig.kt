/*
 * Holds the name, MAC and service UUID filters for one BLE scan, with a timeOut that defaults to
 * 5000.
 */
package com.solderia.rebox.base.entity

data class ScanConfig(
    // 扫描到设备的名字
    var name: String? = null,
    // 扫描到设备的mac
    var mac: String? = null,
    // 只扫描某些服务的uuid
    var serviceUUID: String? = null,
    // 是否确切匹配，比如mac要相等而不是包含
    var exact: Boolean = false,
    // 超时时间
    var timeOut: Long = 5000L,
)
