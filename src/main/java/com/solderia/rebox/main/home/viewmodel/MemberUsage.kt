/*
 * Asks the test-user repository whether a device is bound to this member's id.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.TestMember

/**
 * 检查该被测人是否已绑定设备
 */
suspend fun isMemberInUse(newMember: TestMember): Boolean {
    return App.dbDao.testUserRepo.isDeviceBoundToUser(newMember.id)
}
