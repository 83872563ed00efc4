/*
 * Starts a collection event for a test member and device MAC: it fills an in-progress, continuous
 * request with this phone's brand, model and OS version, sends it, and passes each outcome to the
 * callback.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.bean.EventAddReq
import com.solderia.rebox.bean.viewmodel.AddEventData
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.network.RequestInfoBuilder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 创建事件
 */
suspend fun runCreateNewEvent(
    testMemberId: Long,
    deviceMac: String,
    callBck: (event: AddEventData) -> Unit
) {

    val deviceName = "Android:${android.os.Build.BRAND}:${android.os.Build.MODEL}"

    val eventAddReq = EventAddReq().apply {
        this.status = EventAddReq.COLLECTOR_EVENT_ADD_API_STATUS_ING
        this.testMemberId = testMemberId
        this.collectDeviceName = deviceName
        this.collectOsVersion = android.os.Build.VERSION.RELEASE
        this.deviceMac = deviceMac
        this.eventType = EventAddReq.COLLECTOR_EVENT_ADD_API_EVENT_TYPE_CONTINUOUS
        // The start time is the current local time in the default time zone, to the second.
        this.startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
    }

    val requestInfo = RequestInfoBuilder.buildRequestBody(eventAddReq)

    RequestHttp.retrofit {

        api { App.appApiService.requestAddEvent(requestInfo) }

        // A reply whose isSuccess() is false still passes on its data, code and msg, with the
        // success flag set to false.
        onSuccess { r ->
            if (r.isSuccess()) {
                callBck.invoke(AddEventData(true, r.data, code = r.code, msg = r.msg))
            } else {
                callBck.invoke(AddEventData(false, r.data, code = r.code, msg = r.msg))
            }
        }

        // A failure carries no data, and the code comes from the wrapped response when there is
        // one, else it is null.
        onFailed { e ->
            callBck.invoke(AddEventData(false, null, code = e.responseWrapper?.code, msg = e.message))
        }
    }
}
