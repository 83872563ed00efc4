package com.solderia.rebox.bean.eventrecord

/**
 * Every property is a var with a default, so an instance can be built empty; only eventId,
 * imageList, testMemberId and userId default to null.
 */
data class EventRecordAddReq(
    var eventId: Long? = null,  // 事件Id
    var imageList: List<String>? = null,  // 事件记录图片列表
    var memberAppetite: String = "",  // 成员食欲
    var memberCollingDeal: String = "",  // 有效消冷
    var memberStatus: Int = 0,  // 成员状态
    var memberSymptom: String = "",  // 成员症状
    var recordTime: String = "",  // 记录时间
    var remarks: String = "",  // 备注
    var temp: String? = "",  // 体温
    var testMemberId: String? = null,  // 测试成员Id
    var isMultiDevice: Boolean? = false,  // 是否多设备
    var userId: String? = null  // 用户ID
)
