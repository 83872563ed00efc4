/*
 * Collects the view model's add-binding flow and passes each emission to the fragment's bind
 * collector.
 */
package com.solderia.rebox.main.home.fragment

internal class AddBindingCollectTask(
    private val fragment: ScanDeviceFragment,
) {
    suspend fun run() {
        fragment.viewModel.addBindingDeviceFlow.collect(ScanDeviceFragmentBindCollector(fragment))
    }
}
