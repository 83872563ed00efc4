package com.solderia.rebox.main.report.bean

/**
 * 按年获取报告
 */
data class ReportByYearResponse(
    val memberId: String = "",
    val memberName: String = "",
    val yearList: MutableList<String> = mutableListOf()
)
