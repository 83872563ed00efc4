/*
 * Records a newly created event locally by copying the event id and tester onto the bound device,
 * then saving an EventId record with state 0, both sequentially on the IO dispatcher.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.bean.viewmodel.AddEventData
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.util.mkkv.SpMMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the newly created event on the bound device and saves its event id record.
 * */
internal suspend fun runUpdateBindingDeviceDaoEvent(
    addEventData: AddEventData?,
    bindingDevice: BindingDevice,
    selectedName: String?
) {
    // Null data means no event was created, so nothing is written.
    if(addEventData == null) return
    val loginUserId = SpMMKV.loginUserInfo.userId
    val eventId = EventId(
        deviceMac =  bindingDevice.deviceMac,
        eventId = addEventData.eventAddResp?.id,
        testUserId = addEventData.eventAddResp?.testMemberId,
        userId = loginUserId,
        eventState = 0,
        createTime = System.currentTimeMillis()
    )
    // Without a response the device is left unchanged, yet the EventId record below is still saved
    // with null ids.
    addEventData.eventAddResp?.let {
        // A missing tester id or name falls back to 0 or an empty string.
        val updatedDevice = bindingDevice.copy(
            testUserId = it.testMemberId ?: 0L,
            testUserName = selectedName ?: "",
            eventId = it.id,
            eventStatus = 0,
            eventCreateTime = System.currentTimeMillis()
        )
        withContext(Dispatchers.IO) {
            DeviceDaoUpdate(updatedDevice)()
        }
    }
    withContext(Dispatchers.IO) {
        TestUserUpdate(eventId, loginUserId, bindingDevice)()
    }
}
