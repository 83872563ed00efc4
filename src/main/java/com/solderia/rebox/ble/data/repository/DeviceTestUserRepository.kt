/*
 * Gives the rest of the app one access point for DeviceTestUser records, and almost every method
 * hands its arguments straight to the DAO and returns its result unchanged. Only
 * getTestUserId(userId, deviceMac) adds logic: it moves to the IO dispatcher and looks for a
 * record matching both user and MAC before falling back to records whose MAC is empty.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.DeviceTestUserDao
import com.solderia.rebox.ble.data.model.DeviceTestUser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class DeviceTestUserRepository(private val dao: DeviceTestUserDao) {

    suspend fun getAllTestUsers(): List<DeviceTestUser> = dao.getAll()

    suspend fun getAllTestUsersByAsc(): List<DeviceTestUser> = dao.getAllByAsc()

    suspend fun addDeviceTestUser(deviceTestUser: DeviceTestUser) {
        dao.insert(deviceTestUser)
    }

    suspend fun getUsersByDeviceMac(mac: String): List<DeviceTestUser> = dao.getByDeviceMac(mac)

    /**
     * Returns the testUserId of the first row of the first non-empty query, so row order comes
     * from the DAO; e.g. user 5 with no record for this MAC but one with an empty MAC yields that
     * record's id, and with neither it yields null.
     */
    suspend fun getTestUserId(userId: Long, deviceMac: String): Long? = withContext(Dispatchers.IO) {
        // 1. 尝试精确匹配
        val withMac = dao.getDeviceTestUsersByUserIdAndMac(userId, deviceMac)
        val map = dao.getDeviceTestUsersOrderByDbIdDesc()
        if (withMac.isNotEmpty()) {
            return@withContext withMac.first().testUserId
        }
        // 2. 降级匹配 deviceMac 为空的记录
        val withoutMac = dao.getDeviceTestUsersByUserIdAndEmptyMac(userId)
        if (withoutMac.isNotEmpty()) {
            return@withContext withoutMac.first().testUserId
        }
        return@withContext null
    }

    suspend fun getLastByDeviceMac(mac: String) = dao.getLastByDeviceMac(mac)

    /**
     * Not suspending, because the DAO's Flow does its work only when collected.
     */
    fun observeAllUsers(): Flow<List<DeviceTestUser>> = dao.getAllFlow()

    suspend fun updateUser(user: DeviceTestUser) {
        dao.update(user)
    }

    suspend fun deleteUser(user: DeviceTestUser) {
        dao.delete(user)
    }

    suspend fun deleteAllUser() {
        dao.deleteAll()
    }

    suspend fun getByUserName(testUserName: String): List<DeviceTestUser> {
        return dao.getByTestUserName(testUserName)
    }

    /**
     * Overloads the single-id lookup above by argument count but returns every record with this
     * testUserId instead.
     */
    suspend fun getTestUserId(testUserId: Long): List<DeviceTestUser> {
        return dao.getByTestUserId(testUserId)
    }

    suspend fun getTestUserIds(testUserId: Long, userId: Long): List<DeviceTestUser> {
        return dao.getByTestUserIds(testUserId, userId)
    }

    suspend fun getTestUserName(userId: Long, deviceMac: String) = dao.getTestUserName(userId, deviceMac)
    suspend fun isDeviceBoundToUser(testUserId: Long) = dao.isDeviceBoundToUser(testUserId)
    suspend fun getAllUsingUserIds() = dao.getAllUsingUserIds()

    /** 批量插入或更新 */
    suspend fun upsertUsers(list: List<DeviceTestUser>) {
        dao.insertOrUpdate(list)
    }

    suspend fun insertOrUpdate(deviceTestUser: DeviceTestUser) {
        dao.insertOrUpdate(deviceTestUser)
    }

    /** 按 MAC 列表删除设备绑定 */
    suspend fun deleteByMacs(macs: List<String>) {
        dao.deleteByMacs(macs)
    }

    /** 按设备MAC清除绑定 */
    suspend fun deleteByMac(mac: String) {
        dao.deleteByMac(mac)
    }
}
