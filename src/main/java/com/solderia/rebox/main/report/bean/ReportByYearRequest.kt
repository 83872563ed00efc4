package com.solderia.rebox.main.report.bean

/**
 * 按年获取报告
 */
data class ReportByYearRequest(
    var id: Long = 0,
    var userId: String = "",
    var userType: Int = 0,
    var seq: String = "",
    var language: String = "",
    var systemType: String = "",
    var timestamp: Long = 0,
    var data: String = ""
)
