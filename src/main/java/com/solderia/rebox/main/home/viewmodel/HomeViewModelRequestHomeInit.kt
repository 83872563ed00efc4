/*
 * Passes the given request to the API service's home-init call and returns its wrapped response as
 * is.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.bean.viewmodel.HomeInitResponse
import com.solderia.rebox.bean.vo.BaseRequestInfo
import com.solderia.rebox.bean.vo.ResponseWrapper

suspend fun HomeViewModel.fetchHomeInit(baseRequestInfo: BaseRequestInfo): ResponseWrapper<HomeInitResponse> {
    return apiService.requestHomeInit(baseRequestInfo)
}
