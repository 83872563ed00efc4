/*
 * Disables a bound device on the server and, if the server returns true, clears its local state,
 * all on the IO dispatcher within 15 seconds. On success it stops BLE for the MAC, updates the
 * device row and then deletes it, updates event status, refreshes the device list, clears the
 * per-MAC stored flags and reports usage. Exceptions go through parseHttpError. A timeout returns
 * code -1001.
 */
package com.solderia.rebox.base

import com.solderia.rebox.bean.device.EnableDeviceRequest
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.ControlCenterClient
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Used only by the log call on the non-stale branch below.
 */
private const val tag = "BaseRequestViewModel"

/**
 * 解绑/禁用设备的网络请求及后续本地清理流程。
 * 超过15秒未完成时返回超时结果。
 */
internal suspend fun BaseRequestViewModel.enableDeviceBlock(
    id: Long,
    deviceId: Long,
    mac: String,
    bindingDevice: BindingDevice
) = withContext(Dispatchers.IO) {
    // Callers never see null: on timeout the elvis fallback returns data = false.
    val enableDeviceResult: ResponseWrapper<Boolean>? = withTimeoutOrNull(15.seconds) {
        try {
            val requestBody =
                RequestInfoBuilder.buildRequestBody(
                    EnableDeviceRequest(
                        id = id,
                        deviceId = deviceId,
                        deviceMac = mac,
                        enable = false
                    )
                )
            // If data is false, no cleanup runs and the server response is returned unchanged.
            val enableDeviceResult = apiService.enableDevice(requestBody)

            // 在这里执行设备解绑逻辑
            if (enableDeviceResult.data) {
                // 停止通知操作蓝牙mac
                ControlCenterClient.stopBle(mac)
                //删除databases数据库中的信息
                App.dbDao.bindingDeviceDao()
                    .update(
                        bindingDevice
                            .copy(isEnable = false))
                App.dbDao.bindingDeviceDao()
                    .deleteByDeviceMac(mac)
                App.dbDao.testUserRepo.deleteByMac(mac)

                updateEventStatus(bindingDevice.userId, bindingDevice.testUserId, bindingDevice.deviceMac)
                // 重新获取绑定设备列表
                requestBindingDeviceList()

                // 有电量且超过一分钟没有新数据的设备记为未连接
                val isNotconnet =
                    System.currentTimeMillis() - bindingDevice.latestChanceTime > 60 * 1000
                // For example, battery 40 with the last data 90 s ago gives 90000 > 60000, so the
                // device is flagged not connected. With the last data 30 s ago, only a log line is
                // written.
                if (bindingDevice.latestBattery > 0 && isNotconnet) {
                    ControlCenterClient.addNotconnet(bindingDevice.deviceMac)
                } else {
                    AppLog.i(tag, "非正常使用设备")
                }

                SpMMKV.clearLastToastTimeByMac(mac)
                SpMMKV.clearShowTripByMac(mac)
                // The MACs are read from the enabled-devices state at this moment.
                val macs = App.instance.enabledDevices.value.map { it.deviceMac }
                // 上报所有设备的使用状态
                reportMultipleDeviceUse(macs, false)
            }
            enableDeviceResult
        } catch (e: Exception) {
            // Cleanup steps that finished before the exception stay done.
            parseHttpError(e, false)
        }
    } ?: ResponseWrapper(
        code = -1001,
        msg = "解绑设备请求超时(15秒)",
        data = false
    )
}
