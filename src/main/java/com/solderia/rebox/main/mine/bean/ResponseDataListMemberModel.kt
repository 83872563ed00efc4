/*
 * Carries a success flag and a mutable member list, plus a code and messages.
 */
package com.solderia.rebox.main.mine.bean

data class ResponseDataListMemberModel(
    var isSuccess: Boolean,
    var testMemberList: MutableList<TestUserBean>,
    var code: Int = -1,
    var msg: String = "",
    var msgDes: String = "",
)
