/*
 * Holds an event id and a time string, both defaulting to empty.
 */
package com.solderia.rebox.bean.report

data class RefreshTotalReportRequest(
    var eventId: String = "",
    var nowTime: String = ""
)
