/*
 * Sends a trigger request through the view model's API service and returns the wrapped response
 * unchanged.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.bean.vo.BaseRequestInfo
import com.solderia.rebox.bean.vo.ResponseWrapper

suspend fun HomeViewModel.postTriggerApi(triggerReq: BaseRequestInfo): ResponseWrapper<Any> {
    return apiService.postTrigger(triggerReq)
}
