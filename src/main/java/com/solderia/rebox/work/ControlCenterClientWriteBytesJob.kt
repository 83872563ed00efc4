/*
 * Runs one device's setup write sequence on the main dispatcher and, in a finally block, removes
 * its bindMac entry from writeJobMap, so the entry is cleared on completion, early return,
 * exception or cancellation alike.
 */
package com.solderia.rebox.work

import com.solderia.rebox.base.entity.RefreshBleDevice

import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ControlCenterClient.writeBytesJob(bindMac: String, device: RefreshBleDevice) {
    try {
        withContext(Dispatchers.Main) {
            writeBytesOnMain(bindMac, device)
        }
    } finally {
        writeJobMap.remove(bindMac)
    }
}

/**
 * 连接并设置 MTU 后：打开实时温度与历史数据两个通知，再依次发送保活、校时、电量、高温提醒、
 * 固件版本指令，最后同步历史数据（有升级文件时改发升级指令，并登记该设备供升级使用）。
 */
private suspend fun ControlCenterClient.writeBytesOnMain(bindMac: String, device: RefreshBleDevice) {
    if (!notify(device)) {
        AppLog.i(tag, "蓝牙日志 实时温度通知打开失败 mac:$bindMac")
        return
    }
    notifyXTC(device)
    writeKeepByte(bindMac)
    // Five 200 ms pauses place the last command at least 1 s after the keep-alive write.
    delay(200)
    writeSyncTime(bindMac)
    delay(200)
    writeBatteryByte(bindMac)
    delay(200)
    writeRemindByte(bindMac)
    delay(200)
    sendDeviceFirmwareVersion(bindMac)
    delay(200)
    // A null path and an empty path both mean there is no upgrade file.
    if (getUpdatePath(bindMac).isNullOrEmpty()) {
        writeSyncHisDataByte(bindMac)
    } else {
        // 升级模式：交给固件升级页面取用该设备
        writeOtaByte(bindMac)
        updateDeviceMap[bindMac] = device
    }
}
