/*
 * Holds one event record in read-only fields, each defaulting to zero or an empty string, so any
 * field can be left out when it is built.
 */
package com.solderia.rebox.bean

/**
 * As a data class, its equals, hashCode and toString use all nineteen constructor fields, and copy
 * is how to change one of them.
 */
data class LastEvenDataBean(
    val id: Long = 0,
    val deviceId: Long = 0,
    val deviceMac: String = "",
    val userId: Long = 0,
    val userType: Int = 0,
    val testMemberId: Long = 0,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val appTime: String = "",
    val createUserId: String = "",
    val updateTime: Long = 0,
    val updateUserId: String = "",
    val eventType: Int = 0,
    val status: Int = 0,
    val remarks: String = "",
    val collectDeviceName: String = "",
    val collectOsVersion: String = "",
    val vaild: Int = 0,
    val createTime: Long = 0
)
