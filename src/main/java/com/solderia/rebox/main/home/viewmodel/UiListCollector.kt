/*
 * Fills each device row's temperature maxima from queries on the IO dispatcher, then publishes the
 * list to the view model's _uiList.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.main.home.bean.DeviceUiModel
import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class UiListCollector(private val viewModel: HomeViewModel) :
    FlowCollector<List<DeviceUiModel>> {


    override suspend fun emit(initialList: List<DeviceUiModel>) {
        // An empty list is published unchanged, so the rows clear without any query.
        if (initialList.isEmpty()) {
            AppLog.i(viewModel.TAG, "initialList 列表空")
            viewModel._uiList.value = initialList
            return
        }

        val finalList = withContext(Dispatchers.IO) {
            // Rows with no device pass through unchanged.
            initialList.map { uiModel ->
                uiModel.device?.let { device ->
                    val highest = viewModel.queryHighestTemperature(device, true).toFloat()
                    // The true query feeds oneHoursHighestTemp and the false query feeds
                    // highestTemp. Each is raised to latestTemperature if that is larger, so a
                    // stored 36.5 with a latest 37.1 gives 37.1.
                    val temperature = viewModel.queryHighestTemperature(device, false).toFloat()
                    uiModel.copy(
                        highestTemp = if (device.latestTemperature > temperature) device.latestTemperature else temperature,
                        oneHoursHighestTemp = if (device.latestTemperature  > highest) device.latestTemperature else highest
                    )
                } ?: uiModel
            }
        }

        // Published only after every query has finished.
        viewModel._uiList.value = finalList
    }
}
