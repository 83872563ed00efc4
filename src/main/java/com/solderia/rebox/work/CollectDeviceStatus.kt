/*
 * Defines collector connection statuses for normal, history-data, set-time and OTA phases, each
 * with an Int code, and a handler taking a device's MAC, event id, status, firmware version and
 * RSSI.
 */
package com.solderia.rebox.work

object CollectDeviceStatus {


    /**
     * Codes run from 0 to 10 in declaration order, so each code equals its ordinal.
     */
    enum class CollectorStatus(val code: Int) {

        Disconnected(0),
        Connected(1),
        HisDataConnected(2),
        HisDataDisconnected(3),
        SetTimeConnected(4),
        SetTimeDisConnected(5),
        OTAConnected(6),
        OTADisConnected(7),
        OTASuccess(8),
        OTAFail(9),
        Connecting(10),
    }

    fun handlePost(
        deviceMac: String,
        eventId: Long,
        collectorStatus: CollectorStatus,
        deviceFrVersion: String,
        rssi: Int,
    ) {

    }

}
