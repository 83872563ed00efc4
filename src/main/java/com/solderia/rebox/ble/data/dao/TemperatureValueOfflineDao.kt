/*
 * Room data access for temperature_value_offline_event rows, filtered by eventId, mac or
 * temperatureTime range, with inserts that replace on conflict and a flow of the whole table
 * ordered by eventId. The methods taking a dbId argument match it against the eventId column.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solderia.rebox.ble.data.model.TemperatureValueOffline
import kotlinx.coroutines.flow.Flow

@Dao
interface TemperatureValueOfflineDao {

    /**
     * SQLite column names ignore case, so eventID here and eventId elsewhere name the same column.
     */
    @Query("SELECT * FROM temperature_value_offline_event WHERE eventID = :eventId")
    suspend fun getByEventId(eventId: Long): List<TemperatureValueOffline>

    /**
     * 按 dbId 删除单条数据
     */
    @Query("DELETE FROM temperature_value_offline_event WHERE eventId = :dbId")
    suspend fun deleteById(dbId: Long)

    /**
     * 按 mac 查询所有数据
     */
    @Query("SELECT * FROM temperature_value_offline_event WHERE mac = :mac")
    suspend fun getByDeviceMac(mac: String): List<TemperatureValueOffline>

    /**
     * 按 dbId 查询单个数据
     */
    @Query("SELECT * FROM temperature_value_offline_event WHERE eventId = :dbId")
    suspend fun getById(dbId: Long): TemperatureValueOffline?

    /**
     * 按 temperatureTime 时间范围查询数据
     */
    @Query("SELECT * FROM temperature_value_offline_event WHERE temperatureTime BETWEEN :startTime AND :endTime")
    suspend fun getByTimeRange(startTime: String, endTime: String): List<TemperatureValueOffline>

    /**
     * 插入单条数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(temperatureValue: TemperatureValueOffline)

    /**
     * Each vararg element is written with REPLACE; an array must be passed with the spread
     * operator.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg temperatureValue: TemperatureValueOffline)


    /**
     * 更新数据
     */
    @Update
    suspend fun update(temperatureValue: TemperatureValueOffline)

    /**
     * 删除数据
     */
    @Delete
    suspend fun delete(temperatureValue: TemperatureValueOffline)

    /**
     * Removes every row in the table.
     */
    @Query("DELETE FROM temperature_value_offline_event")
    suspend fun deleteAll()

    /**
     * Room expands the vararg ids into the IN list; a call with no ids matches no rows.
     */
    @Query("DELETE FROM temperature_value_offline_event WHERE eventId IN (:ids)")
    suspend fun deleteList(vararg ids: Long)

    @Query("SELECT * FROM temperature_value_offline_event ORDER BY eventID")
    suspend fun getAll(): List<TemperatureValueOffline>

    @Query("SELECT * FROM temperature_value_offline_event ORDER BY eventID")
    fun observeAll(): Flow<List<TemperatureValueOffline>>

}
