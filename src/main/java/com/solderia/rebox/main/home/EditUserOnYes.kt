/*
 * Renames a member: the new name and the old name are both looked up on the IO dispatcher, then,
 * if the old member exists and no member has the new name, verifyMemberName is called with type 2
 * and the old member's id; otherwise it logs an error or shows a duplicate toast.
 */
package com.solderia.rebox.main.home

import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.main.home.viewmodel.HomeViewModel
import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.editUserOnYes(inputs: Array<out String>, initialName: String) {
    val newName = inputs.firstOrNull()?.trim().orEmpty()
    if (newName.isEmpty()) return
    // audit is true when the new name already exists, so renaming to the same name finds the
    // member itself and is reported as a duplicate.
    val (audit, initial) = withContext(Dispatchers.IO) {
        val sameNameList = App.dbDao.testMemberRepo.getMemberByName(newName)
        val oldList = App.dbDao.testMemberRepo.getMemberByName(initialName)
        (sameNameList.isNullOrEmpty() == false) to (oldList?.firstOrNull())
    }
    if (initial == null) {
        AppLog.e(
            tag,
            "编辑失败：未找到名为 $initialName 的初始成员"
        )
        return
    }
    if (!audit) {
        viewModel.verifyMemberName(
            userName = newName,
            type = 2,
            userId = initial.id.toString(),
            mac = null,
            callBack = object : HomeViewModel.TestUserAddCallBack {
                override fun addUserSuccess() {
                    ToastUtils.showShort("修改成功")
                }

                override fun addUserFailed(msg: String) {
                    ToastUtils.showLong(msg)
                }

                override fun updateMembers() {}
            }
        )
    } else {
        ToastUtils.showLong("测温用户名重复")
    }
}
