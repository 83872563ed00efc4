/*
 * Fetches the user's device list and publishes it through deviceList. Each outcome is also
 * reported to the caller's callback as a ResponseMsgModel. The list is replaced only when the
 * response reports success. Business errors and request failures leave it unchanged.
 */
package com.solderia.rebox.guide.viewmodel

import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.bean.device.AppDeviceEntity
import com.solderia.rebox.bean.device.DevicesListReq

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ReadyUseViewModel : BaseRequestViewModel() {
    companion object {
        const val TAG = "ReadyUseViewModel"
    }

    /**
     * 设备列表
     */
    private val _deviceList = MutableStateFlow<MutableList<AppDeviceEntity>>(mutableListOf())
    val deviceList: StateFlow<MutableList<AppDeviceEntity>> = _deviceList.asStateFlow()

    /*-------------------------------------公共-----------------------------------------*/
    /**
     * 请求设备列表
     */
    fun requestDevicesList(userId: String, callBck: (ResponseMsgModel) -> Unit) {
        // The current time in milliseconds serves as this request's id.
        val reqecustId = System.currentTimeMillis()
        val devicesListReq = DevicesListReq(null, reqecustId,userId, 1, "REFRESH_TEMPERATURE")
        retrofit(showLoading) {
            api {
                apiService.getUserDevicesList(devicesListReq)
            }
            onSuccess {
                if (it.isSuccess()) {
                    // A new list is assigned here. StateFlow skips the emission when the new list
                    // equals the old one by content.
                    _deviceList.value = it.data.toMutableList()
                    callBck(ResponseMsgModel(true, it.code, it.msg))
                } else {
                    callBck(ResponseMsgModel(false, it.code, it.msg))
                }
            }
            onFailed {
                // The code is null when there is no response wrapper; the message comes from the
                // failure itself.
                callBck(
                    ResponseMsgModel(
                        false, it.responseWrapper?.code,
                        it.message
                    )
                )
            }
        }
    }
}
