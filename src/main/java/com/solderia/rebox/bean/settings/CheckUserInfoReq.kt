/*
 * Holds six nullable fields, including a Long timestamp and an Int userType, all null by default.
 */
package com.solderia.rebox.bean.settings

data class CheckUserInfoReq(
    var data: String? = null,
    var timestamp: Long? = null,
    var userId: String? = null,
    var userType: Int? = null,
    var systemType: String? = null,
    var seq: String? = null
)
