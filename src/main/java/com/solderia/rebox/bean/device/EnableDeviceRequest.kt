/*
 * Asks to enable or disable one device; enable defaults to false.
 */
package com.solderia.rebox.bean.device

data class EnableDeviceRequest(

    // 设备id
    var id: Long = 0,

    var deviceId: Long = 0,
    var deviceMac: String = "",

    // 是否启用
    var enable: Boolean = false,
)
