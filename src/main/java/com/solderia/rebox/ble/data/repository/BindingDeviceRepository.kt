/*
 * Gives callers access to stored BindingDevice rows by forwarding to BindingDeviceDao, plus one
 * read-modify-write helper: updateDeviceNickname loads a row by dbId, copies it with the new
 * nickname and writes it back. Devices can be looked up by dbId or by MAC, read as a snapshot list
 * or observed as a flow.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.BindingDeviceDao
import com.solderia.rebox.ble.data.model.BindingDevice
import kotlinx.coroutines.flow.Flow

/**
 * 设备数据仓库
 * 作用：封装 BindingDeviceDao，向上层提供绑定设备数据的访问接口。
 */
class BindingDeviceRepository(private val bindingDeviceDao: BindingDeviceDao) {

    suspend fun insertDevice(device: BindingDevice) {
        bindingDeviceDao.insert(device)
    }

    suspend fun insertAllDevice(bindingDevices: List<BindingDevice>) {
        bindingDeviceDao.insertAll(bindingDevices)
    }

    suspend fun updateDeviceInfo(device: BindingDevice) {
        bindingDeviceDao.update(device)
    }

    suspend fun getAllDevices(): List<BindingDevice> = bindingDeviceDao.getAll()

    fun observeAllDevices(): Flow<List<BindingDevice>> = bindingDeviceDao.getAllFlow()

    suspend fun getDeviceByMac(mac: String): BindingDevice? {
        return bindingDeviceDao.getByDeviceMac(mac)
    }

    // 按 dbId 查找设备并更新昵称，设备不存在时不做任何操作
    suspend fun updateDeviceNickname(dbId: Long, newNickname: String) {
        val device = getDeviceByDbId(dbId)
        device?.let {
            // copy keeps dbId and every other field, so the update targets the same row and
            // changes only the nickname.
            val updatedDevice = it.copy(nickname = newNickname)
            bindingDeviceDao.update(updatedDevice)
        }
    }

    suspend fun getDeviceByDbId(dbId: Long): BindingDevice? = bindingDeviceDao.getByDbId(dbId)

    suspend fun deleteAllDevices() {
        bindingDeviceDao.deleteAll()
    }

    /**
     * The DAO's Int result is returned to the caller unchanged; this class never inspects it.
     */
    suspend fun updateMemberByMac(deviceMac: String, newUserId: Long, newUserName: String): Int {
        return bindingDeviceDao.updateMemberByMac(deviceMac, newUserId, newUserName)
    }

    suspend fun deleteByMacs(macs: List<String>) {
        bindingDeviceDao.deleteByMacs(macs)
    }

    /**
     * Goes through the DAO's insertOrUpdate, unlike insertAllDevice, which uses plain insertAll.
     */
    suspend fun upsertDevices(list: List<BindingDevice>) {
        bindingDeviceDao.insertOrUpdate(list)
    }
}
