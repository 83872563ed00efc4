/*
 * Builds an event update stamped with the current time as its end time and sends it through
 * updateEventRequest in the view model's coroutine scope. The request DSL then reports every
 * outcome to the caller's callback.
 */
package com.solderia.rebox.base

import androidx.lifecycle.viewModelScope
import com.solderia.rebox.base.BaseViewModel.ResponseMsgModel
import com.solderia.rebox.bean.EventUpdateReq
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.DateUtil
import kotlinx.coroutines.launch

internal fun BaseRequestViewModel.runUpdateEventStatus(
    status: Int,
    id: Long,
    msgCallBck: (ResponseMsgModel) -> Unit,
) = viewModelScope.launch {
    val req = EventUpdateReq()
    // The end time comes from the wall clock when the coroutine runs, not from any argument.
    req.endTime = DateUtil.convertLongToYMDHMS(System.currentTimeMillis())
    req.status = status
    req.id = id
    val body = RequestInfoBuilder.buildRequestBody(req)
    RequestHttp.retrofit {

        api {
            updateEventRequest(body)
        }
        onSuccess {

            // Both branches pass the server's code and message through; only the success flag
            // differs.
            if (it.isSuccess()) {
                msgCallBck(ResponseMsgModel(true , it.code , it.msg))
            } else {
                msgCallBck(ResponseMsgModel(false , it.code , it.msg))
            }
        }
        onFailed {
            // Code is null when the failure carries no response wrapper.
            msgCallBck(ResponseMsgModel(false , it.responseWrapper?.code , it.message))

        }

    }
}
