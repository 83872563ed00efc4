/*
 * Pairs a required success flag and test-user list with an optional code and messages, null by
 * default.
 */
package com.solderia.rebox.bean.viewmodel

import com.solderia.rebox.main.mine.bean.TestUserBean

data class ResponseDataModel(
    var isSuccess:Boolean,
    var testMemberList:List<TestUserBean>,
    var code: Int? = null,
    var msg: String? = null,
    var msgDes: String? = null
)
