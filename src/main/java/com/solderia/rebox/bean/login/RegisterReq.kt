/*
 * A plain class rather than a data class, so it has no generated equals or copy; every field
 * defaults to null.
 */
package com.solderia.rebox.bean.login

class RegisterReq(
    var account: String? = null,
    var againPwd: String? = null,
    var verificationCode: String? = null,
    var language: String? = null,
    var password: String? = null,
    var systemType: String? = null,
    var type: Int? = null,
    val mobile: String? = null,
)
