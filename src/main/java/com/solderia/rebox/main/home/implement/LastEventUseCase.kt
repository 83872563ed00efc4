package com.solderia.rebox.main.home.implement

import android.os.Build
import com.solderia.rebox.bean.EventAddReq
import com.solderia.rebox.bean.EventAddResp
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.network.RequestInfoBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 最近一次使用体检展示
 */
class LastEventUseCase {
    //新增一次事件
    suspend fun requestAddEvent(testUserId: Long?, mac: String): ResponseWrapper<EventAddResp> {
        // Any failure, including building the body or the network call, becomes an error wrapper
        // instead of being thrown.
        return try {
            val deviceInfo = "Android:${Build.BRAND}:${Build.MODEL}"
            val osVersion = Build.VERSION.RELEASE
            val eventReq = EventAddReq().apply {
                this.status = 0
                // A null id is passed through unchanged.
                this.testMemberId = testUserId
                this.collectDeviceName = deviceInfo
                this.collectOsVersion = osVersion
                this.deviceMac = mac
                this.eventType = 1
                // Start time uses the device's local time zone with second precision, e.g.
                // 2024-01-05 09:30:00.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val date = Date(System.currentTimeMillis())
                this.startTime = format.format(date)
            }
            val jsonContent = RequestInfoBuilder.buildRequestBody(eventReq)
            apiService.requestAddEvent(jsonContent)
        } catch (e: Exception) {
            parseHttpError(e, EventAddResp())
        }
    }
}
