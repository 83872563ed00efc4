/*
 * Turns each add-binding result into UI: true data shows bind success, false shows bind failure.
 */
package com.solderia.rebox.main.home.fragment

import com.solderia.rebox.bean.vo.ResponseWrapper

import kotlinx.coroutines.flow.FlowCollector

internal class ScanDeviceFragmentBindCollector(
    private val fragment: ScanDeviceFragment,
) : FlowCollector<ResponseWrapper<Boolean>?> {
    override suspend fun emit(value: ResponseWrapper<Boolean>?) {
        // A null emission is ignored and leaves the progress indicator as it is.
        value?.let { wrapper ->
            if (wrapper.data) {
                fragment.showBindSuccess()
            } else {
                fragment.showBindFail()
            }
            // Runs after either outcome, so progress is hidden on both success and failure.
            fragment.hideProgress()
        }
    }
}
