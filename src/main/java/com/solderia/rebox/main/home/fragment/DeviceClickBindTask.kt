/*
 * Binds a tapped device by first removing its id from the stored unbound list, then asking the
 * view model to bind it.
 */
package com.solderia.rebox.main.home.fragment

import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.DeviceBean

internal class DeviceClickBindTask(
    private val device: DeviceBean,
    private val fragment: ScanDeviceFragment,
) {
    suspend fun run() {
        SpMMKV.removeMMKVDeviceListUnBind(device.deviceId)
        fragment.viewModel.addBindingDevice(device.deviceId)
    }
}
