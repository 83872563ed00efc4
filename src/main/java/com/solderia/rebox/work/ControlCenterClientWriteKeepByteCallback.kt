/*
 * Receives the outcome of the writeKeepByte command for one MAC and logs it, then reports it to
 * bleManager with code 1: markSuccess on success, reset on failure; the BleException detail is not
 * logged.
 */
package com.solderia.rebox.work

import com.clj.fastble.exception.BleException
import com.solderia.rebox.base.WriteCallback
import com.solderia.rebox.util.log.AppLog

class ControlCenterClientWriteKeepByteCallback : WriteCallback {
    override fun onWriteSuccess(mac: String, current: Int, total: Int, justWrite: ByteArray) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指writeKeepByte onWriteSuccess$mac")
        ControlCenterClient.bleManager.markSuccess(mac, 1)
    }

    override fun onWriteFailure(mac: String, exception: BleException) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指令writeKeepByte onWriteFailure$mac")
        ControlCenterClient.bleManager.reset(mac, 1)
    }
}
