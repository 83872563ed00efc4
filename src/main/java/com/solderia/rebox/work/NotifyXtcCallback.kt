/*
 * Turns the history-data notify subscription into a suspend result: success resumes the waiting
 * coroutine with true and failure with false. Each notification is logged as hex and passed, with
 * the shared manager, to the parser registered for the device's address.
 */
package com.solderia.rebox.work

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.util.BytesUtil
import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NotifyXtcCallback(private val cont: CancellableContinuation<Boolean>, private val device: RefreshBleDevice) : BleNotifyCallback() {

    override fun onNotifySuccess() {
        AppLog.i(ControlCenterClient.tag, "同步历史数据特征值 bleManager  notify XTC Success")
        if (cont.isActive) {
            cont.resume(true)
        }
    }

    override fun onNotifyFailure(exception: BleException) {
        AppLog.i(ControlCenterClient.tag, "同步历史数据特征值 bleManager  notify XTC Failure: $exception")
        // This check works like the one on the success path, so a failure that arrives after
        // cancellation or after success is ignored.
        if (cont.isActive) {
            cont.resume(false)
        }
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        AppLog.e(ControlCenterClient.tag, "同步历史数据特征值 bleManager  notify XTC 收到一条消息 ${device.mac} data:${BytesUtil.byte2hex(data)}")
        device.mac?.let {
            ControlCenterClient.bleManager.getParseBleDataUtils(it)?.parseData(ControlCenterClient.bleManager, device, data)
        }
    }
}
