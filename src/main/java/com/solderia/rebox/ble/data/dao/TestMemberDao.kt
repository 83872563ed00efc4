/*
 * Room data access for test_member rows, looked up by dbId, userId, name, mac or use flag, with a
 * single Flow over the whole table sorted by newest createTime. DeviceTestUserDao reads device_sn
 * from this table by dbId, so changes here affect its getTestUserIdsByTestUserId results.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solderia.rebox.ble.data.model.TestMember
import kotlinx.coroutines.flow.Flow

@Dao
interface TestMemberDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(member: TestMember)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(members: List<TestMember>)

    @Update
    suspend fun update(member: TestMember)

    @Delete
    suspend fun delete(member: TestMember)

    @Query("DELETE FROM test_member WHERE dbId = :dbId")
    suspend fun deleteByDbId(dbId: Long)

    /**
     * getById below runs the same query; both return null when no row has that dbId.
     */
    @Query("SELECT * FROM test_member WHERE dbId = :dbId")
    suspend fun getByDbId(dbId: Long): TestMember?


    @Query("SELECT * FROM test_member WHERE dbId = :testUserid")
    suspend fun getById(testUserid: Long): TestMember?

    @Query("SELECT * FROM test_member WHERE userId = :userId AND name = :name")
    suspend fun getByUserIdAndName(userId: Long, name: String): TestMember?

    @Query("SELECT * FROM test_member WHERE userId = :userId And dbId = :testUserid")
    suspend fun getByUserId(userId: Long, testUserid: Long): List<TestMember>

    /**
     * Same filter as getByUserId, but returns one member, or null when none match.
     */
    @Query("SELECT * FROM test_member WHERE userId = :userId And dbId = :testUserid")
    suspend fun getByUserIdUpdateTime(userId: Long, testUserid: Long): TestMember?


    @Query("SELECT COUNT(*) FROM test_member")
    suspend fun getTotalCount(): Int

    /**
     * Returns only rows with isUse set to 1, most recently updated first.
     */
    @Query("SELECT * FROM test_member WHERE isUse = 1 ORDER BY updateTime DESC")
    suspend fun getUsingMembers(): List<TestMember>

    @Query("SELECT * FROM test_member WHERE mac = :mac")
    suspend fun getByMac(mac: String): List<TestMember>

    @Query("SELECT * FROM test_member WHERE name = :name ORDER BY createTime DESC")
    suspend fun getMembersByName(name: String): List<TestMember>

    /**
     * Not suspend: the Flow runs its query when collected and re-emits after each change to
     * test_member.
     */
    @Query("SELECT * FROM test_member ORDER BY createTime DESC")
    fun getAll(): Flow<List<TestMember>>

    @Query("SELECT * FROM test_member WHERE userId = :userId ORDER BY createTime DESC")
    suspend fun getTestMembersById(userId: Long): List<TestMember>

    /**
     * Empties the table, after which DeviceTestUserDao's device_sn subquery finds no member.
     */
    @Query("DELETE FROM test_member")
    suspend fun deleteAll()
}
