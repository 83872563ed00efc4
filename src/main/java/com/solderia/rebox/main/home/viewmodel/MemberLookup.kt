/*
 * Finds the stored test member with the device's userId and the selected name; a null name returns
 * null without a query.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.ble.data.model.TestMember

suspend fun findMember(device: BindingDevice, selectedUserName: String?): TestMember? {
    return App.dbDao.testMemberRepo.getByUserIdAndName(device.userId, selectedUserName ?: return null)
}
