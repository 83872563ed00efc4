/*
 * Forwards BuriedPointEntity storage calls to BuriedPointDao. Besides single and bulk inserts, a
 * caller can read a bounded batch with getFirstN and then remove exactly those rows by id with
 * deleteByIds.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.BuriedPointDao
import com.solderia.rebox.ble.data.model.BuriedPointEntity
import kotlinx.coroutines.flow.Flow

class BuriedPointRepository(private val buriedPointDao: BuriedPointDao) {

    suspend fun insert(point: BuriedPointEntity) {
        buriedPointDao.insert(point)
    }

    suspend fun insertAll(points: List<BuriedPointEntity>) {
        buriedPointDao.insertAll(points)
    }

    suspend fun getAll(): List<BuriedPointEntity> =
        buriedPointDao.getAll()

    /**
     * Row order, and what a limit of 0 or a negative limit returns, are decided by the DAO query.
     */
    suspend fun getFirstN(limit: Int): List<BuriedPointEntity> =
        buriedPointDao.getFirstN(limit)

    suspend fun getCount(): Int =
        buriedPointDao.getCount()

    suspend fun deleteByIds(ids: List<Long>) {
        buriedPointDao.deleteByIds(ids)
    }

    suspend fun deleteAll() {
        buriedPointDao.deleteAll()
    }

    fun observeAll(): Flow<List<BuriedPointEntity>> =
        buriedPointDao.getAllFlow()
}
