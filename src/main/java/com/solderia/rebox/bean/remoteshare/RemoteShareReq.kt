/*
 * Names a device and event; deviceId and eventId default to zero, not null.
 */
package com.solderia.rebox.bean.remoteshare

data class RemoteShareReq(
    var deviceMac: String? = null,
    var deviceId: Long = 0,
    var eventId :Long = 0L,
    var testMemberId :Long? = null,
    )
