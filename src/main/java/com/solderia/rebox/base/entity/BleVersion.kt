package com.solderia.rebox.base.entity

/**
 * 设备版本信息
 */
data class BleVersion(
    //设备类型
    var deviceType: Byte = 0,
    //设备型号
    var model: String = "",
    //固件版本号
    var firmwareVersion: String = "",
    //硬件版本号
    var hardwareVersion: String = "",
)
