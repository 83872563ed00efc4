/*
 * Shows the report list screen and keeps it fresh. On creation, on every resume, on a swipe and on
 * a tap of the empty layout, loadData looks up the latest stored event of each bound device and
 * asks the server, in parallel, to refresh its temporary report. Only when every refresh succeeds
 * does it ask the view model to reload report data. The view model's reportDataFlow is collected
 * while the view is at least CREATED and either fills the list behind the adapter or shows the
 * empty layout. gotoWebView opens the detailed report for one id in a web page.
 */
package com.solderia.rebox.main.report

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmFragment
import com.solderia.rebox.bean.report.RefreshTotalReportRequest
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.FragmentReportBinding
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.extensions.show
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.login.activity.WebShowActivity
import com.solderia.rebox.main.report.activity.ReportByYearActivity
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

class ReportFragment : BaseVmFragment<FragmentReportBinding, ReportViewModel>(FragmentReportBinding::inflate, ReportViewModel::class.java),
    View.OnClickListener {

    private val tag = "ReportFragment"

    /**
     * This is the same list instance the adapter was built with, so it must be changed in place
     * with clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    var dataList = mutableListOf<ReportDataResponse>()

    private val reportDataAdapter = ReportDataAdapter(this@ReportFragment, dataList)

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.layoutEmpty.id -> {
                loadData()
            }

            binding.ivBack.id -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            binding.ivToYearReport.id -> {
                requireActivity().apply {
                    startActivity(Intent(this, ReportByYearActivity::class.java))
                    overridePendingTransition(0, 0)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(this, binding.layoutEmpty, binding.ivBack, binding.ivToYearReport)
        binding.rvDataList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDataList.adapter = reportDataAdapter

        binding.swipe.setOnRefreshListener {
            loadData()
        }
        // The spinner stays on from creation until the collector receives a result or loadData
        // gives up after a failure.
        binding.swipe.isRefreshing = true

        // A missing extra becomes an empty string, so the back icon only shows when the caller
        // passed that exact value.
        val valueFrom = activity?.intent?.getStringExtra("jump-form-type") ?: ""
        if (valueFrom == "TestMemberManagerActivity") {
            binding.ivBack.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs again each time the screen returns to the foreground, so reports are brought up to
        // date without a manual swipe.
        loadData()

        BuriedPointManager.markPageStart(BuriedPointType.OPEN_REPORT_RECORD_TIME)
    }

    override fun onPause() {
        super.onPause()

        BuriedPointManager.markPageEnd(BuriedPointType.OPEN_REPORT_RECORD_TIME)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Collection stops when the lifecycle falls below CREATED and restarts from scratch
            // when it reaches CREATED again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.reportDataFlow.collect { (code, data) ->
                    binding.swipe.isRefreshing = false

                    // For code -2 only the spinner is stopped, and the list and empty views keep
                    // whatever they showed before.
                    if (code == -2) {
                        return@collect
                    }
                    // The old items stay in dataList here and are just hidden behind the empty
                    // layout.
                    if (data.isEmpty()) {
                        binding.rvDataList.hide()
                        binding.layoutEmpty.show()
                        binding.tvEmptyData.show()
                    } else {
                        binding.layoutEmpty.hide()
                        binding.tvEmptyData.hide()

                        binding.rvDataList.show()
                        dataList.clear()
                        dataList.addAll(data)
                        reportDataAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        loadData()
    }

    private fun loadData() {
        lifecycleScope.launch {
            try {
                // mapNotNull drops devices with no stored event. With no events at all, awaitAll
                // returns an empty list and any() is false, so requestReportData still runs.
                val eventIdList = ControlCenterClient.bindingDeviceList.mapNotNull { device ->
                    App.dbDao.eventIdRepo.getLatestByMac(device.deviceMac)
                }
                AppLog.i(tag, "eventId list json = ${eventIdList.toJson()}")
                val deferredList = eventIdList.map {
                    // 使用 async 启动异步任务
                    async(Dispatchers.IO) {
                        requestResult(it, this@ReportFragment) ?: return@async null
                    }
                }

                // 并行等待所有任务完成
                val results = deferredList.awaitAll()

                // With three devices where one refresh throws, results holds one null. The reload
                // is skipped and the previous list stays on screen.
                if (results.any { it == null || !it.isSuccess() }) {
                    binding.swipe.isRefreshing = false
                } else {
                    viewModel.requestReportData()
                }

            } catch (e: Exception) {
                AppLog.e(tag, "loadData exception: ${e.message}")
                binding.swipe.isRefreshing = false
            }
        }
    }

    fun gotoWebView(id: String) {
        val param = mutableMapOf("id" to id)
        // The report id reaches the page through the parameter map handed to createH5Url.
        val url = viewModel.createH5Url("/share-page/DataReportV3", param)
        requireActivity().apply {
            startActivity(Intent(this, WebShowActivity::class.java).apply {
                putExtraSmart("WEB_SHOW_URL", url)
                putExtraSmart("TAG_TITLE_NAME", "详细报告")
            })
            overridePendingTransition(0, 0)
        }
    }
}

/** Brings the temporary report of the device's latest event up to now; null when the request fails. */
private suspend fun requestResult(eventId: EventId, fragment: ReportFragment): ResponseWrapper<String>? = try {
    // The event id is sent as a string and the current time, formatted by DateUtil, is the refresh
    // point. Errors are caught here, so one failing device yields null instead of making awaitAll
    // throw for the whole batch.
    App.apiService.refreshTemporaryReport(
        RequestInfoBuilder.buildRequestBody(
            RefreshTotalReportRequest(eventId.eventId.toString(), DateUtil.convertLongToYMDHMS(System.currentTimeMillis()))
        )
    )
} catch (e: Exception) {
    AppLog.e(fragment.javaClass.simpleName, "refreshTemporaryReport failed, eventId=${eventId.eventId}: ${e.message}")
    null
}
