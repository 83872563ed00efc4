/*
 * Carries a success flag, one optional TestUserBean in testMemberList, code and messages.
 */
package com.solderia.rebox.bean.viewmodel

import com.solderia.rebox.main.mine.bean.TestUserBean

data class ResponseTestMemberDataModel(
    var isSuccess: Boolean,
    var testMemberList:TestUserBean? = null,
    var code:Int? = null,
    var msg:String? = null,
    var msgDes:String? = null
)
