/*
 * Saves the event id record first, then updates the latest test-user row for the device's MAC with
 * the event's test user, that user's name and the given user id.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.main.home.implement.DataBaseImpl

internal class TestUserUpdate(
    private val eventIdBean: EventId,
    private val userId: Long,
    private val bindingDevice: BindingDevice
) {

    suspend operator fun invoke() {
        App.dbDao.eventIdRepo.update(eventIdBean)
        // A null testUserId is queried as 0, and when no member matches, the stored name becomes
        // null.
        val userName = DataBaseImpl.getMemberByTestID(userId, eventIdBean.testUserId ?: 0)?.name
        // When no row exists for this MAC, nothing is updated, but the event record has already
        // been saved.
        App.dbDao.testUserRepo.getLastByDeviceMac(bindingDevice.deviceMac)
            ?.copy(testUserId = eventIdBean.testUserId, testUserName = userName, userId = userId)
            ?.also { App.dbDao.testUserRepo.updateUser(it) }
    }
}
