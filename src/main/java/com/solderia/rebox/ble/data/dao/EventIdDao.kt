/*
 * Room data access for event_id rows, each carrying a deviceMac, userId, testUserId, eventId,
 * numeric state and startTime. Queries that return one row choose it either by highest dbId or by
 * latest startTime, depending on the method, and getRunningEvent treats state 0 as the running
 * case. queryAllFlow re-emits the whole table after each change. Deletes work by entity, device
 * mac, eventId or on the whole table.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solderia.rebox.ble.data.model.EventId
import kotlinx.coroutines.flow.Flow

@Dao
interface EventIdDao {

    // 新增
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)  // 使用REPLACE策略，方便更新操作
    suspend fun insert(eventId: EventId)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(eventIds: List<EventId>)

    // 删除
    @Delete
    suspend fun delete(eventId: EventId)

    /**
     * Removes only the passed rows, matched by primary key; deleteAllData below clears the whole
     * table.
     */
    @Delete
    suspend fun deleteAll(events: List<EventId>)

    @Query(
        """
        DELETE FROM event_id 
     """
    )
    suspend fun deleteAllData()

    @Query(
        """
        DELETE FROM event_id WHERE deviceMac = :deviceMac
    """
    )
    suspend fun deleteByDeviceMac(deviceMac: String)

    @Query(
        """
        DELETE FROM event_id WHERE eventId = :eventId 
    """
    )
    suspend fun deleteByEventId(eventId: Long)


    // 修改
    @Update
    suspend fun update(eventId: EventId)


    // 基础查询
    @Query(
        """
        SELECT * FROM event_id WHERE deviceMac = :deviceMac AND userId = :userId ORDER BY startTime DESC
    """
    )
    suspend fun queryByDeviceMac(deviceMac: String, userId: Long): List<EventId>

    @Query(
        """
        SELECT * FROM event_id WHERE deviceMac = :deviceMac ORDER BY dbId DESC LIMIT 1
    """
    )
    /**
     * Picks the highest dbId for the mac across all users, unlike queryByDeviceMac, which filters
     * by user and orders by startTime.
     */
    suspend fun queryLatestByDeviceMac(deviceMac: String): EventId?


    @Query(
        """
        SELECT * FROM event_id  
    """
    )
    suspend fun queryAll(): List<EventId>

    @Query(
        """
        SELECT * FROM event_id  
    """
    )
    fun queryAllFlow(): Flow<List<EventId>>


    @Query(
        """
        SELECT * FROM event_id WHERE deviceMac = :deviceMac AND userId = :userId ORDER BY dbId DESC LIMIT 1
    """
    )
    suspend fun queryLastByDeviceMacAndId(deviceMac: String, userId: Long): EventId?

    @Query(
        """
        SELECT * FROM event_id WHERE userId = :userId 
    """
    )
    suspend fun queryByUserId(userId: Long): List<EventId>



    @Query(
        """
        SELECT * FROM event_id WHERE eventId = :eventId 
    """
    )
    /**
     * If several rows share the eventId, Room returns the first row the cursor yields; the result
     * is null when none match.
     */
    suspend fun queryByEventId(eventId: Long): EventId?



    @Query(
        """
        SELECT * FROM event_id WHERE eventId = :eventId AND state IN (1, 2)
    """
    )
    /**
     * This overload accepts state 1 or 2; the one below requires an exact state.
     */
    suspend fun getByEventIdAndState(eventId: Long): EventId?

    @Query(
        """
        SELECT * FROM event_id WHERE eventId = :eventId AND state = :state
    """
    )
    suspend fun getByEventIdAndState(eventId: Long, state: Int): EventId?


    // 根据 Mac、UserId 和 TestUserId 查询单个 Event
    @Query(
        """
        SELECT * FROM event_id 
        WHERE deviceMac = :deviceMac AND userId = :userId AND testUserId = :testUserId 
        ORDER BY startTime DESC
    """
    )
    /**
     * There is no LIMIT, so Room keeps the first row, which the ORDER BY makes the one with the
     * latest startTime.
     */
    suspend fun getEventByIdentifiers(
        deviceMac: String,
        userId: Long,
        testUserId: Long
    ): EventId?

    // 根据 Mac、UserId、TestUserId 和 State 查询单个 Event
    @Query(
        """
        SELECT * FROM event_id 
        WHERE deviceMac = :deviceMac AND userId = :userId AND testUserId = :testUserId AND state = :state
        ORDER BY dbId DESC LIMIT 1
    """
    )
    /**
     * Among rows in the given state, the highest dbId wins, so this is the most recently inserted
     * match rather than the one with the latest startTime.
     */
    suspend fun getEventByIdentifiersState(
        deviceMac: String,
        userId: Long,
        testUserId: Long,
        state: Int
    ): EventId?

    // 根据 EventId 和 State 查询，按时间倒序
    @Query(
        """
        SELECT * FROM event_id 
        WHERE eventId = :eventId AND state = :state
        ORDER BY startTime DESC
    """
    )
    suspend fun queryByEventIdAndState(eventId: Long, state: Int): List<EventId>

    // 运行中事件查询
    @Query(
        """
        SELECT * FROM event_id 
        WHERE deviceMac = :deviceMac AND state = 0 
        ORDER BY startTime DESC LIMIT 1
    """
    )
    /**
     * Any user's event on the mac qualifies; if more than one has state 0, the latest startTime
     * wins.
     */
    suspend fun getRunningEvent(deviceMac: String): EventId?
}
