/*
 * Shows health reports grouped by month, each group holding a nested list of report items that
 * open a detailed web page when tapped. Every load first reads the latest stored event id for each
 * bound device and asks the server, in parallel on the IO dispatcher, to refresh the temporary
 * report for each one. Only when every refresh succeeds does it ask the view model for report
 * data. The results arrive through `reportDataFlow`, which `initData` starts collecting before the
 * first `loadData` call. The collector then replaces the contents of `dataList` and redraws the
 * list.
 */
package com.solderia.rebox.main.report.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.solderia.rebox.adapter.CommonAdapter
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.bean.report.RefreshTotalReportRequest
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.ActivityReportBinding
import com.solderia.rebox.databinding.ItemDataReportBinding
import com.solderia.rebox.databinding.ItemDataReportListBinding
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.extensions.show
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.login.activity.WebShowActivity
import com.solderia.rebox.main.report.bean.ReportDataResponse
import com.solderia.rebox.main.report.viewmodel.ReportViewModel
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.ControlCenterClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.util.Date

class ReportActivity : BaseVmActivity<ActivityReportBinding, ReportViewModel>(ActivityReportBinding::inflate,ReportViewModel::class.java), View.OnClickListener {

    private val tag: String = ReportActivity::class.java.simpleName

    /**
     * The outer adapter is built with this same list instance, so updates must go through clear
     * and addAll on it rather than assigning a new list.
     */
    private  var dataList = mutableListOf<ReportDataResponse>()

    private val reportDataAdapter = object : CommonAdapter<ReportDataResponse, ItemDataReportBinding>(dataList) {

        override fun createBinding(parent: ViewGroup, viewType: Int): ItemDataReportBinding {
            return ItemDataReportBinding.inflate(layoutInflater, parent, false)
        }

        // Each bind creates a fresh layout manager and inner adapter for the nested list of that
        // month.
        override fun bind(v: ItemDataReportBinding, t: ReportDataResponse, position: Int) {
            val data  = dataList[position]
            v.tvYear.text =  "${data.year}年"
            v.tvMonth.text =  "${data.month}月"
            // Scrolling is turned off in both directions so the nested list does not scroll on its
            // own inside the outer list.
            v.rvDataReportList.layoutManager = object : LinearLayoutManager(this@ReportActivity) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = false
            }
            val list = mutableListOf<ReportDataResponse.ReportDataItemResponse>()
            v.rvDataReportList.adapter = object : CommonAdapter<ReportDataResponse.ReportDataItemResponse, ItemDataReportListBinding>(list) {

                override fun createBinding(parent: ViewGroup, viewType: Int): ItemDataReportListBinding {
                    return ItemDataReportListBinding.inflate(layoutInflater, parent, false)
                }
                override fun bind(v: ItemDataReportListBinding, t: ReportDataResponse.ReportDataItemResponse, position: Int) {
                    v.tvMemberName.text = t.memberName
                    // Type 1 is an ongoing report and type 2 a finished one; any other value shows
                    // the data-error text.
                    when(t.reportType){
                        1->{
                            v.tvDate.text = DateUtil.convertDateToMonthAndDay(t.startTime) + " ~ 进行中"
                        }
                        2->{
                            // Both dates are compared as formatted day strings. If endTime cannot
                            // be parsed it falls back to now, so the item reads "至今" instead of
                            // showing an end date.
                            val now = DateUtil.formatDateyyMMdd(Date())
                            val end = DateUtil.formatStringToDate(t.endTime)?: Date()
                            val endTime = DateUtil.formatDateyyMMdd(end)
                            if (now == endTime){
                                v.tvDate.text = DateUtil.convertDateToMonthAndDay(t.startTime) + " ~ 至今"
                            }else{
                                v.tvDate.text = DateUtil.convertDateToMonthAndDay(t.startTime) + " ~ " + DateUtil.convertDateToMonthAndDay(t.endTime)
                            }
                        }
                        else->{
                            v.tvDate.text = "数据异常"
                        }
                    }
                    v.tvMaxTemperature.text = "${t.maxTemp}℃"
                    // Two lines down, a null or non-numeric feverTotalTime is shown as 0 seconds.
                    v.tvHeatPeakNum.text = "${t.heatPeakNum}个"
                    // feverTotalTime: 秒 → 格式化时分
                    v.tvHeatDuration.text = DateUtil.convertSecondsToHoursAndMinutes(t.feverTotalTime?.toIntOrNull() ?: 0)
                    v.root.setOnClickListener {
                        //埋点报告詳情
                        BuriedPointManager.record(BuriedPointType.OPEN_DETAIL_REPORT_RECORD)
                        gotoWebView(t.id)
                    }
                }

            }
            list.clear()
            // toMutableList makes a copy, so reversing it leaves the month's own dataList
            // untouched; items are shown in reverse of the server order.
            list.addAll(data.dataList.toMutableList().apply { reverse() })
            v.rvDataReportList.adapter?.notifyDataSetChanged()
        }

    }


    override fun initView() {
        super.initView()
        // The empty layout is registered as clickable so the user can tap it to retry a load.
        setViewsClickListener(this@ReportActivity, binding.layoutEmpty, binding.ivBack, binding.ivToYearReport)
        binding.rvDataList.apply {
            layoutManager = LinearLayoutManager(this@ReportActivity)
            adapter = reportDataAdapter
        }
        binding.swipe.setOnRefreshListener {
            loadData()
        }
        // The spinner is started here because initData immediately begins a load; the collector or
        // a failure path in loadData stops it.
        binding.swipe.isRefreshing = true
        val jumpFormType = intent.getStringExtra("jump-form-type") ?: ""
        // The back button is made visible only when the activity is started with this exact
        // "jump-form-type" extra; otherwise it keeps its layout visibility.
        if (jumpFormType == "TestMemberManagerActivity") {
            binding.ivBack.visibility = View.VISIBLE
        }

    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch{
            viewModel.reportDataFlow.collect { pair ->
                val (code, dataList) = pair
                // The spinner is stopped for every emission, whatever its code.
                LogUtils.i(tag,"observeData dataList size ${pair.toJson()}")
                binding.swipe.isRefreshing = false
                // On code -2 the current list and views stay as they were.
                if (code == -2){
                    //接口调用失败
                }else{
                    // An empty result hides the list and shows the empty layout, whose click
                    // handler calls loadData again.
                    if (dataList.isEmpty()){
                        //显示空布局
                        binding.rvDataList.hide()
                        binding.layoutEmpty.show()
                        binding.tvEmptyData.show()
                    }else{
                        //显示列表数据
                        binding.layoutEmpty.hide()
                        binding.tvEmptyData.hide()
                        binding.rvDataList.show()
                        this@ReportActivity.dataList.clear()
                        this@ReportActivity.dataList.addAll(dataList)
                        reportDataAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        loadData()
    }

    /**
     * 在每次进入页面或下拉刷新时：
     * 1. 从每台设备（device_mac）中获取最新 event_id
     * 2. 使用这些 event_id 并发调用刷新报告接口
     * 3. 全部调用成功后调用 requestReportData 请求数据
     */
    private fun loadData() {
        lifecycleScope.launch {
            try {
                // 步骤1：从每台设备中获取最新 event_id
                val latestEvents = mutableListOf<EventId>()
                // Devices with no stored event id are skipped. If none has one, the request list
                // is empty, no refresh call is made and report data is requested straight away.
                for (device in ControlCenterClient.bindingDeviceList) {
                    val latest = App.dbDao.eventIdRepo.getLatestByMac(device.deviceMac)
                    latest?.let { eventId ->
                        latestEvents.add(eventId)
                    }
                }
                // 打印获取event_id列表的JSON
                AppLog.i(tag, "eventId list json = ${latestEvents.toJson()}")
                // 步骤2: 并发调接口
                val responses = latestEvents.map { eventId ->
                    async(Dispatchers.IO) {
                        // Each call catches its own exception and returns null, so awaitAll does
                        // not fail on it and the failure is counted in the check below.
                        try {
                            App.apiService.refreshTemporaryReport(
                                RequestInfoBuilder.buildRequestBody(
                                    RefreshTotalReportRequest(
                                        eventId = eventId.eventId.toString(),
                                        nowTime = DateUtil.convertLongToYMDHMS(System.currentTimeMillis())
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            AppLog.e(tag, "refreshTemporaryReport failed, eventId=${eventId.eventId}: ${e.message}")
                            null
                        }
                    }
                }.awaitAll()

                // A null result or any result that is not successful stops the spinner and skips
                // requestReportData. For example, with three devices and one failure, the list is
                // not reloaded.
                val hasError = responses.any { it?.isSuccess() != true }
                if (hasError) {
                    binding.swipe.isRefreshing = false
                } else {
                    // 步骤3: 所有调用都成功 → 请求报告数据
                    viewModel.requestReportData()
                }
            } catch (e: Exception) {
                // Any other failure in the steps above, such as the database read, ends the same
                // way: the spinner stops and the list is left as it was.
                AppLog.e(tag, "loadData exception: ${e.message}")
                binding.swipe.isRefreshing = false
            }
        }
    }

    override fun onClick(v: View?) {
        // The ids are matched against the bound views, so only the three views registered in
        // initView have any effect here.
        when (v?.id) {
            binding.layoutEmpty.id -> {
                loadData()
            }
            binding.ivBack.id -> {
                onBackPressedDispatcher.onBackPressed()
            }
            binding.ivToYearReport.id -> {
                //跳转年度报告
                startActivity(Intent(this@ReportActivity, ReportByYearActivity::class.java))
                // Passing 0 for both animations opens the yearly report without a transition.
                overridePendingTransition(0,0)
            }
        }
    }

    /**
     * Builds the share-page URL with the report id as its only parameter and opens it in
     * WebShowActivity under a fixed title.
     */
    fun gotoWebView(id:String){
        //根据id跳转到详细报告页面  /share-page/DataReportV3
        val params = mutableMapOf<String, String>().apply {
            put("id", id)
        }
        val url = viewModel.createH5Url("/share-page/DataReportV3",params)
        val intent = Intent(this@ReportActivity, WebShowActivity::class.java)
        arrayOf(
            "WEB_SHOW_URL" to url,
            "TAG_TITLE_NAME" to "详细报告"
        ).forEach { (key, value) -> intent.putExtraSmart(key, value) }
        startActivity(intent)
        overridePendingTransition(0,0)
    }

    override fun onResume() {
        super.onResume()
        // Page time is tracked across lifecycle calls: it starts on each resume, pauses on each
        // pause, and is totalled on destroy.
        BuriedPointManager.markPageStart(BuriedPointType.OPEN_REPORT_RECORD_TIME)
    }

    override fun onPause() {
        super.onPause()
        // 记录到暂停/被打断的时刻（例如跳转到其他页面或锁屏）
        BuriedPointManager.markPagePause(BuriedPointType.OPEN_REPORT_RECORD_TIME)
    }

    override fun onDestroy() {
        // 生命周期结束时结算最终时长
        BuriedPointManager.markPageEnd(BuriedPointType.OPEN_REPORT_RECORD_TIME)
        // The end mark is recorded before super.onDestroy, while the activity is still in a valid
        // state.
        super.onDestroy()
    }

}
