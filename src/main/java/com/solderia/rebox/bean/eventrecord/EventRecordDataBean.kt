/*
 * Holds one event record as mutable fields: ids, user and time stamps are nullable, while most
 * text and number fields default to empty or zero, and Serializable lets instances go through Java
 * serialization.
 */
package com.solderia.rebox.bean.eventrecord

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; equals and
 * hashCode cover all the fields, including the mutable imageList.
 */
data class EventRecordDataBean(
    var createTime: Long? = null,
    var createUserId: String? = null,
    var eventId: Long? = null,
    var id: String? = null,
    var images: String = "",
    var imageList: MutableList<String>? = null,
    var memberAppetite: Int = 0,
    var memberCollingDeal: String = "",
    var memberStatus: Int = 0,
    var memberSymptom: String = "",
    var recordTime: String = "",
    var remarks: String = "",
    var temp: Float = 0f,
    var testMemberId: String? = null,
    var updateTime: Long? = null,
    var updateUserId: String = "",
    var userId: String? = null,
    var userType: Int = 1,
    var ex1: String? = null,
    var ex2: String? = null,
    var ex3: String? = null,
    var vaild: Int? = null,
) : Serializable {
}
