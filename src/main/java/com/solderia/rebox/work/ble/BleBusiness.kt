/*
 * Wraps FastBleImpl to connect, write, listen to and disconnect BLE devices, and keeps four
 * per-device maps keyed by the MAC as returned by getMac. connectBle starts a connection and
 * creates fresh ParseBleData and ParseBleDataTemperature instances that callers later fetch by
 * MAC. A per-command state map lets callers gate writes: canWrite checks it, markStart and
 * markSuccess set it, and reset clears one command. disconnectDevice drops one device's entries,
 * while disconnectAllDevice drops every device's entries after a one-second delay.
 */
package com.solderia.rebox.work.ble

import com.clj.fastble.callback.BleNotifyCallback
import com.solderia.rebox.base.ConnectCallback
import com.solderia.rebox.base.FastBleImpl
import com.solderia.rebox.base.WriteCallback
import com.solderia.rebox.base.entity.ConnectConfig
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.util.BytesUtil
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.CollectDeviceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BleBusiness(val bleManager: FastBleImpl) {

    /**
     * Set and removed only through putConnectState and removeConnectState; disconnectDevice leaves
     * it alone, and only disconnectAllDevice clears it.
     */
    private var connectState: MutableMap<String, CollectDeviceStatus.CollectorStatus> = mutableMapOf()
    private val parseBleDatas = mutableMapOf<String, ParseBleData>()
    private val parseBleDataTemperature = mutableMapOf<String, ParseBleDataTemperature>()
    /**
     * For each MAC, maps a command id to a pair of (started, succeeded).
     */
    private val writeCmdStates = mutableMapOf<String, MutableMap<Int, Pair<Boolean, Boolean>>>()
    /**
     * 查询是否在执行cmd
     */
    fun canWrite(mac: String, cmd: Int): Boolean {
        val macStates = writeCmdStates[getMac(mac)]
        // True when the MAC or command has no entry; false from markStart onward, even after
        // markSuccess, until reset or a clear removes the entry.
        return macStates?.get(cmd)?.first != true
    }
    /**
     * 开始执行指令
     */
    fun markStart(mac: String, cmd: Int) {
        val macStates = writeCmdStates.getOrPut(getMac(mac)) { mutableMapOf() }
        macStates[cmd] = Pair(true, false)
    }

    /**
     * 执行指定cmd为成功
     */
    fun markSuccess(mac: String, cmd: Int) {
        val macStates = writeCmdStates[getMac(mac)]
        // Does nothing if markStart never created this MAC's map; if the map exists but this
        // command was never started, it still adds (true, true).
        macStates?.set(cmd, Pair(true, true))
    }

    /**
     * 恢复默认状态
     */
    fun reset(mac: String, cmd: Int) {
        val macStates = writeCmdStates[getMac(mac)]
        macStates?.remove(cmd)
    }
    /**
     * 连接蓝牙
     * @param connectCallback 蓝牙连接
     */
    fun connectBle(device: RefreshBleDevice, connectCallback: ConnectCallback) {
        // No reconnect attempts, a 15000 ms timeout and an MTU of 247; the UUIDs match
        // startNotify's defaults.
        val connectConfig = ConnectConfig(
            reConnectCount = 0,
            connectOverTime = 15 * 1000L,
            mtu = 247,
            serviceUuid = "6e400001-b5a3-f393-e0a9-e50e24dcca00",
            writeUuid = "6e400002-b5a3-f393-e0a9-e50e24dcca00",
            notifyUuid = "6e400003-b5a3-f393-e0a9-e50e24dcca00"
        )
        AppLog.i(TAG, "connectDevice")
        bleManager.connectedDevice(device, connectConfig, connectCallback)
        // Parsers are created as soon as the connect request is made, not when it succeeds, and
        // they replace any parsers already stored for that MAC.
        device.mac?.let { putParseBleDataUtils(it) }
    }


    fun writeByte(mac: String, data: ByteArray, writeCallback: WriteCallback) {
        AppLog.i(TAG, "发送:${BytesUtil.byte2hex(data)}")
        // The MAC reaches the manager exactly as given, without going through getMac.
        bleManager.write(mac, data, writeCallback)
    }

    /**
     * 监听蓝牙回包
     */
    fun startNotify(device: RefreshBleDevice, serviceUuid: String = "6e400001-b5a3-f393-e0a9-e50e24dcca00", notifyUuid: String = "6e400003-b5a3-f393-e0a9-e50e24dcca00", notifyCallback: BleNotifyCallback) {
        // Takes the MAC straight from the device without going through getMac, unlike the lookups
        // elsewhere in this class.
        bleManager.openNotifyByUID(device.mac!!, serviceUuid, notifyUuid, notifyCallback)
    }

    /**
     * 判断蓝牙是否连接
     */
    fun isDeviceConnect(mac: String): Boolean = bleManager.isConnect(getMac(mac))

    /**
     * 移除当前蓝牙连接
     */
    fun disconnectDevice(mac: String) {
        // Local entries are removed before the connection check, so they are cleared even when the
        // device is already disconnected.
        clearWriteCmdStates(getMac(mac))
        parseBleDatas.remove(getMac(mac))
        parseBleDataTemperature.remove(getMac(mac))
        if (bleManager.isConnect(getMac(mac))) {
            bleManager.disconnect(getMac(mac))
            AppLog.i(TAG, "蓝牙日志 disconnectDevice" + mac)
        }
    }

    /**
     * 移除当前所有蓝牙连接
     */
    fun disconnectAllDevice() {
        AppLog.i(TAG, "蓝牙日志 disconnectAllDevice")
        bleManager.disAllConnect()
        // Clearing runs 1000 ms later in a new Main-dispatcher scope, so entries added during that
        // second, such as by a new connectBle, are wiped too.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            writeCmdStates.clear()
            parseBleDatas.clear()
            parseBleDataTemperature.clear()
            connectState.clear()
        }
    }

    /**
     * 获取当前连接设备
     */
    fun getConnectDevice(mac: String): RefreshBleDevice? = bleManager.getConnectDevice(getMac(mac))

    /**
     * 添加ParseBleDataUtils
     */
    private fun putParseBleDataUtils(mac: String) {
        parseBleDatas[getMac(mac)] = ParseBleData()
        parseBleDataTemperature[getMac(mac)] = ParseBleDataTemperature()
    }

    /**
     * 获取ParseBleDataUtils对象
     */
    fun getParseBleDataUtils(mac: String): ParseBleData? = parseBleDatas[getMac(mac)]

    /**
     * 获取ParseBleDataTemperatureUtils对象
     */
    fun getParseBleDataTemperatureUtils(mac: String): ParseBleDataTemperature? = parseBleDataTemperature[getMac(mac)]


    /**
     * 添加连接状态
     */
    fun putConnectState(mac: String, collectorStatus: CollectDeviceStatus.CollectorStatus) {
        connectState[getMac(mac)] = collectorStatus
    }

    fun getConnectState(mac: String): CollectDeviceStatus.CollectorStatus? = connectState[getMac(mac)]
    fun removeConnectState(mac: String) { connectState.remove(getMac(mac)) }
    fun clearWriteCmdStates(mac: String) {
        // The log line is written only when the MAC actually had a command map.
        val macStates = writeCmdStates.remove(getMac(mac))
        macStates?.let {
            AppLog.i(TAG, "蓝牙日志 clearWriteCmdStates for mac=$mac, cmdCount=${it.size}")
        }
    }

    /**
     * Every map key passes through here, so two inputs share an entry exactly when this function
     * returns the same string for both.
     */
    fun getMac(mac: String): String = MacFormatUtil.macRemoveDelimiter(mac)



    companion object {
        private const val TAG = "BleBusiness"
    }
}
