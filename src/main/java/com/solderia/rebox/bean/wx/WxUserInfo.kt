package com.solderia.rebox.bean.wx

/**
 * 微信 /sns/userinfo 的返回：unionid 是微信账号在本应用的唯一标识。
 */
data class WxUserInfo(
    val unionid: String? = null
)
