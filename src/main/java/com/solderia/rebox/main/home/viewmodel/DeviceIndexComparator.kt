/*
 * Orders BindingDevice values by their index field, in ascending order.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.BindingDevice

class DeviceIndexComparator : Comparator<BindingDevice> {
    override fun compare(o1: BindingDevice, o2: BindingDevice): Int {
        return compareValues(o1.index, o2.index)
    }
}
