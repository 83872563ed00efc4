/*
 * Fetches the test member stored under the bound device's user id with the given name, the same
 * query findSelectedMember runs.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BindingDevice

internal suspend fun findCurrentMember(
    currentBindingDevice: BindingDevice,
    currentMemberName: String
) = App.dbDao.testMemberRepo
    .getByUserIdAndName(
        userId = currentBindingDevice.userId,
        name = currentMemberName,
    )
