/*
 * Builds the UI rows for a device list: one placeholder row when there are no devices, one
 * viewType 0 row for a single device, and one viewType 1 row per device when there are several.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.main.home.bean.DeviceUiModel

internal fun combineDeviceUi(
    devices: List<BindingDevice>,
    members: List<String>,
    testUserMap: Map<Long, String>
): List<DeviceUiModel> {
    // With no devices, the row has deviceId -1 and no device, and the user name falls back to the
    // first member or "本人".
    return if (devices.isEmpty()) {
        // 没有设备，显示空状态
        listOf(
            DeviceUiModel(
                deviceId = -1,
                device = null,
                maxTemp = "--.--",
                false,
                allUsers = members,
                selectedUserName = members.firstOrNull() ?: "本人",
                viewType = 0,
                highestTemp = 0f,
                oneHoursHighestTemp = 0f
            )
        )
    } else if (devices.size > 1) {
        // Each row looks up its user name in testUserMap by testUserId, falls back to the device's
        // own testUserName, and keeps the device's delete-mode flag.
        devices.map { device ->
            DeviceUiModel(
                deviceId = device.id,
                device = device,
                maxTemp = "--.--",
                false,
                allUsers = members,
                selectedUserName = testUserMap[device.testUserId] ?: device.testUserName,
                viewType = 1,
                highestTemp = 0f,
                oneHoursHighestTemp = 0f,
                isDeleteUIMode = device.isDeleteUIMode
            )
        }
    } else {
        // 处理单个设备
        val singleDevice = devices.first()
        // The single-device row does not pass isDeleteUIMode. Temperatures start as "--.--" and
        // 0f, and UiListCollector fills them in later.
        listOf(
            DeviceUiModel(
                deviceId = singleDevice.id,
                device = singleDevice,
                maxTemp = "--.--",
                false,
                allUsers = members,
                selectedUserName = testUserMap[singleDevice.testUserId] ?: singleDevice.testUserName,
                viewType = 0,
                highestTemp = 0f,
                oneHoursHighestTemp = 0f
            )
        )
    }
}
