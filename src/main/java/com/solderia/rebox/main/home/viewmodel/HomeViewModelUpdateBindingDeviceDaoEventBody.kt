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
internal suspend fun updateBindingDeviceDaoEventBody(
    addEventData: AddEventData?,
    bindingDevice: BindingDevice,
    selectedName: String?
) {
    // A null result means no event was created, so neither the device nor the event id record is
    // touched.
    if(addEventData == null) return
    val loginUserId = SpMMKV.loginUserInfo.userId
    val eventId = EventId(
        deviceMac =  bindingDevice.deviceMac,
        eventId = addEventData.eventAddResp?.id,
        testMemberId = addEventData.eventAddResp?.testMemberId,
        bluetoothUserId = loginUserId,
        state = 0,
        eventTime = System.currentTimeMillis()
    )
    // The device is only updated when the server returned a response; the event id record is still
    // saved even if the response is null, with null id and member.
    addEventData.eventAddResp?.let {
        val updatedDevice = bindingDevice.copy(
            testMemberId = it.testMemberId ?: 0L,
            testMemberName = selectedName,
            eventId = it.id,
            eventState = 0,
            eventTimeStart = System.currentTimeMillis(),
            syncState = 0,
            isTesting = true
        )
        withContext(Dispatchers.IO) {
            saveBindingDevice(updatedDevice)
        }
    }
    // Runs after the device save, so both writes happen in this order.
    withContext(Dispatchers.IO) {
        saveEventId(eventId, loginUserId, bindingDevice)
    }
}
