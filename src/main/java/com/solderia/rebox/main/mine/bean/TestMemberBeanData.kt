/*
 * Holds one member's profile; strings default to empty and sex defaults to -1.
 */
package com.solderia.rebox.main.mine.bean

data class TestMemberBeanData(
    var id: String = "",
    var name: String = "",
    var birth: String = "",
    var sex: Int = -1,
    var photo: String = "",
    var createTime: String = "",
    var createUserId: String = "",
)
