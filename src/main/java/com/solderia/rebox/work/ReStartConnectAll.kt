/*
 * Drops every BLE connection, waits 1.5 s, then restarts scanning and reconnects all devices, in
 * that order.
 */
package com.solderia.rebox.work

import com.solderia.rebox.base.App
import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.delay

internal suspend fun reStartConnectAllJob() {
    //全部设备都要连接
    ControlCenterClient.stopAllBleConnect()
    delay(1500)
    App.instance.startBleScan()
    ControlCenterClient.startConnectAll()
    AppLog.i("蓝牙日志: 重新全部链接")

}
