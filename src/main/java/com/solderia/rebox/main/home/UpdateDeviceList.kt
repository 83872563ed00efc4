/*
 * Refreshes the home screen for a new bound-device list. It updates the top layout and the history
 * charts, then prunes progress entries for MACs that are no longer present.
 */
package com.solderia.rebox.main.home

import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.work.BusinessManager

internal suspend fun HomeFragment.updateDeviceList(result: List<BindingDevice>) {
    clickLayoutTop(result)
    addHistoryChart(result)

    // 获取当前数据源中的所有MAC地址
    val currentMacs = result.map { it.deviceMac }.toSet()


// 清理BusinessManager中dataProgressMap没有在当前data中的成员
    BusinessManager.dataProgressMap.keys.toList().forEach { mac ->
        if (!currentMacs.contains(mac)) {
            // The keys are copied to a list first, so removal does not change the key set being
            // looped over. For example, keys {A,B} with result [A] removes B.
            BusinessManager.dataProgressMap.remove(mac)
        }
    }

    // An empty device list clears the current tip text.
    if (result.isEmpty()) {
        binding.tvNowTip.text = ""
    }
}
