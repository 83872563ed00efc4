/*
 * Deletes bound devices on the server and, only when the server confirms, removes the device's
 * local state for that MAC: BLE, binding row, test users, events, cached flags. It then refreshes
 * the binding list and re-reports online devices. The whole call is capped at 15 seconds, and a
 * timeout yields code -1001 with data false.
 */
package com.solderia.rebox.base

import com.solderia.rebox.bean.device.DeleteBindingDeviceRequest
import com.solderia.rebox.bean.vo.ResponseWrapper
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.ControlCenterClient
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

private const val tag = "BaseRequestViewModel"

internal suspend fun BaseRequestViewModel.deleteBindingDeviceResult(idList: List<Long>, mac: String, bindingDevice: BindingDevice): ResponseWrapper<Boolean> =
    withTimeoutOrNull(15.seconds) {
        try {
            val request = DeleteBindingDeviceRequest(userId = SpMMKV.loginUserInfo.userId.toString(), systemType = "REFRESH_TEMPERATURE", userType = 1, list = idList.toMutableList(), timestamp = System.currentTimeMillis())

            val resp = apiService.deleteDevice(request)
            if (resp.data == true) {
                // 仅当成功删除设备后才进行拆绑定操作
                ControlCenterClient.stopBle(mac)
                // The row is saved as disabled before its deletion.
                App.dbDao.bindingDeviceDao().update(bindingDevice.copy(isEnable = false))
                App.dbDao.bindingDeviceDao().deleteByDeviceMac(mac)

                App.dbDao.testUserRepo.deleteByMac(mac)
                // 更新事件状态
                updateEventStatus(bindingDevice.userId, bindingDevice.testUserId, bindingDevice.deviceMac)
                requestBindingDeviceList()
                // For example, a latestChanceTime 90 seconds old gives 90_000 > 60_000, which is
                // true; exactly 60 seconds gives false.
                val canWarn = System.currentTimeMillis() - bindingDevice.latestChanceTime > 60_000L
                if (bindingDevice.latestBattery > 0 && canWarn) ControlCenterClient.addNotconnet(bindingDevice.deviceMac)
                else AppLog.i(tag, "非正常使用设备")
                SpMMKV.clearLastToastTimeByMac(mac)
                SpMMKV.clearShowTripByMac(mac)

                // 拆绑后重新上报在线设备状态
                val onlineDevices = App.instance.enabledDevices.value.map { it.deviceMac }
                reportMultipleDeviceUse(onlineDevices, false)
                resp
            } else resp
        } catch (e: Exception) {
            parseHttpError(e, false)
        }
    } ?: ResponseWrapper(code = -1001, msg = "解绑设备请求超时(15秒)", data = false)
