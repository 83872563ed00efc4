/*
 * Comparator that puts devices with the strongest signal first by ordering on rssi, highest first.
 */
package com.solderia.rebox.main.home.fragment

import com.solderia.rebox.work.DeviceBean

import kotlin.comparisons.compareValues

class NotifyDeviceRssiComparator : Comparator<DeviceBean> {
    override fun compare(a: DeviceBean, b: DeviceBean): Int {
        // The arguments are swapped, so a device at -40 sorts ahead of one at -70.
        return compareValues(b.rssi, a.rssi)
    }
}
