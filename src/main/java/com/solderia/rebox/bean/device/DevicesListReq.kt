/*
 * Carries device-list request fields; every field is nullable and starts null.
 */
package com.solderia.rebox.bean.device

data class DevicesListReq(
    var seq: String? = null,

    var timestamp: Long? = null,

    var userId: String? = null,

    var userType: Int? = null,

    var systemType: String? = null,

)
