/*
 * Comparator that ranks devices by rssi from highest to lowest, strongest signal first.
 */
package com.solderia.rebox.main.home.fragment

import com.solderia.rebox.work.DeviceBean

import kotlin.comparisons.compareValues

class RefreshDeviceRssiComparator2 : Comparator<DeviceBean> {
    override fun compare(a: DeviceBean, b: DeviceBean): Int {
        // Because b is compared to a, a device at -30 sorts before one at -90.
        return compareValues(b.rssi, a.rssi)
    }
}
