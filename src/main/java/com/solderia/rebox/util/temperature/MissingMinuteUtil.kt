/*
 * Finds the hours whose temperature data has holes. Records come from TemperatureValueDao through
 * whichever query matches the filters the caller supplies, then are sorted by createTime. Each
 * adjacent pair whose spacing is at least the threshold marks the hour of both records. Hours are
 * returned as whole-hour millisecond timestamps from floorToHour, each listed once.
 * findDataGapsInRecords and floorToHour need no DAO and can be called on their own.
 */
package com.solderia.rebox.util.temperature

import com.solderia.rebox.ble.data.dao.TemperatureValueDao
import com.solderia.rebox.ble.data.model.TemperatureValueBean

/**
 * 数据缺失工具类
 * 检查相邻温度记录之间的时间间隔，间隔达到阈值时返回所涉及小时的start_time（整点小时戳）
 * 可通过不同方式查询温度值数据
 */
object MissingMinuteUtil {

    // 7分钟的毫秒数 (7 * 60 * 1000)
    const val SEVEN_MINUTES_IN_MILLIS = 7 * 60 * 1000L

    // 默认阈值：7分钟
    const val DEFAULT_GAP_THRESHOLD = SEVEN_MINUTES_IN_MILLIS

    /**
     * 查找数据缺失的小时
     * 按参数查询记录后，检查相邻记录的时间间隔
     * @param dao 温度值DAO
     * @param startTime 开始时间戳
     * @param endTime 结束时间戳
     * @param userId 用户ID（可选）
     * @param testUserId 测试用户ID（可选）
     * @param mac 设备MAC地址（可选）
     * @param eventId 事件ID（可选）
     * @param gapThreshold 时间间隔阈值（毫秒），默认7分钟
     * @return 缺失的小时的start_time列表（整点毫秒时间戳）
     */
    suspend fun findDataGaps(
        dao: TemperatureValueDao,
        startTime: Long,
        endTime: Long,
        userId: Long? = null,
        testUserId: Long? = null,
        mac: String? = null,
        eventId: Long? = null,
        gapThreshold: Long = DEFAULT_GAP_THRESHOLD
    ): List<Long> {
        // 根据提供的参数选择查询方式
        val records = when {
            // 使用完整条件查询
            userId != null && testUserId != null && mac != null && eventId != null -> {
                // Only when all four optional filters are non-null is the full-condition query
                // used.
                dao.queryByConditions(userId, startTime, endTime, mac, eventId, testUserId)
            }
            // 使用用户ID和时间范围查询
            userId != null && testUserId != null && mac != null -> {
                // With eventId null but the other three set, only userId (as a string) and the
                // time range filter the records; mac and testUserId are not passed.
                dao.getByUserIdAndTimeRange(userId.toString(), startTime, endTime)
            }
            // 默认使用时间范围查询
            else -> {
                // Any other mix, such as userId missing, queries by time range alone and ignores
                // whichever filters were given.
                dao.getByTimeRange(startTime, endTime)
            }
        }

        return findDataGapsInRecords(records, gapThreshold)
    }

    /**
     * 在给定记录中查找数据缺失的小时
     * 相邻记录间隔达到阈值时，记录两条记录所在小时的start_time（整点毫秒时间戳）
     * @param records 温度值记录列表
     * @param gapThreshold 时间间隔阈值（毫秒），默认7分钟
     * @return 缺失的小时的start_time列表
     */
    fun findDataGapsInRecords(
        records: List<TemperatureValueBean>,
        gapThreshold: Long = DEFAULT_GAP_THRESHOLD
    ): List<Long> {
        if (records.size < 2) {
            // 数据少于2条，无法判断缺失，返回空列表
            return emptyList()
        }

        // 按时间戳排序
        val sortedRecords = records.sortedBy { it.createTime }

        // 存储缺失小时的start_time
        val missingHoursSet = mutableSetOf<Long>()

        // 遍历所有相邻记录，检查时间间隔
        for (i in 0 until sortedRecords.size - 1) {
            val current = sortedRecords[i]
            val next = sortedRecords[i + 1]

            // After sorting, this difference is never negative, and a gap exactly equal to
            // gapThreshold counts as missing because the test is >=.
            val timeDifference = next.createTime - current.createTime

            // 如果两点之间的时间间隔达到阈值，则该小时标记为缺失
            if (timeDifference >= gapThreshold) {
                // 计算当前记录所在的小时的起始时间（整点毫秒时间戳）
                val missingHourStart = floorToHour(current.createTime)
                // mutableSetOf keeps insertion order, so the returned list lists hours in the
                // order they were first found, without duplicates.
                missingHoursSet.add(missingHourStart)

                // 如果下一个记录与当前记录在不同的小时，那么下一个记录所在的小时也标记为缺失
                val nextHourStart = floorToHour(next.createTime)
                val currentHourStart = floorToHour(current.createTime)

                // Example: records at 10:58 and 11:06 are 8 minutes apart, so 10:00 and 11:00 are
                // both added. For 10:58 and 12:30, only 10:00 and 12:00 are added, not 11:00.
                if (nextHourStart != currentHourStart) {
                    missingHoursSet.add(nextHourStart)
                }
            }
        }

        // 转换为列表并返回（已经是毫秒时间戳格式）
        return missingHoursSet.toList()
    }

    /**
     * 将时间戳向下取整到整点小时
     */
    fun floorToHour(time: Long): Long {
        val oneHourInMillis = 60 * 60 * 1000L
        // Integer division drops the remainder, so 3,725,000 ms becomes 1 × 3,600,000 = 3,600,000.
        // For epoch timestamps, this lands on UTC hour boundaries.
        return (time / oneHourInMillis) * oneHourInMillis
    }

}
