/*
 * Sends an add-test-member request for the logged-in user and turns every outcome into a
 * ResponseWrapper of TestUserBean: the server reply, the result of parseHttpError, or a code -1001
 * wrapper when 15 seconds pass.
 */
package com.solderia.rebox.base

import com.solderia.rebox.bean.testuser.TestMemberAddReq
import com.solderia.rebox.bean.testuser.UserDataInfo
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.main.mine.bean.TestUserBean
import com.solderia.rebox.util.mkkv.SpMMKV
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

suspend fun BaseRequestViewModel.runRequestAddMember(name: String): ResponseWrapper<TestUserBean> {
    return withTimeoutOrNull(15.seconds) {
        try {
            val deviceInfo = UserDataInfo(name = name)
            val requests = TestMemberAddReq(
                data = deviceInfo,
                userId = SpMMKV.loginUserInfo.userId.toString(),
                systemType = "REFRESH_TEMPERATURE",
                userType = 1,
                timestamp = System.currentTimeMillis()
            )
            val response = apiService.addTestMember(requests)
            response
        } catch (e: CancellationException) {
            // Rethrown so cancellation, including the timeout raised inside withTimeoutOrNull, is
            // not turned into an error response; withTimeoutOrNull then returns null and the
            // fallback below applies.
            throw e
        } catch (e: Exception) {
            parseHttpError(e, TestUserBean())
        }
    } ?: ResponseWrapper(
        code = -1001,
        msg = "解绑设备请求超时(15秒)",
        data = TestUserBean()
    )
}
