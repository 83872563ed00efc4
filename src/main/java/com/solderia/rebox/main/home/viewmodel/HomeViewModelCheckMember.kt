/*
 * Guards the update of a bound device's event: a device must be bound, and the selected member
 * must be found and not in use on another device. The first check that fails emits a toast and
 * returns.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.main.home.bean.HomeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.runCheckMember(device: BindingDevice?, selectedUserName: String?) {
    if (device == null) {
        _event.emit(HomeEvent.Toast("当前没有绑定设备"))
        return
    }

    // Both lookups run on the IO dispatcher, one after the other.
    val newMember = withContext(Dispatchers.IO) {
        findMember(device, selectedUserName)
    }?: run {
        _event.emit(HomeEvent.Toast("找不到该成员信息"))
        return
    }

    val isUsing = withContext(Dispatchers.IO) {
        isMemberInUse(newMember)
    }

    if (isUsing) {
        _event.emit(HomeEvent.Toast("该成员正在其他设备使用中"))
        return
    }

    updateBindingDeviceEvent(device,selectedUserName)
}
