/*
 * Reports the result of writing the firmware-version command. A successful write calls markSuccess
 * with code 7 for that address, and a failed write calls reset with the same code.
 */
package com.solderia.rebox.work

import com.clj.fastble.exception.BleException
import com.solderia.rebox.base.WriteCallback
import com.solderia.rebox.util.log.AppLog

/**
 * 发送设备固件版本指令的写入回调
 */
class SendDeviceFirmwareVersionCallback : WriteCallback {

    override fun onWriteSuccess(mac: String, current: Int, total: Int, justWrite: ByteArray) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指sendDeviceFirmwareVersion onWriteSuccess$mac")
        ControlCenterClient.bleManager.markSuccess(
            mac,
            7
        )
    }

    override fun onWriteFailure(mac: String, exception: BleException) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指令sendDeviceFirmwareVersion onWriteFailure$mac")
        ControlCenterClient.bleManager.reset(
            mac,
            7
        )
    }

}
