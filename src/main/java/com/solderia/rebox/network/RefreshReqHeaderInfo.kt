/*
 * Holds device, system and app details as nullable fields; @JvmField exposes them to Java as plain
 * public fields.
 */
package com.solderia.rebox.network

class RefreshReqHeaderInfo {
    @JvmField var deviceId: String? = null
    @JvmField var sysName: String? = null
    @JvmField var sysVersion: String? = null
    @JvmField var appVersion: String? = null
    @JvmField var deviceName: String? = null
    @JvmField var manufacturerName: String? = null
}
