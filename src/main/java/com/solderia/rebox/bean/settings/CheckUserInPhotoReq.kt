/*
 * Carries an image name and an image URL, both nullable and null by default.
 */
package com.solderia.rebox.bean.settings

data class CheckUserInPhotoReq(
    var imageName: String? = null,
    var imgUrl: String? = null
)
