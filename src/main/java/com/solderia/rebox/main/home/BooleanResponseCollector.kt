/*
 * Collects nullable Boolean responses for the home fragment. Success reloads the test member list
 * through the view model, and failure shows the message as a long toast.
 */
package com.solderia.rebox.main.home

import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.bean.vo.ResponseWrapper
import kotlinx.coroutines.flow.FlowCollector

class BooleanResponseCollector(private val fragment: HomeFragment) :
    FlowCollector<ResponseWrapper<Boolean>?> {
    override suspend fun emit(value: ResponseWrapper<Boolean>?) {
        // A null emission is skipped, with no reload and no toast.
        value?.let {
            if (it.isSuccess()) {
                fragment.viewModel.requestTestMemberList()
            } else {
                ToastUtils.showLong(it.msg)
            }
        }
    }
}
