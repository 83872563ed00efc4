/*
 * Mutable data holder for one device's ids, MAC and nickname.
 */
package com.solderia.rebox.bean.device

data class AppDeviceEntity(
    var id: Long = 0,
    var deviceId: Long = 0,
    var deviceMac: String = "",
    var nickname: String = ""
)
