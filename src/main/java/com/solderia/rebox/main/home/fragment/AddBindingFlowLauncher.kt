/*
 * Launches the suspending add-binding collection in its own coroutine on the given scope, so
 * launch returns at once.
 */
package com.solderia.rebox.main.home.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddBindingFlowLauncher(
    private val fragment: ScanDeviceFragment,
) {
    fun launch(scope: CoroutineScope) {
        scope.launch {
            AddBindingCollectTask(fragment).run()
        }
    }
}
