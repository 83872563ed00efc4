/*
 * Builds the hint text and display values for a Bluetooth thermometer from its sync state and
 * latest reading. getTemperatureTip does most of the work: it advances a shared call counter in
 * BusinessManager, then returns the first message that applies, checking in order the first call,
 * a pending time-sync flag set by putTimeSate, periodic fixed tips, history-sync progress, missing
 * data, connection timeouts and finally the range of the stored reading. Two concurrent maps keep
 * per-device state between calls: timeSyn for one-shot sync notices and pMap for spotting stalled
 * progress. The other functions format a Celsius value as a label, text or dial angle and keep no
 * state.
 */
package com.solderia.rebox.util

import android.util.Log
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.BusinessManager
import com.solderia.rebox.work.CollectDeviceStatus
import com.solderia.rebox.work.ControlCenterClient
import com.solderia.rebox.work.TemperatureManager
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

object TempValueUtil {

    const val TEMP_UNIT = "℃"

    /**
     * Ninety seconds in milliseconds, used as the default for deviceTimeOut.
     */
    const val TIME_OUT_LIMIT = 90 * 1000L

    /**
     * Clears the flag so the time-sync notice is shown once per putTimeSate call.
     */
    private fun retTimeSate(deviceMac: String) {
        timeSyn[MacFormatUtil.macRemoveDelimiter(deviceMac)] = false
    }

    private const val LOW = "Low"
    private const val HIGH = "High"

    /**
     * Keys are written with delimiters stripped by MacFormatUtil.macRemoveDelimiter.
     */
    private val timeSyn: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()
    /**
     * Per device, holds how many calls have been seen since the baseline was set, and the progress
     * percent at that baseline.
     */
    private val pMap: ConcurrentHashMap<String, Pair<Int, Double>> = ConcurrentHashMap()

    /**
     * Makes the next getTemperatureTip call for this device return the time-sync notice.
     */
    fun putTimeSate(deviceMac: String) {
        val mac = MacFormatUtil.macRemoveDelimiter(deviceMac)
        timeSyn[mac] = true
    }

    suspend fun getTemperatureTip(deviceMac: String): String {

        // times is the counter value before the increment, and the modulo checks below use it to
        // rotate fixed tips.
        val times = BusinessManager.getTimes
        BusinessManager.getTimes = times + 1

        // 1. 判断是否首次获取
        if (BusinessManager.firstGetTipTime == 0L) {
            // The first call only records the timestamp and returns a fixed tip. After that,
            // firstGetTipTime is non-zero and this branch is skipped.
            BusinessManager.firstGetTipTime = System.currentTimeMillis()
            return "测温人员苏醒，手臂摆动，翻身，抱着均可能造成测量体温短暂向下波动。"
        }

        // 2. 获取上次温度时间戳（单位：毫秒）
        val lastTempTime = TemperatureManager.lastTemperatureTimeMap[deviceMac]

        // 3. 获取历史数据进度
        val dataProgress = BusinessManager.dataProgressMap[deviceMac]

        //绑定设备
        val bindingDevice =
            DataBaseImpl.appDB.bindingDeviceRepo.getDeviceByMac(deviceMac)
        // 4. 获取昵称
        val nickname = bindingDevice?.nickname ?: "体温计"

        //用户名称
        val userId = SpMMKV.getLoginUserInfo()?.userId ?: 0L
        val userName =
            DataBaseImpl.appDB.testMemberRepo.getTestMembers(
                userId
            ).firstOrNull()?.name
                ?: "用户"
        val userDefName = DataBaseImpl.appDB.testUserRepo.getTestUserName(
            userId, deviceMac
        )
        // A null or blank per-device name falls back to the first test member's name, then to a
        // default.
        val userNameStr = if (userDefName.isNullOrBlank()) userName else userDefName
        // 5. 获取是否无数据状态
        val isNoneData = lastTempTime == 0L

        if (timeSyn[deviceMac] == true) {
            val result = String.format("体温计（%1\$s）正在同步时间...", nickname)
            retTimeSate(deviceMac)
            return result
        }

        // The 226 check below is reached only when times is not a multiple of 225, so times 450
        // gives this tip and times 226 gives the next one.
        if (times % 225 == 0) {
            return "腋窝窝是宝宝最佳贴合位置，设备尽量被手臂和身体肉肉包裹"
        }

        if (times % 226 == 0) {
            return "测温人员苏醒，手臂摆动，翻身，抱着均可能造成测量体温短暂向下波动。"
        }

        if (dataProgress != null) {
            // Turns pages left into pages done. For allPage 10 and remainingPage 4 this gives 7,
            // and getPercent then returns 70.0.
            val remainingPage = dataProgress.allPage - dataProgress.remainingPage + 1
            val allPage = dataProgress.allPage
            val progressPercent = getPercent(remainingPage, allPage)

            // On completion or disconnect the shared progress state is dropped. This call still
            // returns a progress message because dataProgress was read earlier.
            if (progressPercent == 100.0 || ControlCenterClient.bleManager.getConnectState(deviceMac) == CollectDeviceStatus.CollectorStatus.Disconnected) {
                BusinessManager.dataProgressMap.remove(deviceMac)
                pMap.remove(deviceMac)
            }

            // Reuses the stored pair or seeds (0, percent). If another coroutine inserted a pair
            // first, putIfAbsent returns that pair instead.
            val progress = (pMap[deviceMac] ?: run {
                pMap.putIfAbsent(deviceMac, Pair(0, progressPercent)) ?: Pair(0, progressPercent)
            })

            pMap[deviceMac] = progress.copy(first = progress.first + 1)

            // progress.first is the value before the increment, so this runs on the twelfth call
            // after seeding. If the percent has not changed since the baseline, the sync is
            // treated as stalled and dropped. Otherwise the baseline moves to the current percent.
            if (progress.first > 10) {
                if (progress.second == progressPercent) {
                    BusinessManager.dataProgressMap.remove(deviceMac)
                    pMap.remove(deviceMac)
                } else {
                    pMap[deviceMac] = progress.copy(first = 0, second = progressPercent)
                }
            }

            // Whole numbers print without decimals: 70.0 gives "70" and 66.7 gives "66.7".
            val progressStr =
                "进度：${if (progressPercent % 1.0 == 0.0) progressPercent.toInt() else String.format("%.1f", progressPercent)}%，"

            val result = String.format("体温计（%1\$s）正在同步历史体温数据，%2\$s请稍等...", nickname, progressStr)
            Log.i("s", "蓝牙日志 进度${progressStr} ${deviceMac}")
            return result
        } else if (isNoneData) {
            return String.format("无法获取设备（%1\$s）的数据，请检查设备是否开机，且从收纳盒内拿出。", nickname)
        } else {
            // The reading is older than 30 seconds. With no BLE scan in the last 120 seconds, the
            // user is told to restart Bluetooth. Otherwise a weak-signal hint is given if any
            // device is bound, and if none is, control falls through to the empty return.
            if (TemperatureManager.deviceTimeOut(
                    deviceMac,
                    30 * 1000L
                )
            ) {
                if (System.currentTimeMillis() > ControlCenterClient.bleScanLastTime + 120 * 1000) {
                    return "体温计正常测温中，连接信号弱，请重启手机的蓝牙开关，同时重启App后，将手机靠近设备获取数据"
                } else if (ControlCenterClient.bindingDeviceList.isNotEmpty()) {
                    return String.format(
                        "体温计（%1\$s）正常测温中，连接信号弱，请将手机靠近体温计，腋窝稍稍松弛",
                        nickname
                    )
                }
            } else if (bindingDevice != null && bindingDevice.latestTemperature.toLong() != 0L && System.currentTimeMillis() - bindingDevice.latestChanceTime < 160 * 1000L) {
                // Reached only when the bound device has a non-zero latest temperature and its
                // latestChanceTime is less than 160 seconds old.
                val temValue = bindingDevice.latestTemperature

                // The bands are below 25, [25,30), [30,36.5) which shows the value, [36.5,45)
                // which alternates two tips by the parity of times, and 45 or above. The final
                // empty branch is left only for NaN.
                return if (temValue < 25) {
                    String.format(
                        "（%1\$s）当前测量温度低于25℃，请检查设备是否脱落",
                        userNameStr
                    )
                } else if (temValue in 25f..<30f) {
                    String.format("（%1\$s）当前检测温度小于30℃，请检查设备是否脱落？", userNameStr)
                } else if (temValue in 30f..<36.5f) {
                    String.format(
                        "（%1\$s）的体表体温是%2\$s",
                        userNameStr,
                        getTemperatureStyle(temValue)
                    )
                } else if (temValue in 36.5f..<45f) {
                    if (times % 2 == 0) {
                        "腋窝窝是宝宝最佳贴合位置，设备尽量被手臂和身体肉肉包裹"
                    } else {
                        "测温人员苏醒，手臂摆动，翻身，抱着均可能造成测量体温短暂向下波动。"
                    }
                } else if (temValue >= 45.0) {
                    String.format("（%1\$s）当前测量温度高于45℃，请检查设备是否正常使用", userNameStr)
                } else {
                    ""
                }
            } else {
                return String.format("无法获取设备（%1\$s）的数据，请检查设备是否开机，且从收纳盒内拿出。", nickname)
            }
        }
        // Reached only when the reading timed out, a scan was recent and no devices are bound.
        return ""
    }

    /**
     * Returns 0.0 when total is 0, caps the result at 100, and otherwise rounds to one decimal.
     * For 2 of 3, 66.666 becomes 667 and then 66.7.
     */
    fun getPercent(current: Int, total: Int): Double {
        return if (total == 0) {
            0.0
        } else {
            val value = current * 100.0 / total
            if (value > 100.0) {
                100.0
            } else {
                (value * 10).roundToInt() / 10.0
            }
        }
    }

    /**
     * Both 24.5 to 30 and 30 to 36 map to the same label, and anything from 45.5 up falls into the
     * last branch.
     */
    fun getTemperatureType(temp: Float): String {
        return if (temp < 24.5) {
            "超下限"
        } else if (24.5 <= temp && temp < 30) {
            "未贴合"
        } else if (30 <= temp && temp < 36) {
            "未贴合"
        } else if (36 <= temp && temp < 37.5) {
            "正常"
        } else if (37.5 <= temp && temp < 38) {
            "低温"
        } else if (38 <= temp && temp < 39) {
            "中温"
        } else if (39 <= temp && temp < 41) {
            "高温"
        } else if (41 <= temp && temp < 45.5) {
            "超高温"
        } else {
            "超上限"
        }
    }

    /**
     * True when more than timeOutTime milliseconds have passed since lastTime.
     */
    fun deviceTimeOut(lastTime: Long, timeOutTime: Long = TIME_OUT_LIMIT): Boolean {
        return System.currentTimeMillis() - lastTime > timeOutTime
    }

    /**
     * The zero check comes after the range check, so 0 shows as "--.--" rather than LOW.
     */
    fun getTempValue(tempValue: Float): String {
        val value = if (tempValue < 25) {
            LOW
        } else if (tempValue > 45) {
            HIGH
        } else {
            DecimalFormatUtil.decimalFormat00.format(
                tempValue
            )
        }
        return if (tempValue == 0f) {
            "--.--"
        } else {
            value
        }
    }

    /**
     * Same as getTempValue, but in-range values get a "°C" suffix.
     */
    fun getTempValues(tempValue: Float): String {
        val value = if (tempValue < 25) {
            LOW
        } else if (tempValue > 45) {
            HIGH
        } else {
            DecimalFormatUtil.decimalFormat00.format(tempValue) + "°C"
        }
        return if (tempValue == 0f) {
            "--.--"
        } else {
            value
        }
    }

    /**
     * Values just inside the limits are clamped: (24.5, 25) shows "25.0" and [45, 45.5) shows
     * "45.0".
     */
    fun getTempValueOnePoint(tempValue: Float): String {
        val str = if (tempValue <= 24.5f) {
            LOW
        } else if (24.5 < tempValue && tempValue < 25) {
            "25.0"
        } else if (45.0 <= tempValue && tempValue < 45.5) {
            "45.0"
        } else if (tempValue >= 45.5f) {
            HIGH
        } else {
            DecimalFormatUtil.decimalFormat0.format(tempValue)
        }
        return if (tempValue == 0f) {
            "--.--"
        } else {
            str
        }
    }

    /**
     * Returns null for text that does not parse. Otherwise it formats with two decimals using the
     * default locale.
     */
    fun String.toFloatWithTwoDecimalsOrNull(): String? {
        return this.toFloatOrNull()?.let { "%.2f".format(it) }
    }

    /**
     * 获取体温的表示样式
     */
    fun getTemperatureStyle(maxValue: Float): String {
        // Values above 45 are clamped to "45.00". The pattern keeps at least two integer digits,
        // so 36.5 gives "36.50℃".
        val temp = if (maxValue > 45f) {
            "45.00"
        } else {
            val decimalFormat = DecimalFormat("##00.00")
            decimalFormat.format(maxValue)
        }
        return "$temp℃"
    }

    fun checkTempValue(temperature: Float): Float {
        return temperature
    }

    fun getTempValueUpload(temperature: Float): Float {
        return temperature
    }

    /**
     * Each band maps linearly to an angle, counting whole 0.1° steps truncated toward zero. For
     * 36.5, five steps give 90 + 5 × 3.7333 = 108.67.
     */
    fun temperatureToAngle(temperature: Float): Float {
        val angle = when {
            temperature < 25f -> 40f
            temperature in 25f..<36f -> 40f + ((temperature - 25f) / 0.1f).toInt()
                .toFloat() * 0.4545f

            temperature in 36f..<37.5f -> 90f + ((temperature - 36f) / 0.1f).toInt()
                .toFloat() * 3.7333f

            temperature in 37.5f..<38f -> 146f + ((temperature - 37.5f) / 0.1f).toInt()
                .toFloat() * 6.8f

            temperature in 38f..<38.5f -> 180f + ((temperature - 38f) / 0.1f).toInt()
                .toFloat() * 4.6f

            temperature in 38.5f..<39f -> 203f + ((temperature - 38.5f) / 0.1f).toInt()
                .toFloat() * 4.4f

            temperature in 39f..<41f -> 225f + ((temperature - 39f) / 0.1f).toInt()
                .toFloat() * 3.35f

            temperature in 41f..<45f -> 292f + ((temperature - 41f) / 0.1f).toInt()
                .toFloat() * 0.7f

            temperature >= 45f -> 320f
            else -> 0f
        }
        // Rotates by 180 and wraps past 360. For example 108.67 becomes 288.67, and 320 becomes
        // 500 and then 140.
        return (angle + 180f).let { if (it >= 360f) it - 360 else it }
    }
}
