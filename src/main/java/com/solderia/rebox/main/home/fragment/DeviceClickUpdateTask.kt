/*
 * Saves an updated binding-device record through the app's DAO, then shows the fragment's
 * bind-success state once the update returns.
 */
package com.solderia.rebox.main.home.fragment

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BindingDevice

internal class DeviceClickUpdateTask(
    private val copy: BindingDevice,
    private val fragment: ScanDeviceFragment,
) {
    suspend fun run() {
        App.dbDao.bindingDeviceDao().update(copy)
        fragment.showBindSuccess()
    }
}
