/*
 * Passes the full device list to the fragment's adapter through submitList, replacing what it
 * shows.
 */
package com.solderia.rebox.main.home.fragment

import com.solderia.rebox.work.DeviceBean

internal class NotifyAdapterTask(
    private val fragment: ScanDeviceFragment,
    private val totalDevices: List<DeviceBean>,
) {
    fun run() {
        fragment.btDeviceAdapter.submitList(totalDevices)
    }
}
