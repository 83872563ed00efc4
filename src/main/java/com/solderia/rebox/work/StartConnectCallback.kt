/*
 * Moves one bound device through connection. On success it requests a larger MTU and hands over to
 * MtuConnectCallback. On a failed connection or an unrequested disconnect it clears the device's
 * connect state and puts the device back in the connect queue; the scan scheduler also queues only
 * devices that have no connect state.
 */
package com.solderia.rebox.work

import android.bluetooth.BluetoothGatt
import com.solderia.rebox.base.ConnectCallback
import com.solderia.rebox.base.RefreshBleException
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.ble.ResetConnect

/**
 * 连接回调：连上后设置 MTU（MtuConnectCallback 再写指令）；连接失败或被动断开时清除连接状态，
 * 设备重新排队，由重连调度按失败次数延迟后再连。
 */
class StartConnectCallback(private val bindMac: String) : ConnectCallback {

    override fun onStartConnect(device: RefreshBleDevice) {
        AppLog.i(ControlCenterClient.tag, "蓝牙日志 开始连接回调 mac:$bindMac")
    }

    override fun onConnectFail(device: RefreshBleDevice, exception: RefreshBleException) {
        AppLog.i(ControlCenterClient.tag, "蓝牙日志 连接失败 mac:$bindMac exception:$exception")
        ControlCenterClient.bleManager.removeConnectState(bindMac)
        // Only connection failures count toward the reconnect delay; passive disconnects requeue
        // the device without counting.
        ResetConnect.countReconnectionAttempts()
        ControlCenterClient.addConnectQueue(device)
    }

    override fun onConnectSuccess(device: RefreshBleDevice, gatt: BluetoothGatt) {
        AppLog.i(ControlCenterClient.tag, "蓝牙日志 连接成功 mac:$bindMac")
        // The MTU request goes through the inner bleManager, and MtuConnectCallback receives the
        // mac and the device so it can carry on.
        ControlCenterClient.bleManager.bleManager.setMtu(bindMac, 247, MtuConnectCallback(bindMac, device))
    }

    override fun onDisConnected(device: RefreshBleDevice, isActiveDisConnected: Boolean, status: Int) {
        AppLog.i(ControlCenterClient.tag, "蓝牙日志 断开连接 mac:$bindMac active:$isActiveDisConnected status:$status")
        // The data parser is told of every disconnect, active or not, before any reconnect is
        // queued.
        ControlCenterClient.bleManager.getParseBleDataUtils(bindMac)?.onDeviceDisconnected(bindMac)
        // 主动断开（如历史数据同步完成）保留连接状态，不再重连
        if (!isActiveDisConnected) {
            ControlCenterClient.bleManager.removeConnectState(bindMac)
            ControlCenterClient.addConnectQueue(device)
        }
    }

    override fun onRssiChanged(device: RefreshBleDevice, rssi: Int) {
        // Signal readings are stored under the bound mac this callback was created with.
        ControlCenterClient.setRssiMaps(bindMac, rssi)
    }
}
