/*
 * Groups the connection-state and working-state enums for a device and maps a numeric
 * working-state code to WorkingState.
 */
package com.solderia.rebox.ble.bean

class BaseDevice {

    /**
     * 连接状态
     */
    enum class ConnectState {
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED,
        OFFLINE,
        BLE_FOUND,
        HIS_CONN,
        OTHER,
        BLE_CONNECTED,
        BLE_CONN_FAILED,
        NO_AUTHOR
    }

    /**
     * 工作状态
     */
    enum class WorkingState {
        IDLE, // 空闲
        WORKING, // 工作中
        PAUSED, // 暂停
        OTHER // 其他
    }

    /**
     * Codes 0, 1 and 2 give IDLE, WORKING and PAUSED; every other value, such as 5 or -1, falls
     * back to OTHER.
     */
    fun getWorkingStateByCode(stateCode: Int): WorkingState {
        return when (stateCode) {
            0 -> WorkingState.IDLE
            1 -> WorkingState.WORKING
            2 -> WorkingState.PAUSED
            else -> WorkingState.OTHER
        }
    }
}
