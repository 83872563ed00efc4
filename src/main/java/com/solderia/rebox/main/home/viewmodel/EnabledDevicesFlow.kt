/*
 * Exposes a device-list flow in which each emission is limited to enabled devices and sorted, by
 * collecting the source through EnabledDevicesCollector.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.BindingDevice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnabledDevicesFlow(
    private val flow: Flow<List<BindingDevice>>
) : Flow<List<BindingDevice>> {

    override suspend fun collect(collector: FlowCollector<List<BindingDevice>>) {
        flow.collect(EnabledDevicesCollector(collector))
    }
}
