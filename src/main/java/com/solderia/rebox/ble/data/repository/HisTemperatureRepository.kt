/*
 * Forwards every call to HisTemperatureDao without adding logic, so reads and writes of
 * HisTemperatureValue records behave exactly as the DAO defines them. Records are selected by
 * device MAC, event id or user id. Every method except observeUserTemperatures is a suspend
 * function and must run in a coroutine. observeUserTemperatures hands back the DAO's Flow for the
 * caller to collect.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.HisTemperatureDao
import com.solderia.rebox.ble.data.model.HisTemperatureValue
import kotlinx.coroutines.flow.Flow

class HisTemperatureRepository(private val hisTemperatureDao: HisTemperatureDao) {
    suspend fun insertTemperature(hisTemperature: HisTemperatureValue) =
        hisTemperatureDao.insert(hisTemperature)

    suspend fun batchInsertTemperatures(hisTemperatures: List<HisTemperatureValue>) =
        hisTemperatureDao.insertAll(hisTemperatures)

    suspend fun updateTemperature(hisTemperature: HisTemperatureValue) =
        hisTemperatureDao.update(hisTemperature)

    suspend fun getTemperaturesByDeviceMac(deviceMac: String) =
        hisTemperatureDao.getByDeviceMac(deviceMac)

    suspend fun getTemperaturesByEventId(eventId: Long) =
        hisTemperatureDao.getByEventId(eventId)

    fun observeUserTemperatures(userId: String): Flow<List<HisTemperatureValue>> =
        hisTemperatureDao.getUserTemperatureFlow(userId)

    suspend fun deleteTemperaturesByDeviceMac(deviceMac: String) =
        hisTemperatureDao.deleteByDeviceMac(deviceMac)

    suspend fun getAllTemperatures() = hisTemperatureDao.getAll()
    /**
     * Passes the fixed value 401 as the argument to getTop400, so the row limit and ordering are
     * whatever that DAO query applies to it.
     */
    suspend fun getAllTemperatures401() = hisTemperatureDao.getTop400(401)

    suspend fun deleteMultipleTemperatures(entities: List<HisTemperatureValue>) =
        hisTemperatureDao.deleteBatchEntities(entities)

    suspend fun clearAllTemperatures() = hisTemperatureDao.clearAll()
}
