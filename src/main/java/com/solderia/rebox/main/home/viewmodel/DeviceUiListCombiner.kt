package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.main.home.bean.DeviceUiModel

/**
 * Builds the home list from bound devices. The result is never empty: no devices gives one
 * placeholder row with no device and id -1.
 */
internal fun combineDevices(
    devices: List<BindingDevice>,
    members: List<String>,
    testUserMap: Map<Long, String>
): List<DeviceUiModel> {
    // uiType 0 is used both for the empty placeholder and for a single device; only two or more
    // devices switch every row to uiType 1.
    return if (devices.isEmpty()) {
        // 没有设备，显示空状态
        listOf(
            DeviceUiModel(
                id = -1,
                device = null,
                connectionStatus = "--.--",
                false,
                availableMembers = members,
                selectedMember = members.firstOrNull() ?: "本人",
                uiType = 0,
                temperature = 0f,
                highestTemperature = 0f
            )
        )
    } else if (devices.size > 1) {
        // Member name prefers testUserMap by testUserId and falls back to the device's stored
        // testUserName. Only this branch carries isDeleteUIMode over.
        devices.map { device ->
            DeviceUiModel(
                id = device.id,
                device = device,
                connectionStatus = "--.--",
                false,
                availableMembers = members,
                selectedMember = testUserMap[device.testUserId] ?: device.testUserName,
                uiType = 1,
                temperature = 0f,
                highestTemperature = 0f,
                isDeleteUIMode = device.isDeleteUIMode
            )
        }
    } else {
        // 处理单个设备
        val singleDevice = devices.first()
        // The single-device row does not copy isDeleteUIMode, so it keeps the model's default.
        listOf(
            DeviceUiModel(
                id = singleDevice.id,
                device = singleDevice,
                connectionStatus = "--.--",
                false,
                availableMembers = members,
                selectedMember = testUserMap[singleDevice.testUserId] ?: singleDevice.testUserName,
                uiType = 0,
                temperature = 0f,
                highestTemperature = 0f
            )
        )
    }
}
