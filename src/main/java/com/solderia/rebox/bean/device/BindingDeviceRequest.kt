package com.solderia.rebox.bean.device

/**
 *
 *  通过MAC或SN绑 定和获取设备
 *
 */
data class BindingDeviceRequest(
    // 设备mac
    var deviceMac: String? = null,

    /** sn */
    var deviceSn : String ?= null,
)
