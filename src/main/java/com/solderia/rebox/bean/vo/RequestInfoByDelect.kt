/*
 * Holds the same fields as RequestInfo plus a nullable list of strings; all fields are mutable and
 * start as null.
 */
package com.solderia.rebox.bean.vo

data class RequestInfoByDelect<T>(
    var list: List<String>? = null,
    var language: String? = null,
    var seq: String? = null,
    var data: T? = null,
    var systemType: String? = null,
    var timestamp: Long? = null,
    var userId: String? = null,
    var userType: Int? = null
)
