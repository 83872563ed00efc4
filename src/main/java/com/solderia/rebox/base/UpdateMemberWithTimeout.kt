/*
 * Bounds updateMemberCall to 15 seconds; null means either the timeout elapsed or the call failed
 * and returned null itself.
 */
package com.solderia.rebox.base

import com.solderia.rebox.bean.testuser.TestMemberUpDateReq
import com.solderia.rebox.bean.vo.ResponseWrapper
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

internal suspend fun BaseRequestViewModel.updateMemberWithTimeout(
    body: TestMemberUpDateReq,
): ResponseWrapper<Boolean>? = withTimeoutOrNull(15.seconds) {
    updateMemberCall(body)
}
