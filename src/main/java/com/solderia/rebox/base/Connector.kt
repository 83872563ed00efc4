package com.solderia.rebox.base

import com.solderia.rebox.base.entity.ConnectConfig
import com.solderia.rebox.base.entity.ScanConfig

/**
 * Holds the BLE manager and the scan and connect configs.
 */
interface Connector {
    val bleManager: RefreshBleManager

    var scanConfig: ScanConfig

    var connectConfig: ConnectConfig
}
