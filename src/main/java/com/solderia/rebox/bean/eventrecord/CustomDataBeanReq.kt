/*
 * Data class pairing a data string with language, seq, systemType, timestamp and user fields, all
 * null by default.
 */
package com.solderia.rebox.bean.eventrecord

data class CustomDataBeanReq(
    var data: String?=null,
    var language: String?=null,
    var seq: String?=null,
    var systemType: String?=null,
    var timestamp: Long?=null,
    var userId: String?=null,
    var userType: Int?=null)
