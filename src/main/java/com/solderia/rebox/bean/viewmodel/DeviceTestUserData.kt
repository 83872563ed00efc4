/*
 * Carries a required success flag and device entity list, plus optional code and message fields
 * that default to null.
 */
package com.solderia.rebox.bean.viewmodel

import com.solderia.rebox.bean.device.AppDeviceEntity

/**
 * isSuccess and deviceDataBeanList have no defaults, so every construction must supply them.
 */
data class DeviceTestUserData(
    var isSuccess:Boolean,
    var deviceDataBeanList : List<AppDeviceEntity>,
    var code : Int? = null,
    var msg : String? = null,
    var msgDes : String? = null
)
