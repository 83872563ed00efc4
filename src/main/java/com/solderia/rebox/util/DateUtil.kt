/*
 * Shifts timestamps back by hours or minutes, formats dates and epoch milliseconds into several
 * fixed patterns, parses "yyyy-MM-dd HH:mm:ss" strings and renders durations as text. Three
 * SimpleDateFormat instances belong to the object and are reused on every call, while the other
 * methods build a new formatter each time. Most parsing and formatting failures are caught and
 * turned into null, an empty string or 0, all in the default locale and time zone.
 */
package com.solderia.rebox.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtil {
    /**
     * 获取指定时间多少小时之前的毫秒数
     */
    fun getBeforeTimeByHour(dateTimestamp: Long, backHour: Int): Long {
        val date = Date(dateTimestamp)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar applies the shift in the default time zone; a negative backHour moves forward,
        // and 2 on a 10:00 timestamp gives 08:00.
        calendar.add(Calendar.HOUR, -backHour)
        date.setTime(calendar.time.time)
        return date.time
    }

    /**
     * 获取指定时间多少分钟之前的毫秒数
     */
    fun getBeforeTimeByMin(dateTimestamp: Long, minute: Int): Long {
        val date = Date(dateTimestamp)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MINUTE, -minute)
        date.setTime(calendar.time.time)
        return date.time
    }

    private val simpleDateFormatYYMMDDHHmm = SimpleDateFormat("yyyy.MM.dd HH:mm")

    fun formatDateMMDDHHmm(date: Date = Date()): String {
        return simpleDateFormatYYMMDDHHmm.format(date)
    }

    private val simpleDateFormatyyMMdd = SimpleDateFormat("yyyy-MM-dd")

    fun formatDateyyMMdd(date: Date = Date()): String {
        return simpleDateFormatyyMMdd.format(date)
    }

    private val format1 = SimpleDateFormat("MM.dd HH:mm:ss", Locale.getDefault())
    fun formatDate1(millionSeconds: Long): String? {
        return try {
            // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the Long
            // is formatted without building a Date.
            format1.format(millionSeconds)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun convertDateToMonthAndDay(dateString: String?): String {
        if (dateString == null) return ""
        try {
            val originalDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // parse reads from the start and ignores trailing text; only ParseException is caught,
            // so other failures propagate. A month of 3 and a day of 5 come out as 03月05日.
            val originalDate = originalDateFormat.parse(dateString)

            if (originalDate != null) {
                val monthAndDayFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
                return monthAndDayFormat.format(originalDate)
            }
        } catch (e: ParseException) {
            // 解析失败时返回空字符串
        }

        return ""
    }

    fun formatStringToDate(dateStr: String?): Date? {
        if (dateStr.isNullOrEmpty()) return null
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            // 将字符串解析为Date对象
            return formatter.parse(dateStr)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun convertSecondsToHoursAndMinutes(seconds: Int): String {
        // Seconds left over after whole minutes are dropped: 3725 gives 1 hour, 125 remaining and
        // 2 minutes, so "1小时2分钟". Under an hour the hours part is omitted, and 59 gives "0分钟".
        val hours = seconds / 3600
        val remainingSeconds = seconds % 3600
        val minutes = remainingSeconds / 60
        val result = StringBuilder()
        if (hours > 0) {
            result.append(hours)
            result.append("小时")
        }
        result.append(minutes).append("分钟")
        return result.toString()
    }

    fun convertTimeHHMMSS(durationMillis: Long): String {
        // Truncates to whole seconds: 3725000 ms gives 3725 s and "01:02:05". For a negative
        // duration every part is zero or negative, so coerceAtLeast prints 00:00:00.
        val millis = TimeUnit.MILLISECONDS.toSeconds(durationMillis)
        val hour = millis / 3600
        val minute = (millis % 3600) / 60
        val second = millis % 60
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
            hour.coerceAtLeast(0), minute.coerceAtLeast(0), second.coerceAtLeast(0)
        )
    }

    /***
     * 将毫秒转成date时间
     */
    fun convertLongToYMDHMS(time: Long): String {
        return try {
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            simpleDateFormat.format(Date(time))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /***
     * 格式化日期
     */
    fun formatYMDHMDes(time: Long): String {
        return try {
            val simpleDateFormat =
                SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
            simpleDateFormat.format(Date(time))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    //String类型转换为时间戳
    fun formatStringToLong(time: String?): Long {
        return try {
            val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // A null or malformed string makes parse throw, and the catch returns 0; the parsed
            // local time is then placed in the system default zone.
            val localDateTime = LocalDateTime.parse(time, format)
            localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}
