/*
 * Request payload whose fields default to empty strings and -1, except the timestamp, which is
 * taken when each instance is created.
 */
package com.solderia.rebox.main.report.bean

data class ReportDataRequest(
    var userId: String="",
    var systemType: String="",
    var language: String="",
    var userType: Int = -1,
    var seq: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
