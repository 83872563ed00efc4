/*
 * Holds an event record's device, user, timing and status fields; as a data class, its equality
 * and copy cover all seventeen properties.
 */
package com.solderia.rebox.bean

/**
 * All properties have defaults, so an empty instance can be built; testMemberId is the only
 * nullable number.
 */
data class EventAddResp(
    var collectDeviceName: String? = null,
    var collectOsVersion: String? = null,
    var createTime: String? = null,
    var createUserId: String? = null,
    var deviceId: Long = 0,
    var deviceMac: String? = null,
    var endTime: String? = null,
    var eventType: Int = 0,
    var id: Long = 0,
    var startTime: String? = null,
    var status: Int = 0,
    var updateTime: String? = null,
    var updateUserId: String? = null,
    var userId: String? = null,
    var userType: Int = 0,
    var vaild: String? = null,
    var testMemberId: Long? = null
)
