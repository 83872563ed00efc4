/*
 * Groups report items under a year and month, with each nested item holding its own timing,
 * temperature and member fields. Every property has a default and is mutable, so both classes can
 * be built with no arguments and filled in later.
 */
package com.solderia.rebox.main.report.bean

/**
 * dataList starts as a new empty list for each instance, so a default-built response has no items
 * rather than null.
 */
data class ReportDataResponse(
    var year: Int = 0,
    var month: Int = 0,
    var yearMonth: String = "",
    var dataList: MutableList<ReportDataItemResponse> = mutableListOf(),

    ) {
    /**
     * Text fields default to null while counts default to 0 and vaild to false; deviceMacs stays
     * null, not empty, until set.
     */
    data class ReportDataItemResponse(
        var id: String = "",
        var reportType: Int? = null,
        var createTime: String? = null,
        var createUserId: String? = null,
        var endTime: String? = null,
        var feverTotalTime: String? = null,
        var heatPeakNum: Int = 0,
        var highFeverTotalTime: String? = null,
        var lowFeverTotalTime: String? = null,
        var maxHeatPeak: String? = null,
        var maxHeatPeakTime: String? = null,
        var maxTemp: String? = null,
        var maxTempTime: String? = null,
        var memberName: String? = null,
        var middleFeverTotalTime: String? = null,
        var month: Int = 0,
        var normalTotalTime: String? = null,
        var startTime: String? = null,
        var startTimestamp: String? = null,
        var tempTotalNum: Int = 0,
        var tempTotalTime: String? = null,
        var testMemberId: String? = null,
        var ultraHighFeverTotalTime: String? = null,
        var updateTime: String? = null,
        var updateUserId: String? = null,
        var vaild: Boolean = false,
        var year: Int = 0,
        var yearMonth: String? = null,
        var deviceMacs: MutableList<String>? = null ,
    )
}
