/*
 * Looks up the bound device's stored event for its MAC, owner and the Bluetooth test user,
 * matching only records whose state is 0.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BindingDevice

internal suspend fun findCurrentEvent(
    currentBindingDevice: BindingDevice,
    bluetoothUserId: Long
) = App.dbDao.eventIdRepo
    .getEventByIdentifiersState(
        deviceMac = currentBindingDevice.deviceMac,
        userId = currentBindingDevice.userId,
        testUserId = bluetoothUserId,
        state = 0,
    )
