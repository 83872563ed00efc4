/*
 * Counts BLE reconnection attempts and, when too many happen close together, posts a BleTripEvent
 * through EventBus on the main thread. Calls spaced more than five minutes apart restart the
 * count. After a signal, isOpenBle blocks counting for four seconds through a background
 * coroutine.
 */
package com.solderia.rebox.work.ble

import com.solderia.rebox.eventbus.BleTripEvent
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.ControlCenterClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

object ResetConnect {
    private var connectCount = 0
    private val reconnectWindowMillis = 5 * 60 * 1000L
    private var lastReconnectTime: Long = 0
    private var isOpenBle = false

    /**
     * SupervisorJob keeps one failed launch from cancelling later ones.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun countReconnectionAttempts() : Boolean {
        if(!isOpenBle){
            // 记录当前时间
            val currentTime = System.currentTimeMillis()
            // 如果当前时间与上次重连时间差大于设定窗口，则重置计数
            if (currentTime - lastReconnectTime > reconnectWindowMillis) {
                connectCount = 0
            }

            connectCount++
            lastReconnectTime = currentTime
            // 判断是否超过最大重连次数
            if (connectCount >= getMaxFails()) {
                connectCount = 0
                isOpenBle = true
                scope.launch {
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault().post(BleTripEvent())
                    }
                    delay(4000)
                    // Until this line runs, calls return false without counting.
                    isOpenBle = false
                }
                return true
            }
        }
        return false
    }

    private fun getMaxFails(): Int {
        var maxFails = ControlCenterClient.bindingDeviceList.size * 3
        // An empty binding list still gives a limit of 3.
        if (maxFails == 0) maxFails = 3
        AppLog.i("查看链接数量${maxFails}")
        return maxFails
    }

}
