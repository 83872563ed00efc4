/*
 * Success flag plus a required, non-null LastEvenDataBean list; code and messages are optional.
 */
package com.solderia.rebox.bean.viewmodel

import com.solderia.rebox.bean.LastEvenDataBean

data class UserLastEventData(
    var isSuccess: Boolean,
    var deviceDataBeanList: MutableList<LastEvenDataBean>,
    var code:Int? = null,
    var msg:String? = null,
    var msgDes:String? = null
)
