/*
 * Refreshes the signed-in user's tokens through the API and exposes the outcome as a three-flag
 * StateFlow that screens can observe. It starts in the loading state. On success, the returned
 * user info is saved to SpMMKV before the success flags are emitted. On failure, the error flags
 * are emitted and the server message is logged.
 */
package com.solderia.rebox.guide.viewmodel

import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PrepareViewModel: BaseRequestViewModel() {
    private val tag = "PrepareViewModel"
    /**
     * StateFlow<Triple<Boolean,Boolean,Boolean>>: 三个数据分别代表(showLoading,Success,Error)
     * true：显示，fasle：不显示
     */
    private val _refreshTokenSuccess =
        MutableStateFlow(Triple(true, false, false))
    val refreshTokenSuccess: StateFlow<Triple<Boolean, Boolean, Boolean>> =
        _refreshTokenSuccess.asStateFlow()

    fun requestToken(loginUserInfo: UserInfo) {
        // Only the access and refresh tokens are copied into a fresh UserInfo, so the request body
        // is built from those two fields rather than from the whole login record.
        val refreshTokenReq = UserInfo()
        refreshTokenReq.accessToken = loginUserInfo.accessToken
        refreshTokenReq.refreshToken = loginUserInfo.refreshToken
        val request = RequestInfoBuilder.buildRequestBody(refreshTokenReq)
        retrofit(showLoading) {
            api {
                apiService.refreshToken(request)
            }
            onSuccess {
               SpMMKV.putLoginUserInfo(it.data)
                _refreshTokenSuccess.value = Triple(false, true, false)
                AppLog.i(tag, "token已刷新")
            }
            onFailed {
                _refreshTokenSuccess.value = Triple(false, false, true)
                AppLog.w(tag, "token自动刷新失败: ${it.responseWrapper?.msg}")
            }
        }
    }
}
