package com.solderia.rebox.bean.wx

/**
 * 微信 /sns/oauth2/access_token 的返回：换取用户信息所需的 access_token 与 openid。
 */
data class WxAccessToken(
    val access_token: String? = null,
    val openid: String? = null
)
