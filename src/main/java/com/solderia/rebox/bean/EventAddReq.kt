/*
 * Nullable event fields, with numeric codes kept as compile-time constants in the companion
 * object; times are strings and ids are Long.
 */
package com.solderia.rebox.bean

data class EventAddReq(
    var collectDeviceName: String? = null,
    var collectOsVersion: String? = null,
    var deviceId: Long? = null,
    var deviceMac: String? = null,
    var endTime: String? = null,
    var eventType: Int? = null,
    var startTime: String? = null,
    var status: Int? = null,
    var testMemberId: Long? = null,
) {

    /**
     * Status codes run 0 to 2 and event-type codes run 1 to 2, so a bare 1 or 2 has no meaning
     * without its field.
     */
    companion object {
        const val COLLECTOR_EVENT_ADD_API_STATUS_ING = 0 // 测量中
        const val COLLECTOR_EVENT_ADD_API_STATUS_PAUSE = 1 // 暂停
        const val EVENT_ADD_API_STATUS_FINISH = 2 // 测量完成

        const val COLLECTOR_EVENT_ADD_API_EVENT_TYPE_CONTINUOUS = 1 // 一直测量
        const val COLLECTOR_EVENT_ADD_API_EVENT_TYPE_TIME_LIMIT = 2 // 时间限制
    }
}
