/*
 * Binds a list of month groups; each row shows its year and month and holds a nested list of that
 * month's reports. The nested list is built again on each bind from the group's list in reverse
 * order. Nested rows show member, date span, peak temperature, peak count and fever time. A tap
 * records an event and passes the report id to the fragment's gotoWebView.
 */
package com.solderia.rebox.main.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderia.rebox.adapter.CommonAdapter
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.ItemDataReportBinding
import com.solderia.rebox.databinding.ItemDataReportListBinding
import com.solderia.rebox.main.report.bean.ReportDataResponse
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.DateUtil
import java.util.Date

/**
 * The report list of the Report tab: one row per month, each with that month's reports newest
 * first; tapping a report opens its detail page through the fragment.
 */
class ReportDataAdapter(private val fragment: ReportFragment, dataList: List<ReportDataResponse>) :
    CommonAdapter<ReportDataResponse, ItemDataReportBinding>(dataList) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemDataReportBinding =
        ItemDataReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(v: ItemDataReportBinding, t: ReportDataResponse, position: Int) {
        v.tvYear.text = "${t.year}年"
        v.tvMonth.text = "${t.month}月"
        // The nested list can't scroll by itself, so scrolling is left to the outer list.
        v.rvDataReportList.layoutManager = object : LinearLayoutManager(v.root.context) {
            override fun canScrollVertically(): Boolean = false
        }
        // A new adapter on every bind, over the group's items in the reverse of the order the
        // response gives.
        v.rvDataReportList.adapter = ItemAdapter(t.dataList.reversed())
    }

    /**
     * Inner so each row's tap can reach the outer fragment.
     */
    private inner class ItemAdapter(items: List<ReportDataResponse.ReportDataItemResponse>) :
        CommonAdapter<ReportDataResponse.ReportDataItemResponse, ItemDataReportListBinding>(items) {

        override fun createBinding(parent: ViewGroup, viewType: Int): ItemDataReportListBinding =
            ItemDataReportListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        override fun bind(v: ItemDataReportListBinding, t: ReportDataResponse.ReportDataItemResponse, position: Int) {
            v.tvMemberName.text = t.memberName
            // Type 1 stays open-ended. Type 2 shows 至今 when its end falls on today's date, and
            // also when endTime can't be parsed, since the fallback is now. Any other type shows
            // 数据异常.
            v.tvDate.text = when (t.reportType) {
                1 -> DateUtil.convertDateToMonthAndDay(t.startTime) + " ~ 进行中"
                2 -> DateUtil.convertDateToMonthAndDay(t.startTime) + " ~ " +
                    if (DateUtil.formatDateyyMMdd(Date()) == DateUtil.formatDateyyMMdd(DateUtil.formatStringToDate(t.endTime) ?: Date())) "至今"
                    else DateUtil.convertDateToMonthAndDay(t.endTime)
                else -> "数据异常"
            }
            v.tvMaxTemperature.text = "${t.maxTemp}℃"
            v.tvHeatPeakNum.text = "${t.heatPeakNum}个"
            // A missing or non-numeric time counts as 0 seconds; "5400" is passed on as 5400.
            v.tvHeatDuration.text = DateUtil.convertSecondsToHoursAndMinutes(t.feverTotalTime?.toIntOrNull() ?: 0)
            v.root.setOnClickListener {
                BuriedPointManager.record(BuriedPointType.OPEN_DETAIL_REPORT_RECORD)
                fragment.gotoWebView(t.id)
            }
        }
    }
}
