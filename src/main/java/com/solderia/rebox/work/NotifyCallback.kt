/*
 * Turns a notify subscription into a suspend result: success resumes the waiting coroutine with
 * true and failure with false. Each notification is then handed to the temperature parser
 * registered for the device's address.
 */
package com.solderia.rebox.work

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NotifyCallback(private val cont: CancellableContinuation<Boolean>,private val device: RefreshBleDevice) : BleNotifyCallback() {

    override fun onNotifySuccess() {
        AppLog.i(ControlCenterClient.tag, "同步实时温度特征值 bleManager  notify  Success")
        // The isActive check stops a cancelled or already-resumed continuation from being resumed
        // again, which would throw.
        if (cont.isActive) {
            cont.resume(true)
        }
    }

    override fun onNotifyFailure(exception: BleException) {
        AppLog.i(ControlCenterClient.tag, "同步实时温度特征值 bleManager  notify  Failure: $exception")
        if (cont.isActive) {
            cont.resume(false)
        }
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        AppLog.i(ControlCenterClient.tag, "同步实时温度特征值 bleManager  notify 收到一条消息 onCharacteristicChanged")
        // Data is dropped when the device has no address or when no parser is registered for that
        // address.
        device.mac?.let {
            ControlCenterClient.bleManager.getParseBleDataTemperatureUtils(it)?.parseData(device, data)
        }
    }
}
