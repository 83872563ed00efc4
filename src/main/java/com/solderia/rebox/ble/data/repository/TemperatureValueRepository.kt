/*
 * Wraps TemperatureValueDao for real-time TemperatureValueBean records and passes most calls
 * straight through. It adds two behaviors of its own: a condition query that switches to the IO
 * dispatcher, and a loop that reads a condition query page by page and joins the pages into one
 * list. Flow-returning methods hand back the DAO's Flow for the caller to collect. The rest run
 * once per call inside the caller's coroutine.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.TemperatureValueDao
import com.solderia.rebox.ble.data.model.TemperatureValueBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * 温度数据仓库：对 TemperatureValueDao 的薄封装。
 */
class TemperatureValueRepository(private val temperatureValueDao: TemperatureValueDao) {

    /** 写入单条实时温度数据 */
    suspend fun insert(temperature: TemperatureValueBean) = temperatureValueDao.insert(temperature)

    /** 批量写入实时温度数据 */
    suspend fun insertAll(temperatures: List<TemperatureValueBean>) = temperatureValueDao.insertAll(temperatures)

    suspend fun update(temperature: TemperatureValueBean) = temperatureValueDao.update(temperature)
    suspend fun delete(temperature: TemperatureValueBean) = temperatureValueDao.delete(temperature)
    suspend fun deleteByDbId(dbId: Long) = temperatureValueDao.deleteByDbId(dbId)
    suspend fun deleteByUserId(userId: String) = temperatureValueDao.deleteByUserId(userId)
    suspend fun deleteByEventID(eventID: Long) = temperatureValueDao.deleteByEventID(eventID)

    suspend fun getByUserId(userId: String): List<TemperatureValueBean> =
        temperatureValueDao.getByUserId(userId)

    suspend fun getByTestUserId(testUserId: Long): List<TemperatureValueBean> =
        temperatureValueDao.getByTestUserId(testUserId)

    suspend fun getByRangeTestUserId(startTime: Long, endTime: Long, testUserId: Long) =
        temperatureValueDao.getByRangeTestUserId(startTime, endTime, testUserId)

    suspend fun getByMac(mac: String): List<TemperatureValueBean> = temperatureValueDao.getByMac(mac)
    suspend fun getLastByMac(mac: String): TemperatureValueBean? = temperatureValueDao.getLastByMac(mac)
    suspend fun getByEventId(eventId: Long): List<TemperatureValueBean> =
        temperatureValueDao.getByEventId(eventId)

    suspend fun getTemperatureFirst(userId: Long, eventId: Long): TemperatureValueBean? =
        temperatureValueDao.getFirstTemperature(userId, eventId)

    suspend fun getByDate(date: String): List<TemperatureValueBean> = temperatureValueDao.getByDate(date)
    suspend fun getByTimeRange(startTime: Long, endTime: Long): List<TemperatureValueBean> =
        temperatureValueDao.getByTimeRange(startTime, endTime)

    suspend fun getAll(): List<TemperatureValueBean> = temperatureValueDao.getAll()

    /** 监听全部实时温度数据变更 */
    fun observeAll(): Flow<List<TemperatureValueBean>> = temperatureValueDao.getAllFlow()

    suspend fun getPaged(offset: Int, pageSize: Int): List<TemperatureValueBean> =
        temperatureValueDao.getPaged(offset, pageSize)

    suspend fun getLatestByUserId(userId: String): TemperatureValueBean? =
        temperatureValueDao.getLatestByUserId(userId)

    suspend fun getLatestTemperature(userId: Long, testUserId: Long, mac: String): TemperatureValueBean? =
        temperatureValueDao.getLatestTemperature(userId, testUserId, mac)

    /** Flow版本：监听最新温度数据变化 */
    suspend fun getLatestTemperatureFlow(userId: Long, testUserId: Long, mac: String): Flow<TemperatureValueBean?> =
        temperatureValueDao.getLatestTemperatureFlow(userId, testUserId, mac)

    /**
     * Unlike the other methods, this one switches to Dispatchers.IO before querying, so it can be
     * called from the main dispatcher; the result is returned in the caller's context once
     * withContext finishes.
     */
    suspend fun getAllTemperatureData(
        userId: Long,
        startTime: Long,
        endTime: Long,
        mac: String,
        eventID: Long,
        testUserId: Long
    ): List<TemperatureValueBean> = withContext(Dispatchers.IO) {
        temperatureValueDao.queryByConditions(
            userId = userId,
            startTime = startTime,
            endTime = endTime,
            mac = mac,
            eventId = eventID,
            testUserId = testUserId
        )
    }
    /**
     * Declared suspend, yet it only returns the DAO's Flow. Arguments are passed by name, so the
     * different parameter order here, with eventID before mac, cannot swap them.
     */
    suspend fun observeAllTemperature(
        userId: Long,
        testUserId: Long,
        eventID: Long,
        mac: String,
        startTime: Long,
        endTime: Long
    ): Flow<List<TemperatureValueBean>> {
        return temperatureValueDao.queryAllTemperature(
            userId = userId,
            startTime = startTime,
            endTime = endTime,
            mac = mac,
            eventId = eventID,
            testUserId = testUserId
        )
    }

    /**
     * 分页查询全部数据（Kotlin协程方式）
     */
    suspend fun getAllTemperatureDataByPage(
        userId: Long,
        startTime: Long,
        endTime: Long,
        mac: String,
        eventID: Long,
        testUserId: Long
    ): List<TemperatureValueBean> {
        // Every page is kept in memory, so the returned list holds all matching rows at the same
        // time.
        val allData = mutableListOf<TemperatureValueBean>()
        // Passed as limit on each query and also used as the step for offset.
        val pageSize = 5000
        var offset = 0

        // The loop stops only when a query returns an empty page, so a short last page still
        // triggers one more query. If each call returns up to limit rows starting at offset,
        // 12,000 matching rows give pages of 5000, 5000 and 2000, and then an empty fourth query
        // at offset 15000 ends the loop.
        while (true) {
            val pageData = temperatureValueDao.queryByPage(
                userId = userId,
                startTime = startTime,
                endTime = endTime,
                mac = mac,
                eventId = eventID,
                testUserId = testUserId,
                limit = pageSize,
                offset = offset
            )

            // An empty first page returns an empty list without any further queries.
            if (pageData.isEmpty()) break

            allData.addAll(pageData)
            // Advances by the fixed page size rather than by pageData.size, so rows inserted or
            // deleted between queries can shift which rows land in the next page.
            offset += pageSize
        }

        return allData
    }

    /**
     * 查询以 [endTime] 为结束时间的最近一小时内的最高温度记录。
     */
    suspend fun queryHighestTemperatureInLastHour(
        userId: Long,
        testUserId: Long,
        mac: String,
        eventId: Long,
        endTime:Long=System.currentTimeMillis()
    ): TemperatureValueBean? = temperatureValueDao.queryHighestTemperatureInLastHour(
        userId = userId,
        testUserId = testUserId,
        mac = mac,
        eventId = eventId,
        endTime =endTime
    )

    /**
     * 本次事件（由 eventId 指定）历史最高温度。
     */
    suspend fun queryMaxTemperatureAllTime(
        userId: Long,
        testUserId: Long,
        mac: String,
        eventId: Long
    ): Float? = temperatureValueDao.queryMaxTemperatureAllTime(userId, testUserId, mac, eventId)
}
