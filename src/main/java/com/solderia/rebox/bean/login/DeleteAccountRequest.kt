/*
 * Mutable account-deletion request data; only id must be supplied, and every other field has a
 * default.
 */
package com.solderia.rebox.bean.login

data class DeleteAccountRequest(
    var id: String,
    var userId: String = "",
    var userType: Int = 0,
    var seq: String = "",
    var language: String = "",
    var systemType: String = "",
    var timestamp: Long = 0L
)
