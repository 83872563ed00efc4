/*
 * Mutable feedback request whose string fields default to empty, while imageList alone defaults to
 * null.
 */
package com.solderia.rebox.bean.viewmodel

data class FeedbackRequestBean(
    //图片
    var imageList: List<String>? = null,
    //手机号
    var phone: String = "",
    // 描述
    var remarks: String = "",
    // 类型
    var type: String = ""
)
