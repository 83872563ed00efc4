package com.solderia.rebox.bean.login

/**
 * 重置密码请求；账号和密码由调用方加密后传入。
 */
data class ResetPasswordReq(
    val accountNo: String? = null,
    val confirmPassword: String? = null,
    val smsVerifyCode: String? = null,
    val language: String? = null,
    val password: String? = null,
    val systemType: String? = null,
    val type: Int? = null
)
