/*
 * Downloads one hour of network history for a device, saves it to the local temperature table and
 * marks the device's history chart as changed. The request is built from the time model and sent
 * with a 15-second limit. The returned records are converted and inserted in one batch. Success
 * and failure both pause two seconds before returning.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.bean.viewmodel.NetHistoryRequestBean
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.temperature.MissingHourUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * 本地数据库 网络同步数据 分钟 历史数据下载
 */
suspend fun HomeViewModel.syncNetHistory(
    timeModel: HomeViewModel.TimeModel,
) {
    val device = timeModel.device
    // runCatching turns a timeout or request error into a failed result, so the function logs it
    // instead of throwing.
    val result = runCatching {
        withTimeout(15_000) {
            val historyRequest = NetHistoryRequestBean()
            historyRequest.startTime = MissingHourUtil.timestampToDateString(timeModel.time)
            // The window ends 3,600,000 ms (one hour) after the start time.
            historyRequest.endTime = MissingHourUtil.timestampToDateString(timeModel.time + 60 * 60 * 1000)
            historyRequest.eventId = device.eventId.toString()
            AppLog.i(
                TAG,
                "同步网络 数据时间${MissingHourUtil.timestampToDateString(timeModel.time)}    ${MacFormatUtil.macRemoveDelimiter(device.deviceMac)}"
            )
            val baseRequestInfo = RequestInfoBuilder.buildRequestBody(historyRequest)
            apiService.requestNetHistoryList(baseRequestInfo).data
        }
    }
    if (result.isSuccess) {
        val netHistoryBeans = result.getOrThrow()
        val tempValue = netHistoryBeans.map {
            it.toTemperatureValueBean(
                device.userId.toString(),
                device.testUserId, device.eventId, device.deviceMac
            )
        }
        // An empty reply skips both the insert and the chart flag update.
        if (tempValue.isEmpty().not()) {
            AppLog.i(TAG, "同步网络 数据返回大小${tempValue.size}")
            val temperatureValueDao = DataBaseImpl.appDB.temperatureValueDao()
            temperatureValueDao.insertAll(tempValue)

            val find =
                App.instance.enabledDevices.value.firstOrNull { it.deviceMac == device.deviceMac }
            // The device must also be in the enabled list; otherwise the records are saved but no
            // chart flag is set.
            if (find != null) {
                // Only devices with a positive chart index get their history chart refreshed; zero
                // is left unchanged.
                if (find.selectIndexByHistoryChart > 0) {
                    val bindingDeviceDao = App.dbDao.bindingDeviceDao()
                    // The copy keeps the existing index and other fields and only turns on
                    // isChanceHistoryChart.
                    bindingDeviceDao.update(
                        find.copy(
                            selectIndexByHistoryChart = find.selectIndexByHistoryChart,
                            isChanceHistoryChart = true
                        )
                    )
                }
            }


        }
        delay(2000)
    } else {
        delay(2000)
        AppLog.e(TAG, "同步网络 数据失败了")
    }
}
