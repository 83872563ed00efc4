/*
 * Login request data; every field defaults to null, and nickname, being a val, is fixed at
 * construction.
 */
package com.solderia.rebox.bean.login

data class LoginReq (
    var password: String? = null,
    var code: String? = null,
    var loginType: Int? = null,
    var mobile: String? = null,
    val nickname: String? = null,
    var systemType: String? = null,
    var language: String? = null,
    var type: Int? = null,
    var account: String? = null
)
