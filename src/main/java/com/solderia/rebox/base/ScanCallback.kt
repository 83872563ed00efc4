/*
 * Reports the start of a scan, devices as they are found, and the collected device list when the
 * scan finishes.
 */
package com.solderia.rebox.base

import com.solderia.rebox.base.entity.RefreshBleDevice

interface ScanCallback  {

    fun onScanStarted()

    fun onScanning(device: RefreshBleDevice)

    fun onLeScan(device: RefreshBleDevice)

    fun onScanFinished(deviceList: List<RefreshBleDevice>)
}
