/*
 * Ends a binding device's current event. It looks up the tested and selected members on the IO
 * dispatcher and finds the tested member's current event. It then asks the server to set that
 * event's status to 2 and, only on success, launches the follow-up body update.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.util.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.runUpdateBindingDeviceEvent(bindingDevice: BindingDevice,selectedUserName:String) {
    val member = withContext(Dispatchers.IO) {
        findCurrentMember(bindingDevice, bindingDevice.testUserName)
    }

 // The selected member is looked up even when the tested member turns out to be missing.
 val selectMember =  withContext(Dispatchers.IO) {
       findSelectedMember(bindingDevice, selectedUserName)
    }
    // A missing tested member, or a missing current event, ends the function silently;
    // selectMember may still be null.
    val curMember = member ?: return
    val testMemberId = curMember.id
    AppLog.i(TAG, "curEvent:bindingDevice.userId" + bindingDevice.userId)
    // 1. 查该成员的“当前事件”
    val curEvent = withContext(Dispatchers.IO) {
        findCurrentEvent(bindingDevice, testMemberId)
    }
    AppLog.i(TAG, "curEvent:" + curEvent.toJson())
    val eventId = curEvent?.eventId ?: return
    AppLog.i(TAG, "eventId:" + eventId.toJson())
    // 2. 服务端标记完成（2=结束事件）
    updateEventStatusHome(2, eventId) { model ->
        if (model.isSuccess) {
            // This runs only when the server reports success, so the follow-up never runs after a
            // failed status request.
            viewModelScope.launch {
                updateBindingDeviceEventBody(this@runUpdateBindingDeviceEvent, curEvent, selectMember, bindingDevice,selectedUserName)
            }
        }
    }
}
