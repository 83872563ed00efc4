/*
 * Holds one device event record as a mutable data class. Every field is nullable and defaults to
 * null, so an instance can be built with no arguments and filled in later.
 */
package com.solderia.rebox.bean.viewmodel

/**
 * appTime is a String while createTime, startTime and updateTime are Long. equals and hashCode
 * compare all eighteen fields, so two empty instances are equal.
 */
data class DeviceFindEventResponseBean(
    var appTime: String? = null,
    var collectDeviceName: String? = null,
    var collectOsVersion: String? = null,
    var createTime: Long? = null,
    var createUserId: String? = null,
    var deviceId: Long? = null,
    var deviceMac: String? = null,
    var eventType: Int? = null,
    var id: Long? = null,
    var remarks: String? = null,
    var startTime: Long? = null,
    var status: Int? = null,
    var testMemberId: Long? = null,
    var updateTime: Long? = null,
    var updateUserId: String? = null,
    var userId: String? = null,
    var userType: Int? = null,
    var vaild: Int? = null
)
