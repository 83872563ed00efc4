/*
 * Passes each device list on to the wrapped collector after removing disabled devices and sorting
 * the remaining ones.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.BindingDevice

import kotlinx.coroutines.flow.FlowCollector

class EnabledDevicesCollector(
    private val collector: FlowCollector<List<BindingDevice>>
) : FlowCollector<List<BindingDevice>> {

    override suspend fun emit(value: List<BindingDevice>) {
        // Sorting uses DeviceIndexComparator, and an empty result is still forwarded downstream.
        collector.emit(
            value
                .filter { it.isEnable }
                .sortedWith(DeviceIndexComparator())
        )
    }
}
