/*
 * Looks up a device event by MAC address and a one-second window, and asks the backend to refresh
 * a temporary report for an event id. Both calls build an encrypted body with RequestInfoBuilder,
 * call App.apiService on the IO dispatcher, and send any exception to parseHttpError.
 * parseHttpError maps the exception type to a localized message, logs it and wraps it in a
 * ResponseWrapper. findEvent returns null on timeout or failure, and refreshTemporaryReport
 * returns false.
 */
package com.solderia.rebox.work.ble

import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.bean.report.RefreshTotalReportRequest
import com.solderia.rebox.bean.viewmodel.DeviceFindEventRequestBean
import com.solderia.rebox.bean.viewmodel.DeviceFindEventResponseBean
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.log.AppLog
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException

object DeviceFindEventTools {

    private val tag = DeviceFindEventTools::class.java.simpleName

    /**
     * 按设备 MAC 和时间（秒）查询对应的事件，请求超时为 15 秒
     */
    suspend fun findEvent(
        macValue: String?,
        time: Long
    ): DeviceFindEventResponseBean? {

        val bean = DeviceFindEventRequestBean()
        bean.deviceMac = macValue

        // time is in seconds and is scaled to milliseconds, with the end one second later. For
        // example, time 5 gives a start of 5000 ms and an end of 6000 ms, both formatted by
        // DateUtil.
        bean.startDataTime = DateUtil.convertLongToYMDHMS(time * 1000)
        bean.endDataTime = DateUtil.convertLongToYMDHMS(time * 1000 + 1000)

        // This is a captured var set inside the IO block, because the timeout block's own result
        // is not returned.
        var foundEvent: DeviceFindEventResponseBean? = null

        withContext(Dispatchers.IO) {
            // On timeout the block yields null and the fallback ResponseWrapper is built but
            // discarded, so the caller only sees foundEvent still null.
            withTimeoutOrNull(15 * 1000) {

                AppLog.i(tag, "纠正用户开始")

                try {
                    val encryptBodyEntity =
                        RequestInfoBuilder.buildRequestBody(bean)

                    val network =
                        App.apiService.requestDeviceFindEvent(encryptBodyEntity)

                    // The event is assigned only when the request returns without throwing, so any
                    // exception leaves it null.
                    foundEvent = network.data

                } catch (throwable: Exception) {
                    // The returned wrapper is discarded here, and only parseHttpError's error
                    // logging takes effect.
                    parseHttpError(throwable, false)
                }

            } ?: ResponseWrapper(
                -1001,
                "解绑设备请求超时(15秒)",
                null, null,
                false
            )
        }

        return foundEvent
    }

    /**
     * The request is skipped for eventId 0, and true is returned only when the backend's response
     * reports success.
     */
    suspend fun refreshTemporaryReport(eventId: Long): Boolean {
        // 校验 eventId
        if (eventId == 0L) {
            AppLog.e(tag, "刷新失败: eventId 为 0")
            return false
        }

        // The Boolean produced by the IO block becomes the function's result.
        return withContext(Dispatchers.IO) {
            var isSuccess = false
            try {
                AppLog.i(tag, "开始请求刷新临时报告, eventId: $eventId")

                val requestBean = RefreshTotalReportRequest(eventId.toString())

                // 构建请求体
                val requestBody = RequestInfoBuilder.buildRequestBody(requestBean)

                // 发起网络请求
                val response = App.apiService.refreshTemporaryReport(requestBody)

                if (response.isSuccess()) {
                    AppLog.i(tag, "临时报告刷新成功")
                    // This is the only place that sets true, so a failed response and every caught
                    // exception both leave false.
                    isSuccess = true
                } else {
                    AppLog.e(tag, "临时报告刷新接口返回失败: ${response.msg}")
                }

            } catch (e: Exception) {
                // The mapped wrapper is ignored, and the raw exception message is logged a second
                // time below.
                parseHttpError(e, false)
                AppLog.e(tag, "刷新接口异常: ${e.message}")
            }

            return@withContext isSuccess
        }
    }

    /**
     * The message is chosen by exception class and then by HTTP status. type is carried through as
     * the wrapper's last argument, and both callers pass false.
     */
    fun <T> parseHttpError(e: Throwable, type: T): ResponseWrapper<T> {
        val errMessage: String = when (e) {
            is SocketTimeoutException -> {
                AppUtil.getString(R.string.network_request_timeout)
            }

            is ConnectException -> {
                AppUtil.getString(R.string.network_connect_exception)
            }

            is UnknownHostException -> {
                AppUtil.getString(R.string.network_unknown_host_exception)
            }

            is JsonParseException -> {
                AppUtil.getString(R.string.network_json_parse_exception)
            }

            is SSLHandshakeException -> {
                AppUtil.getString(R.string.network_ssl_handshake_exception)
            }

            is HttpException -> {
                // 404 is matched first, then the nested when separates 504 from every other
                // status. A 500, for example, falls through to network_request_failure.
                when (e.code()) {
                    404 -> {
                        AppUtil.getString(R.string.network_request_404)
                    }

                    else -> {
                        when (e.code()) {
                            504 -> {
                                AppUtil.getString(R.string.network_network_anomaly)
                            }

                            else -> {
                                AppUtil.getString(R.string.network_request_failure)
                            }
                        }
                    }
                }
            }

            else -> {
                AppUtil.getString(R.string.network_other_error)
            }
        }
        // The raw exception message is logged, not the localized text chosen above.
        AppLog.e(tag, "retrofit request error info = ${e.message}")
        // The code is always -1 and the current epoch milliseconds are attached, whichever message
        // was picked.
        return ResponseWrapper(
            -1, errMessage, null, System.currentTimeMillis(), type
        )
    }

}
