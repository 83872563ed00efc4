/*
 * Wraps the body with RequestInfoBuilder and calls updateTestMemberList; any Exception, coroutine
 * cancellation included, becomes a null result.
 */
package com.solderia.rebox.base

import com.solderia.rebox.bean.testuser.TestMemberUpDateReq
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.network.RequestInfoBuilder

internal suspend fun BaseRequestViewModel.updateMemberCall(
    body: TestMemberUpDateReq,
): ResponseWrapper<Boolean>? = try {
    val reqBody = RequestInfoBuilder.buildRequestBody(body)
    apiService.updateTestMemberList(reqBody)
} catch (e: Exception) {
    null
}
