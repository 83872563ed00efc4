/*
 * Turns temperature readings into kicked-blanket events. For each MAC, checkToKick keeps a signed
 * streak counter and the last posted state. The counter is positive while readings stay at or
 * below the stored low-temperature value and negative above it. A KickedBlanketEvent is posted
 * only when a streak of KickbanCount flips that state.
 */
package com.solderia.rebox.work

import com.solderia.rebox.eventbus.KickedBlanketEvent
import com.solderia.rebox.util.log.AppLog
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus

// 单例类，管理踢被子检测逻辑
class KickBlanManager private constructor() {

    companion object {
        @Volatile
        private var instance: KickBlanManager? = null
        /**
         * Number of readings in a row on one side of the threshold needed before the state can
         * change.
         */
        const val KickbanCount = 2

        fun getInstance(): KickBlanManager? {
            if (instance == null) {
                synchronized(KickBlanManager::class.java) {
                    if (instance == null) {
                        instance = KickBlanManager()
                    }
                }
            }
            return instance
        }
    }

    init {
        if (instance != null) {
            throw RuntimeException("单例已被创建，请使用 getInstance() 获取")
        }
    }

    private val kickDeviceCountMap: MutableMap<String?, Int> = HashMap()
    private val kickDeviceSwitchMap: MutableMap<String?, Boolean> = HashMap()
    private var isFirst = true

    fun clareMap() {
        kickDeviceCountMap.clear()
        kickDeviceSwitchMap.clear()
        isFirst = true
    }

    /**
     * Example with the 35.9 default: readings of 35.5 then 35.0 give counts 1 and 2 and post true
     * once; readings of 36.5 then 37.0 give -1 and -2 and post false.
     */
    fun checkToKick(mac: String?, value: Float) {
        // With zero bound devices, or more than one, nothing is counted.
        if (ControlCenterClient.bindingDeviceList.size != 1) {
            return
        }
        var count = if (kickDeviceCountMap.containsKey(mac)) {
            kickDeviceCountMap[mac]!!
        } else {
            kickDeviceCountMap[mac] = 0
            0
        }
        val status = if (kickDeviceSwitchMap.containsKey(mac)) {
            kickDeviceSwitchMap[mac]!!
        } else {
            kickDeviceSwitchMap[mac] = false
            false
        }
        // The threshold is read again on every call, and a reading equal to it counts as low.
        if (value <= MMKV.defaultMMKV().decodeFloat("sp_float_low_temperature_value", 35.9f)) {
            if (count < 0) count = 0
            count++
            kickDeviceCountMap[mac] = count
            if (count >= KickbanCount) {
                if (!status) {
                    kickDeviceSwitchMap[mac] = true
                    EventBus.getDefault().post(KickedBlanketEvent(true, value))
                    AppLog.e("KickBlank", "发送事件1 isKick=true")
                }
            }
        } else {
            if (count > 0) count = 0
            count--
            kickDeviceCountMap[mac] = count
            if (-count >= KickbanCount) {
                if (status) {
                    kickDeviceSwitchMap[mac] = false
                    EventBus.getDefault().post(KickedBlanketEvent(false, value))
                    AppLog.e("KickBlank", "发送事件2 isKick=false")
                }
                // This flag is shared by all MACs. The first high streak posts false even if no
                // true was posted, and if a true was posted, this call posts false twice.
                if (isFirst) {
                    isFirst = false
                    EventBus.getDefault().post(KickedBlanketEvent(false, value))
                    AppLog.e("KickBlank", "发送事件3 isKick=false")
                }
            }
        }
        AppLog.e("KickBlank", "temp=$value count=${kickDeviceCountMap[mac]}")
    }
}
