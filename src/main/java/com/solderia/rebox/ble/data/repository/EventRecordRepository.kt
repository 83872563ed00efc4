/*
 * Forwards EventRecordBean writes and queries to EventRecordDao through suspend calls. Records can
 * be read by state, id, user, a user and member within a time window, or a time range alone.
 * updateRecordTimeById changes one record's time by id without passing a full bean. observeAll
 * emits the full table but skips a list equal to the last one emitted.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.EventRecordDao
import com.solderia.rebox.ble.data.model.EventRecordBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class EventRecordRepository(private val eventRecordDao: EventRecordDao) {
    // 基础 CRUD
    suspend fun insert(record: EventRecordBean) = eventRecordDao.insert(record)
    suspend fun update(record: EventRecordBean) = eventRecordDao.update(record)
    suspend fun updateRecordTimeById(id: String, recordTime: Long) = eventRecordDao.updateRecordTimeById(id, recordTime)
    suspend fun insertAll(records: List<EventRecordBean>) = eventRecordDao.insertAll(records)

    // 基础查询
    suspend fun getByState(state: Int): List<EventRecordBean> =
        eventRecordDao.queryByState(state)

    suspend fun queryById(id: String): EventRecordBean? = eventRecordDao.queryById(id)

    suspend fun queryDataByUserId(id: String): List<EventRecordBean> =
        eventRecordDao.queryByUserId(id)

    /**
     * Both bounds are Long values here and are narrowed by user and member ids.
     */
    suspend fun queryRangeDataByUserId(userId: String, memberId: String, startTime: Long, endTime: Long): List<EventRecordBean> =
        eventRecordDao.queryRangeDataByUserId(userId, memberId, startTime, endTime)


    /**
     * The bounds here are Strings, unlike the Long bounds above, so the DAO compares the time
     * range in its own string form.
     */
    suspend fun getByTimeRange(startTime: String, endTime: String): List<EventRecordBean> =
        eventRecordDao.queryByTimeRange(startTime, endTime)

    // 通用查询
    fun observeAll(): Flow<List<EventRecordBean>> = eventRecordDao.queryAllFlow().distinctUntilChanged()
}
