/*
 * Builds web-page URLs and fetches temperature report data for the signed-in user, whose id is
 * read from SpMMKV.loginUserInfo. createH5Url joins a host chosen by the debug flag, a path, a
 * theme flag and query parameters. requestReportData reports its outcome by emitting a (status,
 * list) pair on reportDataFlow. requestReportDataByYear hands its result straight to the caller's
 * callbacks instead.
 */
package com.solderia.rebox.main.report.viewmodel

import android.util.Log

import com.blankj.utilcode.util.LogUtils
import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.base.BaseViewModel
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.main.report.bean.ReportByYearRequest
import com.solderia.rebox.main.report.bean.ReportByYearResponse
import com.solderia.rebox.main.report.bean.ReportDataRequest
import com.solderia.rebox.main.report.bean.ReportDataResponse
import com.solderia.rebox.network.ServerHost
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.mkkv.SpMMKV

import java.util.Locale

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ReportViewModel : BaseRequestViewModel() {
    private val tag = ReportViewModel::class.simpleName
    /**
     * replay = 0 means pairs emitted before anyone collects are lost. The 64-slot buffer with
     * DROP_OLDEST means tryEmit never suspends and never fails; when collectors fall behind, the
     * oldest pending pair is discarded instead.
     */
    private val _dataReportBeansResp =
        MutableSharedFlow<Pair<Int, List<ReportDataResponse>>>(
            replay = 0,
            extraBufferCapacity = 64,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    val reportDataFlow = _dataReportBeansResp.asSharedFlow()


    /**
     * The caller's paramMap is changed in place: the five fixed keys below are added, and any
     * values the caller had under those keys are replaced.
     */
    fun createH5Url(path: String?, paramMap:MutableMap<String,String>): String {
        val baseUrl = when (AppUtil.isApkDebugAble()){
            true->  "https://app.vendor.example"
            false->   "https://api.vendor.example"
        }

        val sb = StringBuilder()
        //先添加无路径参数路径
        sb.append(ServerHost.of(baseUrl))
        sb.append(path)
        sb.append("?")

        if (SpMMKV.onDarkMode){
            // A bare flag with no value. It is always followed by '&' because paramMap holds at
            // least five entries by the time the loop runs.
            sb.append("dark&")
        }else{
            sb.append("light&")
        }

        // A logged-in user is required here; the !! throws if loginUserInfo is null.
        paramMap.put("userId",SpMMKV.loginUserInfo!!.userId.toString())
        paramMap.put("userType","1")
        paramMap.put("systemType","REFRESH_TEMPERATURE")
        paramMap.put("language","zh")
        // The lambda is invoked immediately and yields the current epoch milliseconds as a string.
        paramMap.put("timestamp",{"${System.currentTimeMillis()}"}())


        //添加路径参数
        val keys = paramMap.keys
        var i = 0
        for (key in keys) {
            val value = paramMap[key]
            sb.append(key)
            sb.append("=")
            sb.append(value)
            // Adds '&' only between pairs. For example, with 5 keys i reaches 1 through 4, each
            // below 5, so four separators are written and none trails after the last pair.
            if (++i < paramMap.size) {
                sb.append("&")
            }
        }

        Log.d("WebActivity", sb.toString())

        return sb.toString()
    }

    fun requestReportData(){
        val userId = SpMMKV.loginUserInfo?.let { it.userId.toString() }
        // With no id, no request is sent and status -2 is emitted, so collectors can tell this
        // case from a failed call (-1).
        if(!userId.isNullOrEmpty()){
            // Unlike createH5Url, which always sends "zh", the language here comes from the
            // device's default locale.
            val local = Locale.getDefault().language
            val request = ReportDataRequest(userId = userId, systemType = "REFRESH_TEMPERATURE", language = local, userType = 2)
            retrofit(showLoading) {
                api {
                    this@ReportViewModel.apiService.getTemperatureReportList(request)
                }
                onSuccess {
                    // Status 0 means success and carries the server's list.
                    _dataReportBeansResp.tryEmit(Pair(0,it.data))
                }
                onFailed {
                    _dataReportBeansResp.tryEmit(Pair(-1, ArrayList()))
                }
            }
        }else{
            _dataReportBeansResp.tryEmit(Pair(-2, ArrayList()))
            LogUtils.i(tag,"id is null or empty")
        }
    }

    fun requestReportDataByYear(data:String, onSuccess:(responseWrapper: ResponseWrapper<List<ReportByYearResponse>>) -> Unit, onFailure: (responseMsgModel: BaseViewModel.ResponseMsgModel) -> Unit) {
        val userId = SpMMKV.loginUserInfo?.let { it.userId.toString() }
        if (!userId.isNullOrEmpty()) {
            val local = Locale.getDefault().language
            val request = ReportByYearRequest(
                userId = userId,
                userType = 2,
                seq = "",
                language = local,
                systemType = "REFRESH_TEMPERATURE",
                timestamp = System.currentTimeMillis(),
                data = data,
            )
            retrofit(showLoading) {
                api {
                    this@ReportViewModel.apiService.getReportListByYear(request)
                }
                onSuccess {
                    LogUtils.i(tag,"requestReportData onSuccess response json = ${it.toJson()}")
                    onSuccess(it)
                }
                onFailed {
                    LogUtils.i(tag,"requestReportData onFailed error info = ${it.responseWrapper?.msg}")
                    onFailure(BaseViewModel.ResponseMsgModel(false, -1, it.msg, it.message))
                }
            }
        } else {
            LogUtils.i(tag, "id is null or empty")
        }
    }
}
