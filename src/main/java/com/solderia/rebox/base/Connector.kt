package com.solderia.rebox.base

import com.solderia.rebox.base.entity.ConnectConfig
import com.solderia.rebox.base.entity.ScanConfig

/**
 * Holds the BLE manager and the scan and connect configs; all may be null.
 */
interface Connector {
    fun getBleManager(): RefreshBleManager?

    fun setScanConfig(config: ScanConfig?)

    fun getScanConfig(): ScanConfig?

    fun setConnectConfig(config: ConnectConfig?)

    fun getConnectConfig(): ConnectConfig?
}
