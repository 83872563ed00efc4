/*
 * Success flag plus optional photo string, code and message texts.
 */
package com.solderia.rebox.bean.viewmodel

data class UploadImgResponseData(
    var isSuccess: Boolean,
    var photo: String? = null,
    var code:Int? = null,
    var msg:String? = null,
    var msgDes:String? = null
)
