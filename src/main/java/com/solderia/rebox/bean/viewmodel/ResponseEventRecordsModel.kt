/*
 * Pairs a success flag with an optional mutable event record list, code and message texts.
 */
package com.solderia.rebox.bean.viewmodel

import com.solderia.rebox.bean.eventrecord.EventRecordDataBean

data class ResponseEventRecordsModel(
    var isSuccess: Boolean,
    var eventRecords: MutableList<EventRecordDataBean>? = null,
    var code:Int? = null,
    var msg:String? = null,
    var msgDes:String? = null
)
