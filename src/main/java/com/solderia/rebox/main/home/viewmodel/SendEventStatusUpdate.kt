/*
 * Builds an event update request and sends it through the Retrofit DSL. The request carries the
 * given status and id, with the current time as its end time. The outcome is reported to the
 * caller as a ResponseMsgModel, and both the success and failure paths invoke the callback.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseViewModel
import com.solderia.rebox.bean.EventUpdateReq
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.DateUtil

/** 发送事件状态更新并监听回调 */
suspend fun runUpdateEventStatusHome(
    status: Int,
    eventId: Long,
    msgCallBck: ((BaseViewModel.ResponseMsgModel) -> Unit)
) {
    val req = EventUpdateReq()
    // The end time is the device's current time at send, formatted by DateUtil.
    req.endTime = DateUtil.convertLongToYMDHMS(System.currentTimeMillis())
    req.status = status
    req.id = eventId
    val requestBody =
        RequestInfoBuilder.buildRequestBody(req)
    // On failure, the code comes from the error's response wrapper and is null when there is none.
    RequestHttp.retrofit(dsl = {
        api { App.getAppApiService().requestUpdateEvent(requestBody) }
        onSuccess { r ->
            msgCallBck(
                BaseViewModel.ResponseMsgModel(
                    r.isSuccess(),
                    r.code,
                    r.msg
                )
            )
        }
        onFailed { e ->
            msgCallBck(
                BaseViewModel.ResponseMsgModel(
                    false,
                    e.responseWrapper?.code,
                    e.message
                )
            )
        }
    }
    )
}
