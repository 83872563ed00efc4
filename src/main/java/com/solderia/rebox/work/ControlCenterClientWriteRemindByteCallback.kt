/*
 * Receives the outcome of the writeRemindByte command for one MAC and logs it, then reports it to
 * bleManager with code 4: markSuccess on success, reset on failure; the BleException detail is not
 * logged.
 */
package com.solderia.rebox.work

import com.clj.fastble.exception.BleException
import com.solderia.rebox.base.WriteCallback
import com.solderia.rebox.util.log.AppLog

class ControlCenterClientWriteRemindByteCallback : WriteCallback {
    override fun onWriteSuccess(mac: String, current: Int, total: Int, justWrite: ByteArray) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指writeRemindByte onWriteSuccess$mac")
        ControlCenterClient.bleManager.markSuccess(mac, 4)
    }

    override fun onWriteFailure(mac: String, exception: BleException) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指令writeRemindByte onWriteFailure$mac")
        ControlCenterClient.bleManager.reset(mac, 4)
    }
}
