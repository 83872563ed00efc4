/*
 * Saves a device's history range by writing a copy of it, with isQueryOneHour set, to the
 * database.
 */
package com.solderia.rebox.main.home

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BindingDevice

internal suspend fun updateHistoryType(device: BindingDevice, isOneHour: Boolean) {
    App.dbDao.bindingDeviceDao().update(device.copy(isQueryOneHour = isOneHour))
}
