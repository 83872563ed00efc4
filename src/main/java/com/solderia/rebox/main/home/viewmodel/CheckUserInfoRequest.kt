/*
 * Forwards the given user-info check request to the app's API service and returns its wrapped
 * string response unchanged.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.bean.settings.CheckUserInfoReq
import com.solderia.rebox.bean.vo.ResponseWrapper

suspend fun checkUserInfoRequest(checkUserInfoReq:CheckUserInfoReq):ResponseWrapper<String>{
    return App.getAppApiService().checkUserInfo(checkUserInfoReq)
}
