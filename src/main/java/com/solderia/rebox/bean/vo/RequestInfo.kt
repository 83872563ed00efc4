/*
 * Carries the same fields as BaseRequestInfo plus a payload of type T; every field is nullable and
 * defaults to null.
 */
package com.solderia.rebox.bean.vo

data class RequestInfo<T>(
    var language: String? = null,
    var seq: String? = null,
    var data: T? = null,
    var systemType: String? = null,
    var timestamp: Long? = null,
    var userId: String? = null,
    var userType: Int? = null
)
