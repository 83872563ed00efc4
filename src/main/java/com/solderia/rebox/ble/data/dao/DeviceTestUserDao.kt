/*
 * Room data access for device_test_user rows, each linking a deviceMac and an account userId to a
 * testUserId and testUserName. Reads are suspend lookups keyed by mac, userId, testUserId or dbId.
 * Where a query picks the latest row it orders by dbId descending, so latest means most recently
 * inserted, and getAllFlow re-emits the whole table after each change. Writes are REPLACE inserts,
 * updates, deletes by entity, dbId or mac, and insertOrUpdate, which counts, optionally deletes,
 * then inserts inside one transaction. getByTestUserId joins device_base and
 * getTestUserIdsByTestUserId reads test_member, so those results also depend on those tables.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.solderia.rebox.ble.data.model.DeviceTestUser
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceTestUserDao {


    /**
     * LIMIT 1 keeps at most one row, and Room reads that row's selected testUserId column as the
     * Boolean result.
     */
    @Query("SELECT testUserId FROM device_test_user WHERE testUserId = :testUserId LIMIT 1 ")
    suspend fun isDeviceBoundToUser(testUserId: Long): Boolean

    // 根据deviceMac和userId获取最近一条关联的testUserName
    @Query("SELECT testUserName FROM device_test_user WHERE deviceMac = :deviceMac And userId = :userId ORDER BY dbId DESC LIMIT 1 ")
    suspend fun getTestUserName(userId: Long, deviceMac: String): String?

    // 根据deviceMac和userId获取关联的testUserId
    @Query("SELECT * FROM device_test_user WHERE deviceMac = :deviceMac And userId = :userId LIMIT 1")
    suspend fun getDeviceTestUsersByUserIdAndMac(userId: Long, deviceMac: String): List<DeviceTestUser>


    // 根据userId获取deviceMac为空的所有关联testUserId
    @Query("SELECT * FROM device_test_user WHERE deviceMac = '' And userId = :userId ")
    suspend fun getDeviceTestUsersByUserIdAndEmptyMac(userId: Long): List<DeviceTestUser>


    // 检查设备与用户的关联是否存在
    @Query("SELECT COUNT(*) FROM device_test_user WHERE deviceMac = :deviceMac AND userId = :userId")
    suspend fun exists(deviceMac: String, userId: Long): Int

    // 插入或更新
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(deviceTestUser: DeviceTestUser)

    // 插入或更新多个
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(deviceTestUsers: Array<DeviceTestUser>)

    // 更新
    @Update
    suspend fun update(deviceTestUser: DeviceTestUser)

    // 删除设备
    @Delete
    suspend fun delete(deviceTestUser: DeviceTestUser)

    // 根据 dbId 删除
    @Query("DELETE FROM device_test_user WHERE dbId = :dbId")
    suspend fun deleteByDbId(dbId: Long)

    // 根据 dbId 查询
    @Query("SELECT * FROM device_test_user WHERE dbId = :dbId")
    suspend fun getByDbId(dbId: Long): DeviceTestUser?

    // 根据 testUserName 查询
    @Query("SELECT * FROM device_test_user WHERE testUserName = :testUserName")
    suspend fun getByTestUserName(testUserName: String): List<DeviceTestUser>

    // 根据 deviceMac 查询
    @Query("SELECT * FROM device_test_user WHERE deviceMac = :deviceMac ORDER BY dbId DESC")
    suspend fun getByDeviceMac(deviceMac: String): List<DeviceTestUser>


    // 根据 deviceMac 查询
    @Query("SELECT * FROM device_test_user WHERE deviceMac = :deviceMac ORDER BY dbId DESC LIMIT 1")
    suspend fun getLastByDeviceMac(deviceMac: String): DeviceTestUser?

    // 根据 userId 查询
    @Query("SELECT * FROM device_test_user WHERE userId = :userId")
    suspend fun getByUserId(userId: Long): List<DeviceTestUser>

    // 根据testUserIds 查询
    @Query("SELECT * FROM device_test_user WHERE testUserId = :testUserId AND userId = :userId")
    suspend fun getByTestUserIds(testUserId: Long, userId: Long): List<DeviceTestUser>

    // 查询所有
    @Query("SELECT * FROM device_test_user")
    suspend fun getAll(): List<DeviceTestUser>

    // 查询所有
    @Query("SELECT * FROM device_test_user ORDER BY dbId ASC")
    suspend fun getAllByAsc(): List<DeviceTestUser>

    // 查询所有，按 dbId 倒序
    @Query("SELECT * FROM device_test_user ORDER BY dbId DESC")
    suspend fun getDeviceTestUsersOrderByDbIdDesc(): List<DeviceTestUser>

    /**
     * DISTINCT returns each userId once; with no ORDER BY, the list comes in whatever order SQLite
     * yields.
     */
    @Query("SELECT DISTINCT userId FROM device_test_user")
    suspend fun getAllUsingUserIds(): List<Long>

    // 查询所有
    @Query("SELECT * FROM device_test_user ORDER BY dbId ASC")
    fun getAllFlow(): Flow<List<DeviceTestUser>>

    // 分页查询
    @Query("SELECT * FROM device_test_user ORDER BY userId LIMIT :pageSize OFFSET :offset")
    suspend fun getPaged(offset: Int, pageSize: Int): List<DeviceTestUser>

    // 删除设备关联
    @Query("DELETE FROM device_test_user WHERE deviceMac = :mac")
    suspend fun deleteByMac(mac: String)


    // 删除设备关联
    @Query("DELETE FROM device_test_user WHERE deviceMac IN (:macs)")
    suspend fun deleteByMacs(macs: List<String>)

    // 删除所有
    @Query("DELETE FROM device_test_user")
    suspend fun deleteAll()

    // 按设备SN查询
    @Query(
        """
        SELECT user.* FROM device_test_user AS user
        INNER JOIN device_base DAL ON user.deviceMac = DAL.mac
        WHERE user.testUserId = :testUserId
        ORDER BY user.userId
    """
    )
    /**
     * The filter compares testUserId with the Long parameter, and the inner join keeps only rows
     * whose mac also exists in device_base.
     */
    suspend fun getByTestUserId(testUserId: Long): List<DeviceTestUser>



    /**
     * 根据 testUserId 查询所有关联的 deviceTestUserId 列表
     * @param testUserId 用户数据库ID（主键）
     * @return 去重后的 deviceTestUserId 列表，若无关联则返回空列表
     */
    @Query("""
        SELECT DISTINCT testUserId 
        FROM device_test_user 
        WHERE testUserId = :testUserId 
           OR deviceMac = (SELECT CAST(device_sn AS TEXT) FROM test_member WHERE dbId = :testUserId)
        ORDER BY testUserId
    """)
    /**
     * The subquery takes device_sn from the test_member row whose dbId equals the argument, casts
     * it to text and matches it against deviceMac; if no such member exists, the subquery is NULL
     * and only the testUserId comparison can match. For example, argument 7 returns 7 if any row
     * has testUserId 7, plus every other testUserId stored against member 7's device_sn, each once
     * and in ascending order.
     */
    suspend fun getTestUserIdsByTestUserId(testUserId: Long): List<Long>

    /**
     * 更新指定 testUserId 下所有设备关联记录的成员名称
     *
     * @param newName 新的成员名称
     * @param testUserId 需要更新的目标用户数据库ID（主键）
     */
    @Query("UPDATE device_test_user SET testUserName = :newName WHERE testUserId = :testUserId")
    suspend fun updateNameByTestUserId(testUserId: Long, newName: String)

    // --- 通用 insertOrUpdate 方法 ---
    @Transaction // 确保事务性，特别是在使用 REPLACE 策略时
    suspend fun insertOrUpdate(user: DeviceTestUser) {
        // A null userId is passed as -1, so the count then covers only rows stored with userId -1;
        // rows whose userId is null never satisfy the equality in exists.
        val existingUserCount = exists(user.deviceMac, user.userId ?: -1L)

        // @Delete matches on the entity's primary key, so this removes the stored row that shares
        // user's key, not every row with the same mac and userId.
        if (existingUserCount > 0) {
            // 准备更新
            delete(user)
        }
        // The insert runs in both branches; REPLACE overwrites any row still conflicting on a
        // unique key, and the surrounding transaction keeps readers from seeing the gap left by
        // the delete.
        insert(user)
    }

    /**
     * The outer transaction wraps every per-item call, so a failure on any element rolls back the
     * whole list; an empty list writes nothing.
     */
    @Transaction
    suspend fun insertOrUpdate(list: List<DeviceTestUser>) {
        // 逐条调用单个 insertOrUpdate 处理
        list.forEach { insertOrUpdate(it) }
    }
}
