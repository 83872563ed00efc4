/*
 * Turns the outcome of one battery write into bleManager's per-device bookkeeping for slot 3,
 * logging each result with the device address.
 */
package com.solderia.rebox.work

import com.clj.fastble.exception.BleException
import com.solderia.rebox.base.WriteCallback
import com.solderia.rebox.util.log.AppLog

/**
 * Reports the battery write to bleManager under slot 3; success marks it, failure resets it.
 */
class ControlCenterClientWriteBatteryByteCallback : WriteCallback {
    override fun onWriteSuccess(mac: String, current: Int, total: Int, justWrite: ByteArray) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指令 writeBatteryByte onWriteSuccess$mac")
        ControlCenterClient.bleManager.markSuccess(mac, 3)
    }

    override fun onWriteFailure(mac: String, exception: BleException) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指令writeBatteryByte onWriteFailure$mac")
        // A failure clears the slot for this device instead of leaving it as it was.
        ControlCenterClient.bleManager.reset(mac, 3)
    }
}
