/*
 * Describes a share record: RemoteShareReq's device and event fields plus status, users and string
 * timestamps, with id alone defaulting to null.
 */
package com.solderia.rebox.bean.remoteshare

data class RemoteShareResp(
    var createTime: String? = null,
    var createUserId: String? = null,
    var deviceMac: String? = null,
    var deviceId: Long = 0,
    var eventId :Long = 0L,
    var id: Long? = null,
    var shareStatus: Int = 0,
    var updateTime: String? = null,
    var updateUserId: String? = null,
    var userId: Long = 0L,
    var vaild: Int = 0
)
