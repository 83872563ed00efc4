/*
 * Receives the outcome of the writeSyncHisDataByte command for one MAC and logs it, then reports
 * it to bleManager with code 6: markSuccess on success, reset on failure; the BleException detail
 * is not logged.
 */
package com.solderia.rebox.work

import com.clj.fastble.exception.BleException
import com.solderia.rebox.base.WriteCallback
import com.solderia.rebox.util.log.AppLog

class ControlCenterClientWriteSyncHisDataByteCallback : WriteCallback {
    override fun onWriteSuccess(mac: String, current: Int, total: Int, justWrite: ByteArray) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指writeSyncHisDataByte onWriteSuccess$mac")
        ControlCenterClient.bleManager.markSuccess(mac, 6)
    }

    override fun onWriteFailure(mac: String, exception: BleException) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指令writeSyncHisDataByte onWriteFailure$mac")
        ControlCenterClient.bleManager.reset(mac, 6)
    }
}
