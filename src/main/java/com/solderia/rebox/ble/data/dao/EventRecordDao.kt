/*
 * Room data access for event_record entries, looked up by id, userId, member, state or recordTime
 * range. Every list except queryByState is ordered by recordTime descending, and queryAllFlow
 * re-emits after each change.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solderia.rebox.ble.data.model.EventRecordBean
import kotlinx.coroutines.flow.Flow

@Dao
interface EventRecordDao {

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(record: EventRecordBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(records: List<EventRecordBean>)

    @Update
    suspend fun update(record: EventRecordBean)

    @Delete
    suspend fun delete(record: EventRecordBean)

    @Query("DELETE FROM event_record WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * Returns null when no record has that id.
     */
    @Query("SELECT * FROM event_record WHERE id = :id")
    suspend fun queryById(id: String): EventRecordBean?

    @Query("SELECT * FROM event_record ORDER BY recordTime DESC")
    fun queryAllFlow(): Flow<List<EventRecordBean>>


    @Query("SELECT * FROM event_record ORDER BY recordTime DESC")
    suspend fun queryAll(): List<EventRecordBean>

    @Query("SELECT * FROM event_record WHERE userId = :userId ORDER BY recordTime DESC")
    suspend fun queryByUserId(userId: String): List<EventRecordBean>


    @Query("""
    SELECT * FROM event_record 
    WHERE userId = :userId 
      AND memberId = :memberId 
    
      AND recordTime BETWEEN :startTime AND :endTime
    ORDER BY recordTime DESC
""")
    /**
     * BETWEEN is inclusive at both ends, so with startTime 1000 and endTime 2000, records stamped
     * exactly 1000 or 2000 are included.
     */
    suspend fun queryRangeDataByUserId(userId: String, memberId: String,startTime: Long, endTime: Long): List<EventRecordBean>

    /**
     * IN with the single bound value behaves as an equality test.
     */
    @Query("SELECT * FROM event_record WHERE state IN (:state) ")
    suspend fun queryByState(state:Int): List<EventRecordBean>


    @Query("SELECT * FROM event_record WHERE recordTime BETWEEN :startTime AND :endTime ORDER BY recordTime DESC")
    suspend fun queryByTimeRange(startTime: String, endTime: String): List<EventRecordBean>


    /**
     * Returns the number of rows changed, which is 0 when no record has that id.
     */
    @Query("UPDATE event_record SET recordTime = :recordTime WHERE id = :id")
    suspend fun updateRecordTimeById(id: String, recordTime: Long): Int

}
