/*
 * Handles the result of an MTU change for one device address: on success it writes the device's
 * commands and then records the address as connected, and on failure it only logs.
 */
package com.solderia.rebox.work

import com.solderia.rebox.base.MtuCallback
import com.solderia.rebox.base.RefreshBleException
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.util.log.AppLog

class MtuConnectCallback(private val mac:String, private val device: RefreshBleDevice): MtuCallback {

    //当MTU设置成功时被回调
    override fun onMtuSuccess(mtu: Int) {
        AppLog.i(ControlCenterClient.tag, "蓝牙日志 ______________MTU大小:$mtu")
        //mtu修改成功，写入指令并记录为已连接
        ControlCenterClient.writeBytes(mac, device)
        ControlCenterClient.bleManager.putConnectState(
            mac,
            CollectDeviceStatus.CollectorStatus.Connected
        )
    }

    //当MTU设置失败时被回调
    override fun onMtuFailure(exception: RefreshBleException?) {
        AppLog.i(ControlCenterClient.tag, "蓝牙日志 ______________MTU失败 mac:$mac exception:$exception")
    }
}
