/*
 * Suspends on the App-level API call and returns its wrapper unchanged, with no error handling
 * here, so failures propagate to the caller.
 */
package com.solderia.rebox.base

import com.solderia.rebox.bean.EventUpdateReq
import com.solderia.rebox.bean.vo.RequestInfo
import com.solderia.rebox.bean.vo.ResponseWrapper

/**
 * 使用App层里 不使用VM的更新事件接口
 */
internal suspend fun BaseRequestViewModel.updateEventRequest(body: RequestInfo<EventUpdateReq>): ResponseWrapper<Boolean> {
    return App.appApiService.requestUpdateEvent(body)
}
