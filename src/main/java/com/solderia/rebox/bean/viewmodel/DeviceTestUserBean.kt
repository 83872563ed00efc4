/*
 * Pairs a device MAC and user with a test user's ID and name, all optional.
 */
package com.solderia.rebox.bean.viewmodel

/**
 * userId is a Long here, but a String in DeviceFindEventResponseBean.
 */
data class DeviceTestUserBean(
    var deviceMac: String? = null,
    var userId: Long? = null,
    var testUserId: Long? = null,
    var testUserName: String? = null
)
