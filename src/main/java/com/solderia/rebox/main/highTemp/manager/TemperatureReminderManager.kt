/*
 * Raises high-temperature alarms for a device's readings: each reading loads the device's latest
 * test user and the enabled alarms, then shows a blocking dialog on the top activity for each
 * threshold reached and, if the alarm asks for it, rings or vibrates. A "mac-threshold" key ties
 * together the in-memory alarm state, the open dialog for that threshold and a persisted
 * last-trigger time that spaces repeats by the interval time. The ring stops one second after the
 * last open dialog is acknowledged, or on release, which also dismisses every dialog and clears
 * all state.
 */
package com.solderia.rebox.main.highTemp.manager

import android.app.Dialog
import android.util.ArrayMap
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.solderia.rebox.R
import com.solderia.rebox.main.highTemp.util.SoundPlayer
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.dialog.DialogUtils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemperatureReminderManager {

    private val tag: String = "TemperatureReminderManager"

    companion object {
        /**
         * Hysteresis band: with a 37.5 threshold, 37.2 marks the alarm inactive, 37.4 leaves its
         * state unchanged and 37.5 or more may raise the alarm.
         */
        const val VALUE_TEMP_DELTA: Float = 0.2f
        val instance: TemperatureReminderManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TemperatureReminderManager()
        }
    }

    private data class AlarmState(
        var active: Boolean = false,
        var lastTriggerTime: Long = 0L,
        var showingDialog: Boolean = false
    )

    private val alarmStateMap = linkedMapOf<String, AlarmState>()
    private val dialogMap = linkedMapOf<String, Dialog>()
    private var soundRefCount: Int = 0
    /**
     * Read once when the singleton is built and compared with millisecond differences; later
     * changes arrive only through setIntervalTime.
     */
    private var intervalTime = SpMMKV.reminderIntervalTime
    fun setIntervalTime(interval: Long) {
        this.intervalTime = interval
    }

    private val sRingsToneList: ArrayMap<String, Int> = ArrayMap()

    init {
        sRingsToneList.put("ringstone01", R.raw.ringstone01)
        sRingsToneList.put("ringstone02", R.raw.ringstone02)
        sRingsToneList.put("ringstone03", R.raw.ringstone03)
    }

    /**
     * Returns the same ArrayMap that init fills, typed as a read-only Map.
     */
    fun getRingsTones(): Map<String, Int> = sRingsToneList

    /**
     * Float formatting is part of the key, so mac "AA" with threshold 37.5f gives "AA-37.5".
     */
    private fun alarmKey(mac: String, threshold: Float): String = "$mac-$threshold"

    fun verifyTemperatureValue(mac: String, value: Float) {
        // Taken before the database reads, so every alarm handled for this reading shares one
        // timestamp.
        val currentTime = System.currentTimeMillis()
        CoroutineScope(Dispatchers.Main).launch {
            val testUserData = withContext(Dispatchers.IO) {
                DataBaseImpl.appDB.testUserRepo.getLastByDeviceMac(mac)
            }
            // A device with no test user raises no alarms at all.
            if (testUserData == null) return@launch
            val testAlarms = withContext(Dispatchers.IO) {
                DataBaseImpl.appDB.alarmRepository.getAllAlarmsOnce()
            }.filter { it.switch }.sortedBy { it.value }

            for (alarm in testAlarms) {
                val alarmValue = alarm.value
                val key = alarmKey(mac, alarmValue)
                val state = alarmStateMap.getOrPut(key) { AlarmState() }

                if (value < alarmValue - VALUE_TEMP_DELTA) {
                    state.active = false
                    continue
                }
                if (value < alarmValue) {
                    continue
                }
                // Spacing uses the persisted timestamp per key rather than state, so it holds
                // across restarts and a reading that stays high alarms again once the interval
                // passes.
                if (currentTime - SpMMKV.getLastTostTime(key) >= intervalTime) {
                    val success = showHighTemperatureReminderDialog(key, testUserData.testUserName.toString(), DateUtil.formatDateMMDDHHmm(Date()), alarmValue)
                    // The timestamp is stored only after a successful show, so a failed attempt is
                    // retried on the next reading.
                    if (success) {
                        AppLog.i(tag, "报警弹窗显示成功，开始响铃并记录时间戳 key=$key")
                        state.active = true
                        state.lastTriggerTime = currentTime
                        SpMMKV.setLastTostTime(key, currentTime)
                        
                        // 触发报警响铃
                        val isRinging = alarm.isRinging
                        val isVibrate = alarm.isVibrate
                        if (isRinging || isVibrate) {
                            SoundPlayer.instance.playSound(isRinging, isVibrate, alarm.ringTone.toString())
                        }
                    } else {
                        AppLog.e(tag, "报警触发失败（Activity不可用），等待下次数据轮询。key=$key")
                    }
                } else {
                    AppLog.i(tag, "提醒间隔未到 key=$key")
                }
            }
        }
    }

    /**
     * Returns true only when a new dialog was shown on a live top activity; any exception leaves
     * dialogMap as it was for this key.
     */
    private fun showHighTemperatureReminderDialog(key: String, deviceName: String, time: String, alarmValue: Float): Boolean {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity == null) return false
        if (topActivity.isFinishing || topActivity.isDestroyed) {
            AppLog.i(tag, "showHighTemperatureReminderDialog Activity已经被销毁")
            return false
        }
        // Kept so it can be dismissed after the new dialog shows, or put back if showing fails.
        val previous = dialogMap[key]
        return try {
            val title = topActivity.getString(R.string.common_tip)
            val showMsg = deviceName + "的体温在" + time + "超过了" + alarmValue + "℃,请及时处理。"
            val btnText = topActivity.getString(R.string.known)
            val dialog = DialogUtils.showDialogTitleAndOneButton(topActivity, title, showMsg, btnText, object : DialogUtils.DialogClickListener {
                override fun onYes() {
                    Log.i(tag, "关闭弹窗: $key")
                    dialogMap.remove(key)
                    // 当所有弹框都关闭后，停止铃声
                    if (dialogMap.isEmpty()) {
                        Log.i(tag, "全部弹框关闭，停止铃声")
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(1000)
                            SoundPlayer.instance.stopPlayRing()
                        }
                    }
                }

                override fun onNo() {}
            })
            // The button is the only way to close the dialog, so onYes always runs and keeps
            // dialogMap in step with what is on screen.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialogMap[key] = dialog
            dialog.show()
            // An older dialog for the same key is closed once the new one is showing.
            previous?.let {
                try {
                    it.dismiss()
                } catch (_: Exception) {
                }
            }
            true
        } catch (e: Exception) {
            AppLog.e(tag, "弹窗显示异常: ${e.message}")
            // Undoes the put above if show threw after the map was updated.
            if (previous != null) dialogMap[key] = previous else dialogMap.remove(key)
            false
        }
    }

    /**
     * Dismisses every dialog, ignoring dismiss failures, forgets all alarm state and stops the
     * ring after a one-second delay.
     */
    fun release() {
        dialogMap.values.forEach {
            try {
                it.dismiss()
            } catch (_: Exception) {
            }
        }
        dialogMap.clear()
        alarmStateMap.clear()
        soundRefCount = 0
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            SoundPlayer.instance.stopPlayRing()
        }
    }

}
