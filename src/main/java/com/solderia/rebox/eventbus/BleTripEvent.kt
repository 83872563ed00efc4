package com.solderia.rebox.eventbus

/**4G设备连接超时*/
class BleTripEvent : MessageEvent()
