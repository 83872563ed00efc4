/*
 * Adds a member named by the first dialog input: a blank name is rejected with a toast, the member
 * repository is searched for that name on the IO dispatcher, and only when no member has it is the
 * name sent to verifyMemberName with type 1, whose callback toasts success or the failure message.
 */
package com.solderia.rebox.main.home

import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.main.home.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.addUserOnYes(inputs: Array<out String>) {
    // An empty inputs array yields an empty name, so it is rejected like a blank one.
    val name = inputs.firstOrNull().orEmpty().trim()
    if (name.isEmpty()) {
        ToastUtils.showShort("用户名不能为空")
        return
    }
    val list = withContext(Dispatchers.IO) {
        App.dbDao.testMemberRepo.getMemberByName(name)
    }
    if (!list.isNullOrEmpty()) {
        ToastUtils.showLong("测温用户名重复,请更换")
    } else {
        viewModel.verifyMemberName(
            userName = name,
            type = 1,
            mac = null,
            callBack = object : HomeViewModel.TestUserAddCallBack {
                override fun addUserSuccess() {
                    ToastUtils.showShort("添加成功")
                }

                override fun addUserFailed(msg: String) {
                    ToastUtils.showLong(msg)
                }

                override fun updateMembers() {}
            }
        )
    }
}
