package com.solderia.rebox.bean.eventrecord

/**
 * Every field is mutable and has a default, so an empty instance can be built and filled in later.
 * Unset temp, testMemberId, memberStatus and state stay zero rather than null.
 */
data class EventRecordEditReq(
    var eventId: Long? = null, //	事件id
    var memberAppetite: String? = null, //	胃口
    var memberCollingDeal: String? = null, //	寒热交替
    var memberSymptom: String? = null, //	症状
    var imageList: MutableList<String>? = null, //	体温单图片
    var temp: Float = 0.0F, //	体温
    var memberStatus: Int = 0,
    var recordTime: String? = null, //	测量时间
    var remarks: String? = null, //	备注
    var testMemberId: Long =0L, //	测量人
    var id: String? = null, //	记录ID
    var userId: String? = null, //	用户ID
    var state: Int = 0, //	状态
    var isMultiDevice: Boolean = false,
    var ex1: String? = null,//	预留1
    var ex2: String? = null,//	预留2
    var ex3: String? = null,//	预留3
)
