package com.solderia.rebox.bean.viewmodel

/**
 *Device Find Events Req bean
 */
data class DeviceFindEventRequestBean(
    var deviceMac: String? = null,
    var startDataTime: String? = null,
    var endDataTime: String? = null
)
