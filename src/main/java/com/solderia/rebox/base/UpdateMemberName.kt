/*
 * Writes a member's new name to two local tables by test user id; a missing, unparsable or zero
 * id, or an empty name, skips both writes.
 */
package com.solderia.rebox.base

import com.solderia.rebox.bean.testuser.TestMemberUpDateReq

suspend fun updateMemberName(testMemberUpReq: TestMemberUpDateReq) {
    val testUserId: Long = testMemberUpReq.id?.toLongOrNull() ?: 0L
    val name: String = testMemberUpReq.name ?: ""
    if (testUserId != 0L && name.isNotEmpty()) {
        App.dbDao.bindingDeviceDao().updateNameByTestUserId(testUserId, name)
        App.dbDao.deviceTestUserDao().updateNameByTestUserId(testUserId, name)
    }
}
