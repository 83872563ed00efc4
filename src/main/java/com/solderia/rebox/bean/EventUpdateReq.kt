/*
 * Carries an event id with a new end time and status; the nullable status defaults to 0, not null.
 */
package com.solderia.rebox.bean

data class EventUpdateReq(
    var endTime: String? = null,
    var id: Long = 0,
    var status: Int? = 0
)
