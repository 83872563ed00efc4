/*
 * Mutable device-test record whose fields all default to null; as a data class it compares by
 * value and supports copy().
 */
package com.solderia.rebox.bean

data class DeviceTestState(
    var userId: Long? = null,
    var macValue: String? = null,
    var dataTime: String? = null,
    var timestamp: Long? = null,

    var testUserId: Long? = null,
    var deviceEventId: Long? = null,
    var devcieTestStartTime: Long? = null,
    var deviceTimeOutTime: Long? = null,
    var lastValue: Double? = null,
    var maxValue: Double? = null,
)
