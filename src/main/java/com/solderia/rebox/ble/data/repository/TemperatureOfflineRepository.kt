/*
 * Moves offline-cached TemperatureValueOffline records into and out of the local database through
 * TemperatureValueOfflineDao, adapting only the argument shapes the DAO expects.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.TemperatureValueOfflineDao
import com.solderia.rebox.ble.data.model.TemperatureValueOffline
import kotlinx.coroutines.flow.Flow

/**
 * 离线温度数据仓库：
 * - 将设备离线缓存的温度数据转存到本地（DB）
 */
class TemperatureOfflineRepository(
    private val dao: TemperatureValueOfflineDao
) {
    /**
     * Spreads the array into the DAO's vararg insert, so an empty array is passed on as zero
     * arguments.
     */
    suspend fun saveAllOfflineTemperatures(data: Array<TemperatureValueOffline>) {
        dao.insertAll(*data)
    }

    suspend fun getAllOfflineTemperatures(): List<TemperatureValueOffline> {
        return dao.getAll()
    }

    suspend fun deleteOfflineTemperatures(data: List<TemperatureValueOffline>) {
        val ids = data.map { it.dbID }
        // Deletes by dbID rather than by entity; an empty input list skips the DAO call, and
        // duplicate ids are passed on unchanged.
        if (ids.isNotEmpty()) dao.deleteList(*ids.toLongArray())
    }

    suspend fun getEventTemperatures(eventId: Long): List<TemperatureValueOffline> {
        return dao.getByEventId(eventId)
    }

    fun observeAllTemperatures(): Flow<List<TemperatureValueOffline>> {
        return dao.observeAll()
    }
}
