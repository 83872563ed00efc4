/*
 * Room DAO for the buried_point table of event records, all read in ascending dbId order.
 * getFirstN and deleteByIds together let a caller take a batch of the oldest rows and remove
 * exactly those ids afterwards, leaving newer rows in place.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.solderia.rebox.ble.data.model.BuriedPointEntity
import kotlinx.coroutines.flow.Flow

/**
 * 埋点数据 DAO
 */
@Dao
interface BuriedPointDao {

    /**
     * Default ABORT strategy: a row whose nonzero dbId already exists fails the whole call.
     */
    @Insert
    suspend fun insertAll(points: List<BuriedPointEntity>)

    /**
     * Same conflict rule as insertAll, for one row.
     */
    @Insert
    suspend fun insert(point: BuriedPointEntity)

    /**
     * 获取全部数据（按 dbId 升序）
     */
    @Query("SELECT * FROM buried_point ORDER BY dbId ASC")
    suspend fun getAll(): List<BuriedPointEntity>

    /**
     * 获取前 N 条（按 dbId 升序）
     */
    @Query("SELECT * FROM buried_point ORDER BY dbId ASC LIMIT :limit")
    suspend fun getFirstN(limit: Int): List<BuriedPointEntity>

    /**
     * 获取数据总数
     */
    @Query("SELECT COUNT(*) FROM buried_point")
    suspend fun getCount(): Int

    /**
     * Flow 版本：数据变化时自动通知
     */
    @Query("SELECT * FROM buried_point ORDER BY dbId ASC")
    fun getAllFlow(): Flow<List<BuriedPointEntity>>

    /**
     * 按 dbId 批量删除
     */
    @Query("DELETE FROM buried_point WHERE dbId IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    /**
     * 清空表
     */
    @Query("DELETE FROM buried_point")
    suspend fun deleteAll()
}
