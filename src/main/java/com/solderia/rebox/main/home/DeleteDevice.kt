/*
 * Deletes a bound device in three steps: it removes its MAC from the stored unbound list, asks the
 * view model to delete it, and then turns off the adapter's delete display.
 */
package com.solderia.rebox.main.home

import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.util.mkkv.SpMMKV

internal suspend fun HomeFragment.deleteDevice(device: BindingDevice, result: List<Long>) {
    SpMMKV.removeMMKVDeviceListUnBind(device.deviceMac)
    viewModel.deleteBindingDevice(device.deviceMac, result, device)
    adapter.showDelete(false)
}
