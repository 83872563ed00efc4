/*
 * Flow wrapper whose collectors receive the source lists routed through EnabledDevicesCollector,
 * so they see only enabled devices in comparator order.
 */
package com.solderia.rebox.base

import com.solderia.rebox.ble.data.model.BindingDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnabledDevicesFlow(private val source: Flow<List<BindingDevice>>) : Flow<List<BindingDevice>> {
    override suspend fun collect(collector: FlowCollector<List<BindingDevice>>) {
        source.collect(EnabledDevicesCollector(collector))
    }
}
