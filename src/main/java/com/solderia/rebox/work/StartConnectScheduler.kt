/*
 * Runs without end as a coroutine, taking scanned devices off the pending queue one at a time and
 * parsing each advertisement for temperature, even for devices that already have a connect state.
 */
package com.solderia.rebox.work

import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.delay

/**
 * 处理扫描到的已绑定设备：先解析广播包里的温度，再把尚未连接的设备放入连接队列
 */
internal suspend fun startConnectSchedulerJob() {
    while (true) {
        val refreshBleDevice = ControlCenterClient.pendingConnectQueue.poll()
        if (refreshBleDevice == null) {
            // An empty queue waits 500 ms, a suspension point where the coroutine can also be
            // cancelled.
            delay(500)
            continue
        }
        // A device without a mac is dropped, and the next one is taken at once.
        val mac = refreshBleDevice.mac ?: continue
        ControlCenterClient.parseScanRecordData(mac, refreshBleDevice)
        // A device is queued only when connecting is allowed and it has no connect state, so a
        // device that already has a state is left alone.
        if (!ControlCenterClient.isStopConnect.get() && ControlCenterClient.bleManager.getConnectState(mac) == null) {
            AppLog.i(ControlCenterClient.tag, "蓝牙日志 扫描到未连接设备，加入连接队列 mac:$mac")
            ControlCenterClient.addConnectQueue(refreshBleDevice)
        }
    }
}
