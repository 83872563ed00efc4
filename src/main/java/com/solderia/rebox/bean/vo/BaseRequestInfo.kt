/*
 * Mutable request metadata whose fields all default to null, so an empty instance is valid.
 */
package com.solderia.rebox.bean.vo

data class BaseRequestInfo(

    var language: String? = null,
    var seq: String? = null,
    var systemType: String? = null,
    var timestamp: Long? = null,
    var userId: String? = null,
    var userType: Int? = null
)
