/*
 * Counts how many of the given MAC addresses are online and records a usage event carrying that
 * count when it is above zero. When needDelay is set, it waits five seconds before counting.
 * Failures during counting or recording are only logged.
 */
package com.solderia.rebox.base

import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val TAG = "BuriedPointManager"

suspend fun reportMultipleDeviceUse(
    needDelay: Boolean,
    validMacs: List<String>
) {
    if (needDelay) {
        AppLog.i(TAG, "新增设备：等待5秒确保蓝牙数据接收...")
        delay(5000)
    } else {
        AppLog.i(TAG, "删除设备：立即检查在线状态...")
    }

    try {
        // The count runs on the IO dispatcher, so updateOnlineCountBlock does not run on the
        // caller's dispatcher.
        val realtimeOnlineCount = withContext(Dispatchers.IO) {
            updateOnlineCountBlock(validMacs)
        }
        AppLog.i(TAG, "检查在线设备，在线数量: $realtimeOnlineCount")

        if (realtimeOnlineCount > 0) {
            BuriedPointManager.record(BuriedPointType.MULTIPLE_TEMP_DEVICE_USE, realtimeOnlineCount.toString())
        }

    } catch (e: Exception) {
        AppLog.e(TAG, "上报过程发生异常: ${e.message}")
    }
}
