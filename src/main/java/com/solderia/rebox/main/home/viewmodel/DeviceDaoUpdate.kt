/*
 * Writes one changed binding device through the app-wide DAO and returns the DAO's integer result.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BindingDevice

internal class DeviceDaoUpdate(
    private val updated: BindingDevice
) {

    suspend operator fun invoke(): Int =
        App.dbDao.bindingDeviceDao().update(updated)
}
