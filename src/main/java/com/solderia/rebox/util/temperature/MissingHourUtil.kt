/*
 * Finds which whole hours in a time range have no stored temperature record. findMissingHours
 * chooses a DAO query from the filters that are non-null and snaps each record's createTime to the
 * start of its hour in the default time zone. It then walks every hour start from the hour of
 * startTime to the hour of endTime, inclusive, and keeps the hours absent from that set. Helpers
 * also convert between epoch milliseconds and "yyyy-MM-dd HH:mm:ss" strings.
 */
package com.solderia.rebox.util.temperature

import com.solderia.rebox.ble.data.dao.TemperatureValueDao
import com.solderia.rebox.ble.data.model.TemperatureValueBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MissingHourUtil {
    
    // 常量定义
    private const val HOUR_IN_MILLIS = 60 * 60 * 1000L // 1小时的毫秒数
    
    /**
     * 将时间戳转换为日期字符串
     */
    fun timestampToDateString(timestamp: Long): String {
        // A formatter is created on each call, so no SimpleDateFormat instance is shared between
        // threads.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return dateFormat.format(Date(timestamp))
    }
    
    /**
     * 将日期字符串转换为时间戳
     */
    fun dateStringToTimestamp(dateString: String): Long {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Any parse failure gives 0L, the same value as the epoch itself.
            dateFormat.parse(dateString)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }
    
    /**
     * 检测缺失的小时数
     * @param dao TemperatureValueDao实例
     * @param startTime 开始时间戳（毫秒）
     * @param endTime 结束时间戳（毫秒）
     * @param userId 用户ID（可选）
     * @param testUserId 测试用户ID（可选）
     * @param mac 设备MAC地址（可选）
     * @param eventId 事件ID（可选）
     * @return 缺失的小时时间戳列表
     */
    suspend fun findMissingHours(
        dao: TemperatureValueDao,
        startTime: Long,
        endTime: Long,
        userId: Long? = null,
        testUserId: Long? = null,
        mac: String? = null,
        eventId: Long? = null
    ): List<Long> {
        // 获取指定时间范围内的所有温度记录
        val records = if (userId != null && testUserId != null && mac != null && eventId != null) {
            // This query is used only when all four filters are present.
            dao.queryByConditions(userId, startTime, endTime, mac, eventId, testUserId)
        } else if (userId != null && testUserId != null && mac != null) {
            // With eventId absent, only userId, as a string, and the time range narrow the query.
            dao.getByUserIdAndTimeRange(userId.toString(), startTime, endTime)
        } else if (mac != null) {
            // Every other combination of filters queries by time range alone.
            dao.getByTimeRange(startTime, endTime)
        } else {
            dao.getByTimeRange(startTime, endTime)
        }
        
        // 提取有数据的小时
        val hourlyRecords = extractHoursWithData(records)
        
        // 找出缺失的小时
        return findMissingHoursBetween(startTime, endTime, hourlyRecords)
    }
    
    /**
     * 从温度记录中提取有数据的小时时间戳
     */
    private fun extractHoursWithData(records: List<TemperatureValueBean>): Set<Long> {
        // Several records in one hour collapse to a single entry. For example, 10:05 and 10:50
        // both become 10:00.
        return records.map { record ->
            getHourStartTimestamp(record.createTime)
        }.toSet()
    }
    
    /**
     * 在指定时间范围内找出缺失的小时
     */
    private fun findMissingHoursBetween(
        startTime: Long,
        endTime: Long,
        existingHours: Set<Long>
    ): List<Long> {
        val missingHours = mutableListOf<Long>()
        val hourTimestamps = generateHourTimestamps(startTime, endTime)
        
        for (hourTimestamp in hourTimestamps) {
            // The lookup is against a set, so each hour check is constant time.
            if (hourTimestamp !in existingHours) {
                missingHours.add(hourTimestamp)
            }
        }
        
        return missingHours
    }
    
    /**
     * 根据时间范围生成小时时间戳列表
     */
    fun generateHourTimestamps(startTime: Long, endTime: Long): List<Long> {
        val timestamps = mutableListOf<Long>()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        
        // 确保从整点开始
        calendar.timeInMillis = getHourStartTimestamp(startTime)
        
        val endHourTimestamp = getHourStartTimestamp(endTime)
        
        // The end hour is inclusive. For example, a start of 09:30 and an end of 11:10 give 09:00,
        // 10:00 and 11:00. An endTime before startTime yields an empty list.
        while (calendar.timeInMillis <= endHourTimestamp) {
            timestamps.add(calendar.timeInMillis)
            calendar.add(Calendar.HOUR_OF_DAY, 1)
        }
        
        return timestamps
    }
    
    /**
     * 获取时间戳所在小时的起始时间戳（整点）
     */
    fun getHourStartTimestamp(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Truncation happens in the default time zone, so 10:47:12.345 local time becomes
        // 10:00:00.000 local time.
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

}
