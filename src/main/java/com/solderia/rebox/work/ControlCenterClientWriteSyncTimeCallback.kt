/*
 * Handles the writeSyncTime result for one MAC. On success it stores the current epoch
 * milliseconds in BusinessManager.devicedSettingTimeMap under the MAC with delimiters removed,
 * then calls markSuccess with code 2. On failure it calls reset with code 2 and leaves any stored
 * time unchanged.
 */
package com.solderia.rebox.work

import com.clj.fastble.exception.BleException
import com.solderia.rebox.base.WriteCallback
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.log.AppLog

class ControlCenterClientWriteSyncTimeCallback : WriteCallback {
    override fun onWriteSuccess(mac: String, current: Int, total: Int, justWrite: ByteArray) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指令 writeSyncTime onWriteSuccess$mac")
        BusinessManager.devicedSettingTimeMap.put(
            MacFormatUtil.macRemoveDelimiter(mac),
            System.currentTimeMillis()
        )
        ControlCenterClient.bleManager.markSuccess(mac, 2)
    }

    override fun onWriteFailure(mac: String, exception: BleException) {
        AppLog.i(ControlCenterClient.tag, "蓝牙发送指令writeSyncTime onWriteFailure$mac")
        ControlCenterClient.bleManager.reset(mac, 2)
    }
}
