/*
 * Carries an event id plus start and end times, all optional strings.
 */
package com.solderia.rebox.bean.viewmodel

data class NetHistoryRequestBean(
    var eventId: String? = null,
    var startTime: String? = null,
    var endTime: String? = null
)
