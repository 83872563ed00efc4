package com.solderia.rebox.eventbus

//--------------------------device--------------------------
/**删除设备*/
class DeviceDeleteMessageEvent(val positionId: Int, val positionName: String, val deviceId: Long) : MessageEvent()
