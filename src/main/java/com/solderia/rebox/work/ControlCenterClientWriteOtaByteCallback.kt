/*
 * Receives the outcome of the writeOtaByte command for one MAC and logs it, then reports it to
 * bleManager with code 5: markSuccess on success, reset on failure; the BleException detail is not
 * logged.
 */
package com.solderia.rebox.work

import com.clj.fastble.exception.BleException
import com.solderia.rebox.base.WriteCallback
import com.solderia.rebox.util.log.AppLog

class ControlCenterClientWriteOtaByteCallback : WriteCallback {
    override fun onWriteSuccess(mac: String, current: Int, total: Int, justWrite: ByteArray) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指writeOtaByte onWriteSuccess$mac")
        ControlCenterClient.bleManager.markSuccess(mac, 5)
    }

    override fun onWriteFailure(mac: String, exception: BleException) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指令writeOtaByte onWriteFailure$mac")
        ControlCenterClient.bleManager.reset(mac, 5)
    }
}
