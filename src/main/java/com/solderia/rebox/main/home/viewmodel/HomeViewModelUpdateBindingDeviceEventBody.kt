/*
 * Moves the device to a new event by first updating the current event to state 2, then creating
 * one for the selected member and saving it through updateBindingDeviceDaoEvent.
 */
package com.solderia.rebox.main.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.ble.data.model.TestMember
import kotlinx.coroutines.launch

internal suspend fun updateBindingDeviceEventBody(
    model: HomeViewModel,
    curEvent: EventId,
    selectedMember: TestMember?,
    currentBindingDevice: BindingDevice,
    selectedUserName: String
) {
    // The old event is updated before a new one is requested, so this happens even without a
    // selected member.
    model.updateDbByEventIdHome(curEvent,2)
    selectedMember?.let {
        model.createNewEvent(currentBindingDevice.deviceMac, selectedMember.id){addEventData ->
            model.viewModelScope.launch {
                model.updateBindingDeviceDaoEvent(currentBindingDevice,addEventData, selectedUserName)
            }
        }
    }
}
