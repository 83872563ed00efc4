/*
 * Fetches the test member stored under the bound device's user id with the selected name, the same
 * query findCurrentMember runs.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BindingDevice

internal suspend fun findSelectedMember(
    currentBindingDevice: BindingDevice,
    selectedUserName: String
) = App.dbDao.testMemberRepo
    .getByUserIdAndName(
        userId = currentBindingDevice.userId,
        name = selectedUserName,
    )
