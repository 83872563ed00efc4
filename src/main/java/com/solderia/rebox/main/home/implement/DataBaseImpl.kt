/*
 * Keeps the local Room tables and the in-memory device list of ControlCenterClient in step with
 * lists of bound devices and test members. parseDeviceByUser matches old and new rows by
 * upper-cased MAC, stops BLE for and deletes devices that are gone, then upserts the rest while
 * carrying over local state such as battery, temperature and enable flag. Event and member lookups
 * come from the same database, so events and members should already be stored before devices are
 * parsed for the assigned test user to be filled in.
 */
package com.solderia.rebox.main.home.implement

import com.solderia.rebox.base.App
import com.solderia.rebox.bean.device.AppDeviceEntity
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.ble.data.model.DeviceTestUser
import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.ble.data.model.TestMember
import com.solderia.rebox.ble.data.database.AppDatabase
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.main.mine.bean.TestUserBean
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.ControlCenterClient
import java.util.Locale

object DataBaseImpl {

    private const val TAG = "DataBaseImpl"
    /**
     * Opened once when the object is first touched and shared by every method below.
     */
    val appDB = AppDatabase.getDatabase(App.app)

    /**
     * 处理设备
     */
    suspend fun parseDeviceByUser(appDeviceEntityList: List<AppDeviceEntity>) {
        AppLog.i(TAG, "parseDeviceByUser=" + appDeviceEntityList.toJson())
        // With no logged-in user, -1 is used as the owner id for rows and event lookups.
        val userId = SpMMKV.getLoginUserInfo()?.userId ?: -1L
        val bindingDeviceDao = appDB.bindingDeviceDao()

        val oldDevices = bindingDeviceDao.getAll()
        // Keys are upper-cased so that a stored "aa:01" and an incoming "AA:01" count as the same
        // device.
        val oldMap: MutableMap<String, BindingDevice> = LinkedHashMap(oldDevices.size)
        for (old in oldDevices) {
            var macKey: String = old.deviceMac
            val mac: String = macKey.uppercase(Locale.ROOT)
            oldMap.put(mac, old)
        }

        val oldMacSet: Set<String> = oldMap.keys
        AppLog.i(TAG, "oldMacSet:$oldMacSet")
        val newMacSet = appDeviceEntityList.map { it.deviceMac.uppercase() }.toSet()
        AppLog.i(TAG, "newMacSet:$newMacSet")

        // Example: old {AA:01, BB:02} and new {BB:02, CC:03} give removed {AA:01}; BLE for it is
        // stopped before its rows are deleted.
        val removedMacs = oldMacSet - newMacSet
        removedMacs.forEach {
            AppLog.i(TAG, "停止 BLE: $it")
            ControlCenterClient.stopBle(it)
        }
        AppLog.i(TAG, "removedMacs:$removedMacs")
        if (removedMacs.isNotEmpty()) {
            appDB.bindingDeviceRepo.deleteByMacs(removedMacs.toList())
            appDB.testUserRepo.deleteByMacs(removedMacs.toList())
            AppLog.i(TAG, "删除设备")
        }
        // Read after the deletes, so only devices still present are searched for a saved enable
        // flag.
        val unbindList = bindingDeviceDao.getUnbindDeviceList()

        val bindingDeviceList = mutableListOf<BindingDevice>()
        val deviceUserList = mutableListOf<DeviceTestUser>()

        appDeviceEntityList.forEachIndexed { index, entity ->
            val macNorm = entity.deviceMac.uppercase()
            val existed = oldMap[macNorm]
            val unbindEntity = unbindList.find { it.deviceMac == macNorm }
            // Priority for the enable flag: the unbind-list row, then the previous row, else
            // enabled for a device seen for the first time.
            val enable = when {
                unbindEntity != null -> unbindEntity.isEnable
                existed != null -> existed.isEnable
                else -> true
            }
            // Reusing the old dbId lets the upsert update the existing row instead of adding a
            // duplicate.
            var newEntity = BindingDevice(
                dbId = existed?.dbId ?: 0L,
                id = entity.id,
                userId = userId,
                deviceId = entity.deviceId,
                deviceMac = macNorm,
                latestBattery = existed?.latestBattery ?: -1, // ← 用旧值兜底
                latestChanceTime = existed?.latestChanceTime ?: 0L,
                nickname = entity.nickname,
                index = index,
                isEnable = enable
            )
            val today = App.startRunTime
            // Temperature is carried over only if the last reading came at or after
            // App.startRunTime; otherwise the new row keeps its default.
            if ((existed?.latestChanceTime ?: 0L) >= today) {
                newEntity.latestTemperature = existed?.latestTemperature ?: 0.0f
                AppLog.i(
                    TAG,
                    "重新赋值温度mac: ${newEntity.deviceMac}  温度是${newEntity.latestTemperature}"
                )
            }
            AppLog.i(
                TAG,
                "重新赋值电量${newEntity.latestBattery}  mac: ${newEntity.deviceMac}    ${existed?.latestChanceTime}    ${existed?.latestTemperature}"
            )

            val oldEventId = existed?.eventId ?: 0L
            getEventIdByMac(macNorm, userId)?.let {
                val member = getMemberByTestID(userId, it.testUserId ?: 0)
                newEntity.eventId = it.eventId ?: 0L
                newEntity.eventStatus = it.eventState ?: 0
                newEntity.eventCreateTime = it.createTime
                // When the event id is unchanged, a test user that was set locally is kept rather
                // than overwritten by the event's user.
                if (existed != null && oldEventId == (it.eventId ?: 0L)) {
                    //如果eventID没有发生变化，不更新testUserID和testUserName;
                    newEntity.testUserId = existed.testUserId
                    newEntity.testUserName = existed.testUserName
                } else {
                    newEntity.testUserId = it.testUserId ?: -1
                    newEntity.testUserName = member?.name ?: ""
                }
                // A test-user row is queued only for devices that have an event record.
                deviceUserList.add(DeviceTestUser(0, macNorm, it.testUserId, member?.name, userId))
            }
            bindingDeviceList.add(newEntity)
        }
        if (bindingDeviceList.size > 1) {
            bindingDeviceList.sortBy { it.index }
        }
        appDB.bindingDeviceRepo.upsertDevices(bindingDeviceList)

        if (deviceUserList.isNotEmpty()) {
            appDB.testUserRepo.upsertUsers(deviceUserList)
        }
        // The shared list is cleared and refilled, so it mirrors exactly the rows just upserted,
        // in index order.
        ControlCenterClient.bindingDeviceList.clear()
        ControlCenterClient.bindingDeviceList.addAll(bindingDeviceList.map {
            AppDeviceEntity(
                it.id ?: 0,
                it.deviceId,
                it.deviceMac,
                it.nickname
            )
        })
    }

    /**
     * 处理成员
     */
    suspend fun parseTestMember(testMemberList: List<TestUserBean>) {
        // An empty list returns before the delete, so existing members stay when none are
        // received.
        if (testMemberList.isEmpty()) return
        // Members are replaced as a whole: all rows are deleted and the new list inserted.
        appDB.testMemberRepo.deleteAllMember()

        val members = mutableListOf<TestMember>()
        testMemberList.forEach {
            members.add(
                TestMember(
                    birth = it.birth,
                    createTime = it.createTime,
                    createUserId = it.createUserId,
                    id = it.id.toLong(),
                    name = it.name,
                    photo = it.photo,
                    sex = it.sex,
                    updateTime = it.updateTime,
                    userId = it.userId,
                    userType = it.userType,
                    vaild = it.vaild
                )
            )
        }
        appDB.testMemberRepo.addAllMember(members)

    }

    /**
     * 根据Mac获取到event信息
     */
    suspend fun getEventIdByMac(mac: String, userId: Long): EventId? {
        val eventIdBeans = appDB.eventIdRepo.getByMac(mac, userId)
        // When several events match, only the first returned by the repository is used.
        if (eventIdBeans.isEmpty()) return null
        AppLog.i(TAG, "getEventIdByMac eventIdBeans[0]=" + eventIdBeans[0].toJson())
        return eventIdBeans[0]
    }

    /**
     * 获取最新的EventID
     */
    suspend fun getLastEventIdByMac(mac: String): EventId? {
        // Unlike getEventIdByMac, this lookup does not filter by user.
        return appDB.eventIdRepo.getLatestByMac(mac)
    }

    /**
     * 获取测试人员信息
     */
    suspend fun getMemberByTestID(userId: Long, testUserId: Long): TestMember? {
        val testMembers = appDB.testMemberRepo.getMembersByUserId(userId, testUserId)
        // Returns null when the user has no member with that id, otherwise the first match.
        if (testMembers.isEmpty()) return null
        return testMembers[0]
    }

}
