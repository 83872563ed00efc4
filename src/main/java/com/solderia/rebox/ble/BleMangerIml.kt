/*
 * Implements Connector with a FastBleImpl built from the given context, a default ScanConfig, and
 * a ConnectConfig naming one GATT service with its write and notify characteristic UUIDs.
 */
package com.solderia.rebox.ble

import android.content.Context
import com.solderia.rebox.base.Connector
import com.solderia.rebox.base.FastBleImpl
import com.solderia.rebox.base.entity.ConnectConfig
import com.solderia.rebox.base.entity.ScanConfig

class BleMangerIml(context: Context) : Connector {

    override val bleManager: FastBleImpl = FastBleImpl(context)

    override var scanConfig = ScanConfig()

    /**
     * All three UUIDs must match what the peripheral exposes, or writes and notifications cannot
     * be set up.
     */
    override var connectConfig = ConnectConfig(
        serviceUuid = "6e400001-b5a3-f393-e0a9-e50e24dcca00",
        writeUuid = "6e400002-b5a3-f393-e0a9-e50e24dcca00",
        notifyUuid = "6e400003-b5a3-f393-e0a9-e50e24dcca00"
    )

}
