/*
 * Room data access for his_temperature_value rows, read per user, device or event with the newest
 * id first. A flow per user re-emits on change, and rows can be deleted in batches by id.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.solderia.rebox.ble.data.model.HisTemperatureValue
import kotlinx.coroutines.flow.Flow

@Dao
interface HisTemperatureDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(hisTemperature: HisTemperatureValue)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(hisTemperatures: List<HisTemperatureValue>)

    @Update
    suspend fun update(hisTemperature: HisTemperatureValue)

    @Query("SELECT * FROM his_temperature_value WHERE userId = :userId ORDER BY id DESC")
    fun getUserTemperatureFlow(userId : String): Flow<List<HisTemperatureValue>>

    @Query("DELETE FROM his_temperature_value WHERE deviceMac = :deviceMac")
    suspend fun deleteByDeviceMac(deviceMac: String)

    @Query("SELECT * FROM his_temperature_value")
    suspend fun getAll(): List<HisTemperatureValue>

    @Query("SELECT * FROM his_temperature_value WHERE deviceMac = :deviceMac ORDER BY id DESC")
    suspend fun getByDeviceMac(deviceMac: String): List<HisTemperatureValue>


    @Query("SELECT * FROM his_temperature_value WHERE eventId = :eventId ORDER BY id DESC")
    suspend fun getByEventId(eventId: Long): List<HisTemperatureValue>


    /**
     * The inner query takes the newest limit rows by id and the outer one re-sorts them ascending;
     * with ids 1 to 1000 and the default 400, the result is ids 601 to 1000, oldest first.
     */
    @Query("SELECT * FROM (SELECT * FROM his_temperature_value ORDER BY id DESC LIMIT :limit) AS sub ORDER BY id ASC")
    suspend fun getTop400(limit: Int = 400): List<HisTemperatureValue>

    // 按 id 批量删除
    @Query("DELETE FROM his_temperature_value WHERE id IN (:ids)")
    suspend fun deleteBatch(ids: List<Long>): Int

    @Query("DELETE FROM his_temperature_value")
    suspend fun clearAll()

    @Transaction
    suspend fun deleteBatchEntities(entities: List<HisTemperatureValue>): Int {
        // Entities whose dbId is null are skipped, so they are neither deleted nor counted.
        val ids = entities.mapNotNull { it.dbId }
        // Returns the number of rows deleted; an empty id list deletes nothing and yields 0.
        return deleteBatch(ids)
    }


}
