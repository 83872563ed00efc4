/*
 * Nullable fields that default to null; sex is an Int and id a String.
 */
package com.solderia.rebox.bean.testuser

data class TestMemberUpDateReq(
    var birth: String? = null,
    var id: String? = null,
    var name: String? = null,
    var photo: String? = null,
    var sex: Int? = null
)
