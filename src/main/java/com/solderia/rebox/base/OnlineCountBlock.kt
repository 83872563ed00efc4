package com.solderia.rebox.base

import com.solderia.rebox.work.TemperatureManager

/**
 * 统计给定设备中的在线设备数，供 [BaseRequestViewModel.reportMultipleDeviceUse] 使用。
 */
internal suspend fun updateOnlineCountBlock(
    validMacs: List<String>
): Int {
    // 调用 TemperatureManager 中的方法来获取在线设备数
    return TemperatureManager.hasOnlineDevices(validMacs)
}
