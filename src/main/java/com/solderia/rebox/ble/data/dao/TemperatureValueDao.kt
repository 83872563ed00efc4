/*
 * Room data access for temperature_value readings, each tied to a mac, userId, testUserId, eventId
 * and temperatureTime. Most lists sort by dbId descending, that is newest inserted first, while
 * the per-event queries sort by temperatureTime, so the two notions of latest can differ when
 * readings arrive out of time order. Aggregate helpers give a count, a maximum and the peak of the
 * last hour, and the Flow methods re-emit their result whenever the table changes. Delete helpers
 * return the number of rows removed.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solderia.rebox.ble.data.model.TemperatureValueBean
import kotlinx.coroutines.flow.Flow

@Dao
interface TemperatureValueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(temperature: TemperatureValueBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(temperatures: List<TemperatureValueBean>)

    @Update
    suspend fun update(temperature: TemperatureValueBean)

    @Delete
    suspend fun delete(temperature: TemperatureValueBean)

    @Query("SELECT * FROM temperature_value WHERE dbId = :dbId")
    suspend fun getByDbId(dbId: Long): TemperatureValueBean?

    @Query("SELECT * FROM temperature_value WHERE temperatureTime = :date ORDER BY dbId DESC")
    suspend fun getByDate(date: String): List<TemperatureValueBean>

    @Query("SELECT * FROM temperature_value WHERE eventId = :eventId ORDER BY dbId DESC")
    suspend fun getByEventId(eventId: Long): List<TemperatureValueBean>

    @Query("SELECT * FROM temperature_value WHERE mac = :mac ORDER BY dbId DESC")
    suspend fun getByMac(mac: String): List<TemperatureValueBean>

    @Query("SELECT * FROM temperature_value WHERE testUserId = :testUserId ORDER BY dbId DESC")
    suspend fun getByTestUserId(testUserId: Long): List<TemperatureValueBean>

    @Query("SELECT * FROM temperature_value WHERE userId = :userId ORDER BY dbId DESC")
    suspend fun getByUserId(userId: String): List<TemperatureValueBean>

    /**
     * BETWEEN includes both endpoints; the result is sorted by insertion order rather than by
     * temperatureTime.
     */
    @Query("SELECT * FROM temperature_value WHERE temperatureTime BETWEEN :startTime AND :endTime ORDER BY dbId DESC")
    suspend fun getByTimeRange(startTime: Long, endTime: Long): List<TemperatureValueBean>

    @Query("SELECT * FROM temperature_value WHERE userId = :userId AND temperatureTime BETWEEN :startTime AND :endTime ORDER BY dbId DESC")
    suspend fun getByUserIdAndTimeRange(userId: String, startTime: Long, endTime: Long): List<TemperatureValueBean>


    @Query("SELECT * FROM temperature_value WHERE temperatureTime BETWEEN :startTime AND :endTime AND  testUserId = :testUserId  ORDER BY dbId DESC")
    suspend fun getByRangeTestUserId(startTime: Long, endTime: Long, testUserId: Long): List<TemperatureValueBean>

    /**
     * Returns the number of readings removed for that event.
     */
    @Query("DELETE FROM temperature_value WHERE eventId = :eventID")
    suspend fun deleteByEventID(eventID: Long): Int

    @Query("SELECT * FROM temperature_value ORDER BY dbId DESC")
    suspend fun getAll(): List<TemperatureValueBean>

    @Query("SELECT * FROM temperature_value ORDER BY dbId DESC")
    fun getAllFlow(): Flow<List<TemperatureValueBean>>

    /**
     * Latest here means highest dbId; getLatestTemperature below picks by temperatureTime instead.
     */
    @Query("SELECT * FROM temperature_value WHERE userId = :userId ORDER BY dbId DESC LIMIT 1")
    suspend fun getLatestByUserId(userId: String): TemperatureValueBean?

    @Query("SELECT * FROM temperature_value ORDER BY dbId DESC LIMIT :pageSize OFFSET :offset")
    suspend fun getPaged(offset: Int, pageSize: Int): List<TemperatureValueBean>

    @Query("SELECT * FROM temperature_value WHERE mac = :mac ORDER BY dbId DESC LIMIT 1")
    suspend fun getLastByMac(mac: String): TemperatureValueBean?

    @Query("""
    SELECT *
    FROM temperature_value
    WHERE userId = :userId AND testUserId = :testUserId AND mac = :mac
    ORDER BY temperatureTime DESC
    LIMIT 1
""")
    /**
     * Spans every event for this user, member and mac, and returns null when no reading matches.
     */
    suspend fun getLatestTemperature(userId:Long,testUserId: Long,mac:String): TemperatureValueBean?


    @Query("""
    SELECT *
    FROM temperature_value
    WHERE userId = :userId AND testUserId = :testUserId AND mac = :mac
    ORDER BY temperatureTime DESC
    LIMIT 1
""")
    /**
     * Emits null while no reading matches, and a new value after each change to the table.
     */
    fun getLatestTemperatureFlow(userId:Long,testUserId: Long,mac:String): Flow<TemperatureValueBean?>


    @Query("DELETE FROM temperature_value WHERE dbId = :dbId")
    suspend fun deleteByDbId(dbId: Long): Int

    @Query("DELETE FROM temperature_value WHERE mac = :mac")
    suspend fun deleteByMac(mac: String): Int

    @Query("DELETE FROM temperature_value WHERE userId = :userId")
    suspend fun deleteByUserId(userId: String): Int

    /**
     * Clears every reading and returns how many rows were removed.
     */
    @Query("DELETE FROM temperature_value")
    suspend fun deleteAll(): Int

    @Query("""
    SELECT COUNT(*) 
    FROM temperature_value 
    WHERE testUserId = :testUserId
""")
    /**
     * Counts readings across all users and events for that member.
     */
    suspend fun getCountByTestUserId(testUserId: Long): Int


    @Query("""
    SELECT MAX(temperatureValue) 
    FROM temperature_value 
    WHERE eventId=:eventId AND userId=:userId AND testUserId = :testUserId AND mac = :mac 
""")
    /**
     * MAX over no rows gives SQL NULL, which reaches the caller as null rather than 0.
     */
    suspend fun queryMaxTemperatureAllTime(userId: Long, testUserId: Long, mac: String,eventId:Long): Float?

    @Query("""
    SELECT *
    FROM temperature_value
    WHERE eventId=:eventId AND userId=:userId AND testUserId = :testUserId AND mac = :mac 
      AND temperatureTime BETWEEN :endTime - 3600000 AND :endTime
    ORDER BY temperatureValue DESC
    LIMIT 1
""")
    /**
     * The window is the 3600000 ms, or one hour, ending at endTime inclusive; with endTime
     * 10000000 it covers 6400000 to 10000000. The default endTime is read at each call, and ties
     * on the highest value return whichever row SQLite yields first.
     */
    suspend fun queryHighestTemperatureInLastHour(userId: Long, testUserId: Long, mac: String,eventId:Long, endTime: Long = System.currentTimeMillis()): TemperatureValueBean?

    @Query("""
    SELECT * 
    FROM temperature_value 
    WHERE eventId=:eventId AND userId = :userId 
      AND temperatureTime BETWEEN :startTime AND :endTime 
      AND mac = :mac 
      AND testUserId = :testUserId 
    ORDER BY temperatureTime DESC
    LIMIT :limit OFFSET :offset
""")
    /**
     * Pages run newest temperatureTime first; limit 50 with offset 100 returns the 101st through
     * 150th newest matching readings.
     */
    suspend fun queryByPage(
        userId: Long,
        startTime: Long,
        endTime: Long,
        mac: String,
        eventId:Long,
        testUserId: Long,
        limit: Int,
        offset: Int
    ): List<TemperatureValueBean>

    @Query("""
    SELECT * 
    FROM temperature_value 
    WHERE eventId=:eventId AND userId = :userId 
      AND temperatureTime BETWEEN :startTime AND :endTime 
      AND mac = :mac 
      AND testUserId = :testUserId
    ORDER BY temperatureTime DESC
""")

    /**
     * Same filter and order as queryByPage without paging, so it loads every matching reading at
     * once.
     */
    suspend fun queryByConditions(
        userId: Long,
        startTime: Long,
        endTime: Long,
        mac: String,
        eventId:Long,
        testUserId: Long
    ): List<TemperatureValueBean>

    @Query("""
    SELECT * 
    FROM temperature_value 
    WHERE eventId=:eventId AND userId = :userId 
      AND temperatureTime BETWEEN :startTime AND :endTime 
      AND mac = :mac 
      AND testUserId = :testUserId 
    ORDER BY temperatureTime DESC
""")

    /**
     * Takes testUserId, eventId and mac before the time bounds, unlike queryByConditions, so
     * positional callers must follow this order; the Flow re-emits after each table change.
     */
    fun queryAllTemperature(
        userId: Long,
        testUserId: Long,
        eventId:Long,
        mac: String,
        startTime: Long,
        endTime: Long
    ): Flow<List<TemperatureValueBean>>


    // 根据userId和eventId查询记录，并按时间戳正序排序
    @Query("SELECT * FROM temperature_value WHERE userId = :userId AND eventId = :eventId ORDER BY temperatureTime ASC LIMIT 1")
    suspend fun getFirstTemperature(userId:Long, eventId: Long): TemperatureValueBean?

}
