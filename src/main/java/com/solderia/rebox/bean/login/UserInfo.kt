package com.solderia.rebox.bean.login

/**
 * Every field has a default, so a missing key leaves an empty string, 0L for userId, or -1 for
 * systemId, sex, type and refreshTime as the unset marker. Numeric-looking values such as height,
 * weight, createTime and expireTime stay strings, so callers parse them before doing arithmetic.
 */
data class UserInfo(
     var userId: Long = 0L,
     var systemId: Long = -1L,
     var name: String = "",
     var nickname: String = "",
     var sex: Int = -1,
     var birth: String = "",
     var height: String = "",
     var weight: String = "",
     var mobile:String = "",            // string    手机号码

     var photo:String = "",             // string    头像地址（可选）
     var email:String = "",             // string    注册邮箱（可选）

     var city: String = "",
     var country: String = "",
     var province: String = "",

     var appleId:String = "",           // string    苹果 ID（可选）
     var wxAccount:String  = "",        // string    wx号（可选）
     var account:String = "",           // string    用户账户
     var type: Int = -1,                // int    注册类型
     var accessToken:String = "",       // String    服务器会话key
     var refreshToken: String = "",
     var createTime:String = "",        // String    创建时间
     var refreshTime:Long = -1,         // Long    服务器时间
     var expireTime:String = "",        // String    有效时间 天
     var expireTimeStr:String = "",     // String    有效时间 字符串
)
