/*
 * Comparator that sorts devices by rssi in descending order, strongest signal first.
 */
package com.solderia.rebox.main.home.fragment

import com.solderia.rebox.work.DeviceBean

import kotlin.comparisons.compareValues

class RefreshDeviceRssiComparator1 : Comparator<DeviceBean> {
    override fun compare(a: DeviceBean, b: DeviceBean): Int {
        // Comparing b to a reverses the natural order, so -55 comes before -80.
        return compareValues(b.rssi, a.rssi)
    }
}
