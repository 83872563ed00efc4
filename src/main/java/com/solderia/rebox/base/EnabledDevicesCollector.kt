/*
 * Intermediate collector: each list it receives is filtered to devices with isEnable, sorted with
 * DeviceIndexComparator and passed downstream; an empty result is still emitted.
 */
package com.solderia.rebox.base

import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.main.home.viewmodel.DeviceIndexComparator
import kotlinx.coroutines.flow.FlowCollector

class EnabledDevicesCollector(private val downstream: FlowCollector<List<BindingDevice>>) :
    FlowCollector<List<BindingDevice>> {

    override suspend fun emit(value: List<BindingDevice>) {
        val enabled = value.filter { it.isEnable }.sortedWith(DeviceIndexComparator())
        downstream.emit(enabled)
    }
}
