/*
 * Holds an account plus language and system details, with every field defaulting to null.
 */
package com.solderia.rebox.bean.login

data class VerificationCodeReq(
    val account: String? = null,
    val buinessType: Int? = null,
    val language: String? = null,
    val systemType: String? = null
)
