package com.solderia.rebox.bean.device

/**
 *
 *  删除设备
 *
 */
data class DeleteBindingDeviceRequest(
    var userId: String? = null,
    var systemType: String? = null,
    var language: String? = null,
    var userType: Int? = null,
    var seq: String? = null,

    // 删除的设备id
    var list: MutableList<Long>? = null,

    val timestamp: Long = System.currentTimeMillis(),
)
