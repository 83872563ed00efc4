/*
 * Shows a pull-to-refresh list of members with up to three report years each, and opens that
 * member's yearly report web page when a row is tapped. initView sets up click handling, the
 * adapter and refresh; initData, each refresh and each tap on the empty view call loadData.
 * loadData asks the view model for data and, on the UI thread, either refills the shared dataList
 * and shows the list, or hides the list and shows the empty view. loadData uses loadingDialog,
 * which initView creates, so loadData must not run before initView.
 */
package com.solderia.rebox.main.report.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.solderia.rebox.adapter.CommonAdapter
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.ActivityReportByYearBinding
import com.solderia.rebox.databinding.ItemReportDataYearBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.extensions.setOnSingleClickListener
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.show
import com.solderia.rebox.login.activity.WebShowActivity
import com.solderia.rebox.main.report.bean.ReportByYearResponse
import com.solderia.rebox.main.report.viewmodel.ReportViewModel
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.widget.WaitDialog

class ReportByYearActivity :
    BaseVmActivity<ActivityReportByYearBinding, ReportViewModel>(
        ActivityReportByYearBinding::inflate,
        ReportViewModel::class.java
    ), View.OnClickListener {

    private val tag = ReportByYearActivity::class.java.simpleName
    /**
     * The adapter is built around this same list object, so loadData clears and refills it in
     * place rather than replacing it. It is declared above the adapter so it is already set when
     * the adapter's initializer reads it.
     */
    private var dataList = mutableListOf<ReportByYearResponse>()
    private lateinit var loadingDialog: WaitDialog

    private val reportByYearAdapter =
        object : CommonAdapter<ReportByYearResponse, ItemReportDataYearBinding>(dataList) {
            override fun createBinding(
                parent: ViewGroup,
                viewType: Int
            ): ItemReportDataYearBinding {
                return ItemReportDataYearBinding.inflate(layoutInflater, parent, false)
            }

            override fun bind(
                v: ItemReportDataYearBinding,
                t: ReportByYearResponse,
                position: Int
            ) {
                // Rows are reused, so all three year fields are blanked first. Otherwise a row
                // with fewer years would keep text from an earlier row.
                v.tvYear.text = ""
                v.tvYear1.text = ""
                v.tvYear2.text = ""

                v.tvMemberName.text = t.memberName
                // This sorts the response's own list as strings, newest first, so the click
                // handler's join uses the same order. Example: ["2021","2023","2022"] becomes
                // ["2023","2022","2021"], giving tvYear2=2023, tvYear1=2022 and tvYear=2021.
                t.yearList.sortDescending()
                val yearSize = t.yearList.size
                // Sizes other than 1 to 3, including an empty list, match no branch and leave all
                // three year fields blank.
                when (yearSize) {
                    2 -> {
                        v.tvYear2.text = t.yearList[0]
                        v.tvYear1.text = t.yearList[1]
                    }

                    3 -> {
                        v.tvYear2.text = t.yearList[0]
                        v.tvYear1.text = t.yearList[1]
                        v.tvYear.text = t.yearList[2]
                    }

                    1 -> {
                        v.tvYear2.text = t.yearList[0]
                    }
                }

                // Records an event, then passes the member id and the sorted years to gotoWebView.
                // From the example above, the years arrive as "2023,2022,2021".
                v.root.setOnSingleClickListener {
                    BuriedPointManager.record(BuriedPointType.OPEN_YEAR_REPORT_RECORD)
                    val yearString = t.yearList.joinToString(",")
                    this@ReportByYearActivity.gotoWebView(t.memberId, yearString)
                    LogUtils.i("""memberId=${t.memberId}, yearString=$yearString""")
                }
            }
        }


    override fun onClick(v: View?) {
        when (v?.id) {
            // The empty view is only shown after a failed load, so tapping it retries.
            binding.emptyView.id -> {
                loadData()
            }

            binding.ivBack.id -> {
                closeNow()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Created before any call to loadData, which shows and dismisses it.
        loadingDialog = WaitDialog(this)
        setViewsClickListener(
            this,
            binding.emptyView,
            binding.ivBack
        )

        binding.rvDataList.apply {
            layoutManager = LinearLayoutManager(this@ReportByYearActivity)
            adapter = reportByYearAdapter
        }

        // ------------------------- 处理 SmartRefreshLayout -------------------------

        // 1. 关闭上拉加载更多，只保留下拉刷新
        binding.smartLayout.setEnableLoadMore(false)

        // 2. 只保留刷新回调
        binding.smartLayout.setOnRefreshListener {
            loadData()
        }
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    private fun loadData() {
        loadingDialog.show()
        viewModel.requestReportDataByYear(
            "",
            {
                loadingDialog.dismissDialog()
                // Clearing and refilling happen on the UI thread, right before the adapter is
                // notified, so the list is complete when the adapter sees it.
                runOnUiThread {
                    dataList.clear()
                    dataList.addAll(it.data)
                    reportByYearAdapter.notifyDataSetChanged()
                    // Ends the pull-to-refresh indicator whether the load came from a pull, the
                    // first load or a retry.
                    binding.smartLayout.finishRefresh()
                    binding.emptyView.hide()
                    binding.smartLayout.show()
                }
            },
            {
                // On failure, dataList keeps its previous contents, but the list is hidden and the
                // retry view is shown.
                runOnUiThread {
                    loadingDialog.dismissDialog()
                    binding.smartLayout.finishRefresh()
                    binding.smartLayout.hide()
                    binding.emptyView.show()
                }
            }
        )
    }

    private fun gotoWebView(
        memberId: String,
        years: String
    ) {
        val params: MutableMap<String, String> = mutableMapOf(
            "memberId" to memberId,
            "years" to years
        )
        // The member id and the comma-joined years become the parameters of the report page
        // address built by the view model.
        val yearlyReportUrl = viewModel.createH5Url(
            "/share-page/YearlyReport", params
        )
        // Extras with mixed value types, a String address and a Boolean flag, are each added by
        // putExtraSmart in the loop below.
        val bundle = arrayOf(
            "WEB_SHOW_URL" to yearlyReportUrl,
            "TAG_HIDE_TITLE_BAR" to true
        )
        val intent = Intent(this, WebShowActivity::class.java)
        for ((key, value) in bundle) {
            intent.putExtraSmart(key, value)
        }
        startActivity(intent)
        // Passing zero for both animations opens the web page without a transition animation.
        overridePendingTransition(0, 0)
    }
}
