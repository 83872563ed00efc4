/*
 * Same fields as the update request, but id holds an Int.
 */
package com.solderia.rebox.bean.testuser

data class UserDataInfo(
    var birth: String? = null,
    var id: Int? = null,
    var name: String? = null,
    var photo: String? = null,
    var sex: Int? = null
)
