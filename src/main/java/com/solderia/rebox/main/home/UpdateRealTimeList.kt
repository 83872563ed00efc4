/*
 * Replaces the real-time device list: it stops the timer, refills dataList, and then restarts the
 * timer logic.
 */
package com.solderia.rebox.main.home

import com.solderia.rebox.main.home.bean.DeviceUiModel

internal suspend fun HomeFragment.updateRealTimeList(result: List<DeviceUiModel>) {
    stopTimer()
    dataList.clear()
    dataList.addAll(result)

    // The adapter gets the list only when it is empty or the list changed, so trip() runs just in
    // those cases.
    if (adapter.currentList.isEmpty() || checkDeviceListChanged(adapter.currentList, result)) {
        adapter.submitList(result)
        trip()
    }

    updateTimerLogic()
}
