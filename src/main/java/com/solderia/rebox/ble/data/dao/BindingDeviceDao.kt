/*
 * Room DAO for the binding_device table, which links a device MAC to a holder through testUserId
 * and testUserName. Rows can be looked up by id, dbId, MAC, a name keyword or holder; testUserId
 * -1 marks an unbound device. Single inserts and updates go through plain wrapper methods that
 * call the underscore-prefixed annotated ones. This lets update refuse rows with a negative
 * latestBattery, while update2 writes them unchanged. Bulk writes use REPLACE, so they overwrite
 * rows whose key already exists, while the single insert uses the default strategy.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.solderia.rebox.ble.data.model.BindingDevice
import kotlinx.coroutines.flow.Flow

/**
 * 绑定关系表数据访问对象
 */
@Dao
interface BindingDeviceDao {
    /**
     * Uses Room's default ABORT strategy, so inserting a row whose primary key already exists
     * throws instead of overwriting it; callers go through insert.
     */
    @Insert
    suspend fun _insert(bindingDevice: BindingDevice)

    /**
     * 将所有绑定关系作为Flow获取
     * @return 所有绑定关系的Flow
     */
    @Query("SELECT * FROM binding_device")
    fun getAllFlow(): Flow<List<BindingDevice>>

    /**
     * 获取所有绑定关系（一次性获取）
     * @return 绑定关系列表
     */
    @Query("SELECT * FROM binding_device")
    suspend fun getAll(): List<BindingDevice>

    /**
     * 根据ID获取绑定关系
     * @param id 绑定关系id
     * @return 绑定关系信息
     */
    @Query("SELECT * FROM binding_device WHERE id = :id")
    suspend fun getById(id: Long): List<BindingDevice>

    /**
     * 根据数据库ID获取绑定关系
     * @param dbId 数据库内部ID
     * @return 绑定关系信息
     */
    @Query("SELECT * FROM binding_device WHERE dbId = :dbId LIMIT 1")
    suspend fun getByDbId(dbId: Long): BindingDevice?

    /**
     * 根据设备mac地址获取绑定关系
     * @param deviceMac 设备mac地址
     * @return 绑定关系信息
     */
    @Query("SELECT * FROM binding_device WHERE deviceMac = :deviceMac")
    suspend fun getByDeviceMac(deviceMac: String): BindingDevice?

    /**
     * 检查设备mac地址是否已存在
     * @param deviceMac 设备mac地址
     * @return 绑定关系数量
     */
    @Query("SELECT COUNT(*) FROM binding_device WHERE deviceMac = :deviceMac")
    suspend fun isDeviceMacExists(deviceMac: String): Int

    /**
     * Counts every row, bound or unbound; an empty table gives 0.
     */
    @Query("SELECT COUNT(*) FROM binding_device")
    suspend fun getCount(): Int

    
    /**
     * 插入绑定关系
     * @param bindingDevice 绑定关系信息
     */
    suspend fun insert(bindingDevice: BindingDevice) {
        // Adds no logic of its own; keeping writes behind this wrapper leaves one place to add
        // checks, as update does.
        _insert(bindingDevice)
    }

    /**
     * Matches the row by primary key and returns how many rows changed, so 0 means no row has that
     * key.
     */
    @Update
    suspend fun _update(bindingDevice: BindingDevice) : Int
    /**
     * 更新绑定关系
     * @param bindingDevice 绑定关系信息
     */
    suspend fun update(bindingDevice: BindingDevice) : Int {
        // For example, latestBattery = -1 returns 0 without touching the database, which a caller
        // cannot tell apart from a missing row; use update2 to store such a row.
        if (bindingDevice.latestBattery < 0) {
            // 电量为负时不更新
            return 0
        }
        return _update(bindingDevice)
    }

    // 不检查电量，直接更新
    suspend fun update2(bindingDevice: BindingDevice) : Int {
        // Same write as update but without the battery check, so a negative latestBattery is
        // stored as given.
        return _update(bindingDevice)
    }

    /**
     * 删除绑定关系
     * @param bindingDevice 绑定关系信息
     */
    @Delete
    suspend fun delete(bindingDevice: BindingDevice)
    
    /**
     * 根据设备id获取绑定关系
     * @param deviceId 设备id
     */
    @Query("SELECT * FROM binding_device WHERE id = :deviceId")
    suspend fun getByDeviceId(deviceId: Long): List<BindingDevice>
    
    /**
     * 搜索绑定关系
     * @param keyword 关键词
     */
    @Query("SELECT * FROM binding_device WHERE deviceName LIKE '%' || :keyword || '%'")
    suspend fun searchByNickname(keyword: String): List<BindingDevice>

    /**
     * 清空表
     */
    @Query("DELETE FROM binding_device")
    suspend fun deleteAll()

    /**
     * REPLACE deletes any existing row with a clashing key and inserts the new one, the same
     * strategy insertOrUpdate uses; unlike insert, this never throws on a duplicate key.
     */
    @Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    suspend fun insertAll(bindingDevices: List<BindingDevice>)

    /**
     * 根据设备MAC地址删除绑定关系
     * @param deviceMac 设备MAC地址
     */
    @Query("DELETE FROM binding_device WHERE deviceMac = :deviceMac")
    suspend fun deleteByDeviceMac(deviceMac: String)

    /**
     * 根据数据库ID删除绑定关系
     * @param dbId 数据库内部ID
     */
    @Query("DELETE FROM binding_device WHERE dbId = :dbId")
    suspend fun deleteByDbId(dbId: Long)

    /**
     * 根据MAC地址列表批量删除绑定关系
     * @param macs MAC地址列表
     */
    @Query("DELETE FROM binding_device WHERE deviceMac IN (:macs)")
    suspend fun deleteByMacs(macs: List<String>)
    
    /**
     * 根据持有人id获取绑定关系
     * @param testUserId 持有人id
     */
    @Query("SELECT * FROM binding_device WHERE testUserId = :testUserId")
    suspend fun getDeviceListByMember(testUserId: Long): List<BindingDevice>

    /**
     * 获取未绑定设备（testUserId为-1）
     */
    @Query("SELECT * FROM binding_device WHERE testUserId = -1")
    suspend fun getUnbindDeviceList(): List<BindingDevice>

    /**
     * 批量插入/更新设备列表
     * @param list 设备列表
     */
    @Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(list: List<BindingDevice>)



    /**
     * 根据 deviceMac 更新 testUserId 和 testUserName
     */
    @Query("""
        UPDATE binding_device
        SET testUserId = :newUserId,
            testUserName = :newUserName
        WHERE deviceMac = :deviceMac
    """)
    /**
     * Updates every row with this MAC; the returned count is 0 when no row matches, so a caller
     * can detect an unknown device.
     */
    suspend fun updateMemberByMac(
        deviceMac: String,
        newUserId: Long,
        newUserName: String
    ): Int  // 返回受影响行数

    // 按 testUserId 改名
    @Query("UPDATE binding_device SET testUserName = :newName WHERE testUserId = :testUserId")
    suspend fun updateNameByTestUserId(testUserId: Long, newName: String)


}
