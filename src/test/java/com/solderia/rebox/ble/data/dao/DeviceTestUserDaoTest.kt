package com.solderia.rebox.ble.data.dao

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.DeviceTestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home stores each bound device's member at every start: a new row for a device the account already has a row
 * for replaces that row (the DAO's REPLACE), instead of failing on the (userId, deviceMac) index and stopping the
 * home's start-up (firmware offer, event fetch).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceTestUserDaoTest {
    @Test
    fun aDevicesMemberStoredAgainReplacesTheOldRow() = runBlocking {
        val dao = App.dbDao.deviceTestUserDao()
        dao.insert(DeviceTestUser(deviceMac = "001B10100009", testUserId = 1, testUserName = "未知1", userId = 7))
        // Same deviceMac and userId as the row above, so REPLACE drops that row and only the
        // second member's name is left.
        dao.insert(DeviceTestUser(deviceMac = "001B10100009", testUserId = 2, testUserName = "小明", userId = 7))
        assertEquals(listOf("小明"), dao.getByDeviceMac("001B10100009").map { it.testUserName })
    }
}
