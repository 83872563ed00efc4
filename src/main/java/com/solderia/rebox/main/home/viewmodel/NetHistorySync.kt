package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.bean.viewmodel.NetHistoryRequestBean
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.temperature.MissingHourUtil
import com.solderia.rebox.main.home.implement.DataBaseImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * 本地数据库 网络同步数据 分钟 历史数据下载
 */
suspend fun HomeViewModel.syncNetHistory(  timeModel:HomeViewModel.TimeModel) {
    // Syncs one hour of history for the device in timeModel, starting at timeModel.time.
    val bindingDeviceBean = timeModel.device
    val userId = bindingDeviceBean.userId.toString()
    val testUserId = bindingDeviceBean.testUserId
    val eventId = bindingDeviceBean.eventId
    val deviceMac = bindingDeviceBean.deviceMac
    val dateTime = timeModel.time
    // 使用 withTimeout 进行超时控制，15秒超时
    val result = runCatching {
        // Both the request and reading response.data count toward the 15 s limit; a timeout lands
        // in onFailure like any other error.
        withTimeout(15000L) { // 15秒超时
            // 构建请求参数
            val requestInfoBean = NetHistoryRequestBean().apply {
                startTime = MissingHourUtil.timestampToDateString(dateTime)
                // The window is one hour wide: 1 * 60 * 60 * 1000 = 3,600,000 ms added to the
                // start timestamp.
                endTime = MissingHourUtil.timestampToDateString(dateTime + (1 * 60 * 60 * 1000))
                this.eventId = eventId.toString()
            }
            AppLog.i(TAG,"同步网络 数据时间(分钟区间)"+MissingHourUtil.timestampToDateString(dateTime)+"    "+ MacFormatUtil.macRemoveDelimiter(deviceMac))
            val response = apiService.requestNetHistoryList(RequestInfoBuilder.buildRequestBody(requestInfoBean))
            response.data
        }
    }
    // 处理结果
    result.onSuccess { historyList ->
        // 转换数据对象
        val temperatureValueBeans = historyList.map { bean ->
            toTemperatureValueBean(
                sourceBean = bean,
                userId = userId,
                response = testUserId,
                reListActionRecord = eventId,
                deviceMac = deviceMac
            )
        }
        // An empty download writes nothing and leaves the binding record untouched.
        if (temperatureValueBeans.isNotEmpty()) {
            AppLog.i(TAG,"同步网络 数据返回大小(分钟区间)"+temperatureValueBeans.size)
            DataBaseImpl.appDB.temperatureValueDao().insertAll(temperatureValueBeans)
            val deviceInfo = App.instance.enabledDevices.value.find { it.deviceMac==deviceMac }
            // The binding is updated only for an enabled device whose chart index is above 0; the
            // copy turns showHistory on and keeps the index.
            if (deviceInfo!=null && deviceInfo.selectIndexByHistoryChart > 0) {
                App.dbDao.bindingDeviceDao().update(deviceInfo.copy(showHistory = true, selectIndexByHistoryChart = deviceInfo.selectIndexByHistoryChart))
            }
        }
        // Both success and failure wait 2 s before returning, so successive calls are spaced out.
        delay(2000L)
    }.onFailure { exception ->
        delay(2000L)
        AppLog.e(TAG,"同步网络 数据 分钟失败了( 分钟区间)")
    }
}
