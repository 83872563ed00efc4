/*
 * Success flag plus optional code, photo, filePath and messages, each defaulting to null.
 */
package com.solderia.rebox.bean.viewmodel

data class UserPhotoResponseModel(
    var isSuccess: Boolean,
    var code:Int? = null,
    var photo:String? = null,
    var filePath:String? = null,
    var msg:String? = null,
    var msgDes:String? = null
)
