/*
 * Runs a polling loop that takes one queued device at a time and waits for a back-off chosen from
 * its failure count. It then starts a connection only if the device is still enabled and has no
 * recorded connection state. Devices with an upgrade path get shorter waits. The loop ends only
 * when the shared stop flag is set or the coroutine is cancelled, and it pauses 500 ms between
 * polls.
 */
package com.solderia.rebox.work

import com.solderia.rebox.base.App
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.log.AppLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * 使用协程调度重连，按失败次数和是否有升级路径决定延迟
 */
internal suspend fun reConnectSchedulerJob() {
    while (!ControlCenterClient.isStopConnect.get()) {
        try {
            val refreshBleDevice = ControlCenterClient.getDequeue()
            if (refreshBleDevice != null) {
                val failCount = refreshBleDevice.getFialCount()
                val getUpdatePath = ControlCenterClient.getUpdatePath(refreshBleDevice.mac.toString())
                // Without an upgrade path the waits are 16 s, then 25 s, then 16 s for every later
                // failure. For example, a failCount of 2 waits 25000 ms. A failCount of 0 or below
                // matches no branch and moves straight on to connecting.
                if(getUpdatePath.isNullOrEmpty()){
                    when {
                        failCount == 1 -> {
                            delay(16000)
                            AppLog.i(ControlCenterClient.tag,"蓝牙日志延迟16000")
                        }
                        failCount == 2 -> {
                            delay(25000)
                            AppLog.i(ControlCenterClient.tag,"蓝牙日志延迟25000")
                        }
                        failCount>=3 -> {
                            delay(16000)
                            AppLog.i(ControlCenterClient.tag,"蓝牙日志延迟16000")
                        }
                    }
                }else{
                    // With an upgrade path the waits are 8 s, 10 s and then 12 s, so these devices
                    // are retried sooner.
                    when {
                        failCount == 1 -> {
                            delay(8000)
                            AppLog.i(ControlCenterClient.tag,"蓝牙日志延迟  升级8000")
                        }
                        failCount == 2 -> {
                            delay(10000)
                            AppLog.i(ControlCenterClient.tag,"蓝牙日志延迟  升级10000")
                        }
                        failCount>=3 -> {
                            delay(12000)
                            AppLog.i(ControlCenterClient.tag,"蓝牙日志延迟  升级12000")
                        }
                    }
                }
                //找到匹配的
                App.instance.enabledDevices.value.forEach {
                    if (MacFormatUtil.formatToMac(it.deviceMac) == refreshBleDevice.mac) {
                        // The stop flag is read again here because it may have been set during the
                        // wait.
                        if (!ControlCenterClient.isStopConnect.get()) {
                            if (ControlCenterClient.bleManager.getConnectState(
                                    refreshBleDevice.mac.toString()
                                ) == null
                            ) {
                                AppLog.i(
                                    ControlCenterClient.tag,
                                    "蓝牙日志 扫描到设备首次连接"
                                )
                                ControlCenterClient.startConnect(refreshBleDevice.mac.toString(), refreshBleDevice)
                            }
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            AppLog.i(ControlCenterClient.tag,"蓝牙日志 delay was cancelled")
            throw e // 重新抛出异常
        }
        delay(500)
    }
}
