/*
 * Carries the display state of one device row on the home screen.
 */
package com.solderia.rebox.main.home.bean

import com.solderia.rebox.ble.data.model.BindingDevice

/**
 * viewType defaults to VIEW_TYPE_CHART, and the temperature fields default to 0f. Only these
 * properties and deviceId are nullable-free or defaulted as declared, so every other field must be
 * given.
 */
data class DeviceUiModel (val deviceId: Long?,
                          val device: BindingDevice?,
                          val maxTemp: String,
                          val isLoading: Boolean = false,
                          val selectedUserName: String,
                          val allUsers: List<String>,
                          val viewType: Int = VIEW_TYPE_CHART,
                          val highestTemp: Float = 0f,
                          val oneHoursHighestTemp: Float = 0f,
                          val isDeleteUIMode: Boolean = false) {

    /**
     * These are the two row kinds that viewType can take.
     */
    companion object {
        const val VIEW_TYPE_CHART = 0
        const val VIEW_TYPE_LIST_ITEM = 1
    }
}
