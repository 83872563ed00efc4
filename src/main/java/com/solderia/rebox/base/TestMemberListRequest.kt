/*
 * Fetches the logged-in user's test member list, passes a non-empty list to
 * DataBaseImpl.parseTestMember, and returns the server reply unchanged. Errors become the result
 * of parseHttpError with an empty list, and a 15-second timeout yields code -1001 with an empty
 * list.
 */
package com.solderia.rebox.base

import com.solderia.rebox.bean.testuser.TestMemberReq
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.main.mine.bean.TestUserBean
import com.solderia.rebox.util.mkkv.SpMMKV
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

suspend fun BaseRequestViewModel.runRequestTestMemberList(): ResponseWrapper<List<TestUserBean>> {
    return withTimeoutOrNull(15.seconds) { // 超时时间 15 秒
        try {
            val requests = TestMemberReq(
                userId = SpMMKV.loginUserInfo.userId.toString(),
                systemType = "REFRESH_TEMPERATURE",
                userType = 1,
                timestamp = System.currentTimeMillis()
            )
            val response = apiService.getTestMemberList(requests)
            val testMember = response.data
            // An empty list is still returned to the caller but is not passed to parseTestMember.
            if (testMember.isNotEmpty()) {
                DataBaseImpl.parseTestMember(testMember)
            }
            response
        } catch (e: Exception) {
            parseHttpError(e, emptyList<TestUserBean>())
        }
    } ?: ResponseWrapper(
        code = -1001,
        msg = "解绑设备请求超时(15秒)",
        data = emptyList<TestUserBean>()
    )
}
