/*
 * Carries optional request parameters such as account, language and a list of ids; each field
 * except timestamp may be null.
 */
package com.solderia.rebox.bean.login

/**
 * The timestamp defaults to the system clock at construction, so a copy keeps it unless
 * overridden.
 */
data class UserInfoReq(
    var userId : String? = null,        // 手动登录时用户输入的账号
    var systemType : String? = null,
    var language : String? = null,      // 多语言
    var userType : Int? = null,
    var seq : String? = null,
    var list : List<Long>? = null,

    val timestamp : Long = System.currentTimeMillis(),
)
