/*
 * Collects nullable test-user responses for the home fragment. Success reloads the test member
 * list through the view model, and failure shows the message as a long toast.
 */
package com.solderia.rebox.main.home

import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.main.mine.bean.TestUserBean
import kotlinx.coroutines.flow.FlowCollector

class TestUserCollector(private val fragment: HomeFragment) :
    FlowCollector<ResponseWrapper<TestUserBean>?> {
    override suspend fun emit(value: ResponseWrapper<TestUserBean>?) {
        // Null emissions are skipped. The TestUserBean payload is never read; only the success
        // flag and the message are used.
        value?.let {
            if (it.isSuccess()) {
                fragment.viewModel.requestTestMemberList()
            } else {
                ToastUtils.showLong(it.msg)
            }
        }
    }
}
