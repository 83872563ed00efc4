/*
 * Wraps the process-wide FastBle BleManager singleton behind RefreshBleManager, covering scanning,
 * connecting, notifications, writes, MTU changes and periodic RSSI polling. State for each device
 * lives in a BleSession stored in a ConcurrentHashMap. Its key is the MAC with colons removed, in
 * upper case. connect or connectedDevice must store a session before the shared bleGattCallback
 * can route events for that MAC. A session's bleDevice is only set in onConnectSuccess. Until then
 * notify, write, MTU, isConnect and getConnectDevice do nothing or return empty results. Connect
 * failures, passive disconnects and "not connected" write errors raise the device fail count and
 * call disconnect, while a successful write resets the count.
 */
package com.solderia.rebox.base

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.SystemClock
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleRssiCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.solderia.rebox.base.entity.BleSession
import com.solderia.rebox.base.entity.ConnectConfig
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.base.entity.ScanConfig
import com.solderia.rebox.base.enums.ScanStatus
import com.solderia.rebox.base.xlog.ReLog
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Every instance drives the same BleManager singleton, so scan rules, reconnect settings and
 * split-write size set here are global to the process.
 */
class FastBleImpl(context: Context) : RefreshBleManager {
    val tag: String = "FastBleImpl"
    /**
     * onLeScan forwards a device only if its name contains one of these, ignoring case; for
     * example "re-tmp25-01" matches "RE-TMP25".
     */
    val nameKeywords = setOf("R-TMP04", "RE-TMP25", "RE-TMP22", "RE-TMP20", "XTC-TMP")
    init {
        // The cast requires applicationContext to be an Application, otherwise construction throws
        // ClassCastException.
        BleManager.getInstance().init(context.applicationContext as Application)
    }

    override fun isSupportBle(): Boolean {
        return BleManager.getInstance().isSupportBle
    }

    override fun isBlueEnable(): Boolean {
        return BleManager.getInstance().isBlueEnable
    }

    /**
     * 蓝牙使能
     */
    override fun enableBluetooth() {
        BleManager.getInstance().enableBluetooth()
    }

    /**
     * 蓝牙去使能
     */
    override fun disableBluetooth() {
        BleManager.getInstance().disableBluetooth();
    }

    /**
     * 蓝牙扫描
     */
    private var lastScanTime: Long = 0L
    /**
     * Passed to onScanFinished when the library reports a null or empty result; this class never
     * adds to it.
     */
    val entryScanResult: MutableList<RefreshBleDevice> = mutableListOf()
    override fun startScanBle(
        scanConfig: ScanConfig,
        scanCallback: ScanCallback
    ) {
        // Both guards return silently, so the caller gets no callback at all when Bluetooth is off
        // or a scan is already running.
        if (!isBlueEnable()) {
            ReLog.w(tag, "蓝牙未开启，取消扫描")
            return
        }
        if (getScanStatus() == ScanStatus.STATE_SCANNING) {
            ReLog.i(tag, "当前正在扫描中。。。")
            return
        }

        val bleScanRuleConfig =
            BleScanRuleConfig.Builder().also { builder ->
                // 设置设备名称 - 空值检查
                scanConfig.name?.let {
                    // A null or blank name adds no name filter, so the scan is not restricted by
                    // name.
                    if (it.isNotBlank()) {
                        builder.setDeviceName(scanConfig.exact, scanConfig.name)
                    }
                }
                // 设置服务UUID - 空值检查
                scanConfig.serviceUUID?.let { uuidStr ->
                    if (uuidStr.isNotEmpty()) {
                        // UUID.fromString throws IllegalArgumentException for a malformed string,
                        // and that would abort startScanBle before any scan starts.
                        builder.setServiceUuids(arrayOf(UUID.fromString(scanConfig.serviceUUID)))
                    }
                }
                // The scan ends after timeOut, and at that point onScanFinished delivers the
                // collected list.
                builder.setScanTimeOut(scanConfig.timeOut)
                // scanConfig.exact is passed as the library's first argument to setDeviceName.
                builder.setAutoConnect(false)
            }.build()

        // 配置扫描规则
        BleManager.getInstance().initScanRule(bleScanRuleConfig)
        BleManager.getInstance().scan(object : BleScanCallback() {
            // The success flag is not passed on, so onScanStarted is called even when the library
            // reports the scan did not start.
            override fun onScanStarted(success: Boolean) {
                scanCallback.onScanStarted()
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Every device the rule accepts is reported here, with no name-keyword filter.
                scanCallback.onScanning(convertDevice(bleDevice))
            }

            override fun onLeScan(bleDevice: BleDevice) {
                //符合提供的NAME 才回调LeScan
                val bleName = bleDevice.name ?: return //排除名字空的
                // An empty keyword set means nothing is forwarded, rather than everything.
                if (nameKeywords.isEmpty()) return
                val isMatched = nameKeywords.any { keyword ->
                    bleName.contains(keyword, ignoreCase = true)
                }
                if (isMatched) {
                    scanCallback.onLeScan(convertDevice(bleDevice)) //符合提供的NAME 才回调LeScan
                }

            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {

                // Null entries are dropped before conversion, so the list given to the caller
                // holds only real devices.
                if (scanResultList == null || scanResultList.isEmpty()) {
                    scanCallback.onScanFinished(entryScanResult)
                } else {
                    scanCallback.onScanFinished(scanResultList.filterNotNull().map {
                        convertDevice(it)
                    })
                }

            }

        })
    }

    /**
     * Copies device, name, MAC, raw scan record and RSSI into the app's own device type.
     */
    private fun convertDevice(bleDevice: BleDevice): RefreshBleDevice {
        return RefreshBleDevice(
            bleDevice.device,
            bleDevice.name,
            bleDevice.mac,
            bleDevice.scanRecord,
            bleDevice.rssi
        )
    }

    /**
     * With a known BluetoothDevice it is wrapped directly. Otherwise the adapter builds one from
     * the MAC, with RSSI 0 and no scan record. Android's getRemoteDevice throws
     * IllegalArgumentException for an invalid MAC.
     */
    private fun convertDevice(refreshBleDevice: RefreshBleDevice): BleDevice {
        refreshBleDevice.bluetoothDevice?.let {
            return BleDevice(
                refreshBleDevice.bluetoothDevice, refreshBleDevice.rssi, refreshBleDevice.scanRecord, 0
            )
        } ?: kotlin.run {
            val remoteDevice =
                BleManager.getInstance().bluetoothAdapter.getRemoteDevice(refreshBleDevice.mac)
            return BleDevice(remoteDevice, 0, null, 0)
        }
    }

    /**
     * 停止扫描
     */
    override fun stopScanBle() {
        BleManager.getInstance().cancelScan()
    }

    override fun getScanStatus(): ScanStatus {
        // Any library state other than idle is reported as scanning.
        return if (BleManager.getInstance().scanSate == BleScanState.STATE_IDLE) {
            ScanStatus.STATE_IDLE
        } else {
            ScanStatus.STATE_SCANNING
        }
    }

    override fun getLastScanTime(): Long {
        return lastScanTime
    }

    /**
     * 根据MAC读取蓝牙信号RSSI
     */
    override fun getLastRssi(mac: String): Int {
        // Returns 0 when no session exists for this MAC.
        val bleSession = getBleSession(mac)
        return bleSession?.lastRssi ?: 0
    }

    /**
     * 连接状态回调
     */
    private val bleGattCallback = object : BleGattCallback() {
        override fun onStartConnect() {
        }

        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException) {
            // Clearing the flag lets the next connect call proceed; the callbacks below clear it
            // the same way.
            isConnecting.compareAndSet(true, false)
            bleDevice?.apply {
                mac?.let {
                    ReLog.i(tag, "蓝牙日志 onConnectFail错误的主动断开")
                    // Removes any connection the library still holds for this MAC before the
                    // failure is reported to the caller.
                    disconnect(mac)
                    getBleSession(mac)?.apply {
                        refreshBledevice.incFailCount()
                        connectCallback.onConnectFail(
                            refreshBledevice, RefreshBleException(exception.toString())
                        )
                    }
                }

            }
        }

        override fun onConnectSuccess(
            bleDevice: BleDevice, gatt: BluetoothGatt, status: Int
        ) {
            isConnecting.compareAndSet(true, false)
            getBleSession(bleDevice.mac)?.apply {
                // Storing the library device is what enables write, notify, MTU and the RSSI loop
                // for this MAC.
                this.bleDevice = bleDevice
                this.refreshBledevice.bluetoothDevice = bleDevice.device
                connectCallback.onConnectSuccess(this.refreshBledevice, gatt)
                ReLog.i(
                    tag, "蓝牙日志 onConnectSuccess设备连接成功" + this.mac
                )
            }
            // Restarting cancels the previous polling job, so one loop runs for all sessions
            // however many devices connect.
            startReadRssi()
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean, bleDevice: BleDevice?, gatt: BluetoothGatt, status: Int
        ) {
            isConnecting.compareAndSet(true, false)
            bleDevice?.apply {
                mac?.let {
                    getBleSession(it)?.apply {
                        // Only disconnects that the app did not request count as failures.
                        if (isActiveDisConnected == false) {
                            refreshBledevice.incFailCount()
                        }
                        connectCallback.onDisConnected(
                            refreshBledevice, isActiveDisConnected, status
                        )
                    }
                    ReLog.i(
                        tag, "蓝牙日志 onDisConnected断开连接时"
                    )
                    // Called after the callback; the session keeps its bleDevice, so disconnect
                    // can still stop notify and find the library connection.
                    disconnect(mac)
                }

            }
        }
    }

    private var rssiJob: Job? = null

    private val isConnecting = AtomicBoolean(false)

    override fun connect(mac: String, connectConfig: ConnectConfig, connectCallback: ConnectCallback) {
        // Only the MAC is set, so bluetoothDevice stays null and the MAC-based library connect is
        // used.
        val device = RefreshBleDevice().apply {
            this.mac = mac
        }
        connect(device, connectConfig, connectCallback)
    }

    override fun connect(
        device: RefreshBleDevice, connectConfig: ConnectConfig, connectCallback: ConnectCallback
    ) {
        if (device.mac == null) {
            ReLog.i(tag, "connect 设备对mac为空")
            return
        }
        // A new session replaces any earlier one for the same MAC, and its callback receives all
        // later events.
        BleSession(device.mac ?: "", connectConfig, device, connectCallback).apply {
            device.mac?.let {
                putBleSession(it, this)
            }
        }
        // A 10 s scan filtered to this MAC runs alongside the connect attempt. It starts before
        // the isConnecting check, so it also runs when the connect itself is refused.
        val bleScanRuleConfig =
            BleScanRuleConfig.Builder().setDeviceMac(device.mac).setAutoConnect(false)
                .setScanTimeOut(10000).build()
        BleManager.getInstance().initScanRule(bleScanRuleConfig)
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
            }

            override fun onScanning(bleDevice: BleDevice) {
                val rfdbleDev = convertDevice(bleDevice)
                // Each sighting stamps lastScanTime and replaces the session's refreshBledevice
                // with a fresh copy that holds current RSSI and advertising data.
                lastScanTime = SystemClock.elapsedRealtime()
                rfdbleDev.lastScanTime = lastScanTime
                getBleSession(bleDevice.mac)?.refreshBledevice = rfdbleDev
                ReLog.i(
                    tag,
                    "扫描到蓝牙设备：${bleDevice.mac}，广播数据：${HexUtil.encodeHexStr(bleDevice.scanRecord, false)}"
                )
            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>) {
            }
        })

        // Only one connect attempt may be in progress. A second call returns here, but its session
        // has already replaced the old one.
        if (!isConnecting.compareAndSet(false, true)) {
            ReLog.i(tag, "蓝牙日志 当前正在连接中。${isConnecting.get()}")
            return
        }
        // Retries use a 5000 ms interval. The split-write size comes from connectConfig.mtu, and
        // operateTimeout is narrowed with toInt.
        BleManager.getInstance().enableLog(false)
            .setReConnectCount(connectConfig.reConnectCount, 5000) // 设置5秒重连一次
            .setSplitWriteNum(connectConfig.mtu).setConnectOverTime(connectConfig.connectOverTime)
            .setOperateTimeout(connectConfig.operateTimeout.toInt())

        // With a known BluetoothDevice the library connects to it directly; otherwise it resolves
        // the MAC string itself.
        if (device.bluetoothDevice == null) {
            BleManager.getInstance().connect(device.mac, bleGattCallback)
        } else {
            val bleDevice = BleDevice(device.bluetoothDevice, device.rssi, device.scanRecord, 0)
            BleManager.getInstance().connect(bleDevice, bleGattCallback)
        }

    }

    /**
     * Same as connect but with no locating scan and no isConnecting guard, so it starts a
     * connection immediately even if another one is pending.
     */
    fun connectedDevice(
        device: RefreshBleDevice, connectConfig: ConnectConfig, connectCallback: ConnectCallback
    ) {
        ReLog.i(tag, "蓝牙日志 connectedDevice"+device.mac)
        if (device.mac == null) {
            ReLog.i(tag, "蓝牙设备mac为空")
            ReLog.i(tag, "蓝牙日志 connectedDevice"+device.mac)
            return
        }
        BleSession(device.mac ?: "", connectConfig, device, connectCallback).apply {
            device.mac?.let {
                putBleSession(it, this)
            }
        }

        BleManager.getInstance().enableLog(false)
            .setReConnectCount(connectConfig.reConnectCount, 5000) // 设置5秒重连一次
            .setSplitWriteNum(connectConfig.mtu).setConnectOverTime(connectConfig.connectOverTime)
            .setOperateTimeout(connectConfig.operateTimeout.toInt())

        if (device.bluetoothDevice == null) {
            BleManager.getInstance().connect(device.mac, bleGattCallback)
        } else {
            val bleDevice = BleDevice(device.bluetoothDevice, device.rssi, device.scanRecord, 0)
            BleManager.getInstance().connect(bleDevice, bleGattCallback)
        }
    }

    /**
     * 根据mac断开连接
     */
    override fun disconnect(mac: String) {
        // Notify is stopped first, while the session still holds the library device and its UUIDs.
        stopNotify(mac)
        // Every library connection whose deviceKey contains this MAC is disconnected and removed
        // from the controller. The session itself stays in the map.
        getBleSession(mac)?.bleDevice?.also { bleDevice ->
            BleManager.getInstance().multipleBluetoothController.bleBluetoothList.forEach { bluetooth ->
                if (bluetooth.deviceKey.contains(bleDevice.mac)) {
                    BleManager.getInstance().disconnect(bluetooth.device)
                    BleManager.getInstance().multipleBluetoothController.removeBleBluetooth(bluetooth)
                    ReLog.w(tag, "蓝牙日志 disconnect断开蓝牙设备! " + bluetooth.device.key)
                }
            }
        }
    }

    override fun disAllConnect() {
        // Sessions and the RSSI loop are left as they are; only library connections are closed.
        BleManager.getInstance().disconnectAllDevice()
        ReLog.w(tag, "蓝牙日志 disAllConnect断开所有设备")
    }

    /**
     * 根据mac判断设备是否连接
     */
    override fun isConnect(mac: String): Boolean =
        getBleSession(mac)?.bleDevice?.let { BleManager.getInstance().isConnected(it) } ?: false

    /**
     * 根据mac获取Ble信息
     */
    override fun getConnectDevice(mac: String): RefreshBleDevice? {
        return getBleSession(mac)?.let { bleSession ->
            if (bleSession.bleDevice != null) {
                // A device is returned only after a successful connect has set bleDevice.
                return@let bleSession.refreshBledevice
            } else {
                return@let null
            }
        }
    }

    /**
     * 设置mtu
     */
    override fun setMtu(mac: String, newMtu: Int, callback: MtuCallback) {
        getBleSession(mac)?.bleDevice?.let { bleDevice ->
            BleManager.getInstance().setMtu(bleDevice, newMtu, object : BleMtuChangedCallback() {
                override fun onSetMTUFailure(exception: BleException) {
                    callback.onMtuFailure(RefreshBleException(exception.toString()))
                }

                override fun onMtuChanged(mtu: Int) {
                    // The reported MTU is capped at 247; for example, 517 becomes 247. The capped
                    // value goes to the caller and also becomes the global split-write size.
                    val mtu = if (mtu > 247) {
                        247
                    } else {
                        mtu
                    }
                    callback.onMtuSuccess(mtu)
                    BleManager.getInstance().setSplitWriteNum(mtu)
                }
            })
        }

    }


    /**
     * 接收蓝牙返回数据
     */
    override fun openNotify(mac: String, callback: BleNotifyCallback) {
        // Uses the service and notify UUIDs from the session's ConnectConfig; it does nothing
        // without a connected session.
        getBleSession(mac)?.let { bleSession ->
            bleSession.bleDevice?.let { bleDevice ->
                BleManager.getInstance().notify(
                    bleDevice,
                    bleSession.connectConfig.serviceUuid,
                    bleSession.connectConfig.notifyUuid,
                    callback
                )
            }
        }
    }

    /**
     * 接收蓝牙返回数据
     */
    fun openNotifyByUID(mac: String, serviceUuid: String ?= null, notifyUuid: String? = null, bleNotifyCallback: BleNotifyCallback) {
        // A null or empty UUID argument falls back to the matching ConnectConfig value, so either
        // one can be overridden on its own.
        getBleSession(mac)?.let { bleSession ->
            bleSession.bleDevice?.let { bleDevice ->
                BleManager.getInstance().notify(
                    bleDevice,
                    if (serviceUuid.isNullOrEmpty()) bleSession.connectConfig.serviceUuid else serviceUuid,
                    if (notifyUuid.isNullOrEmpty()) bleSession.connectConfig.notifyUuid else notifyUuid,
                    bleNotifyCallback
                )
            }
        }
    }

    /**
     * 停止接收蓝牙返回数据
     */
    override fun stopNotify(mac: String) {
        getBleSession(mac)?.let { bleSession ->
            bleSession.bleDevice?.let { bleDevice ->
                BleManager.getInstance().stopNotify(
                    bleDevice,
                    bleSession.connectConfig.serviceUuid,
                    bleSession.connectConfig.notifyUuid
                )
            }
        }
    }


    override fun write(mac: String, data: ByteArray, writeCallback: WriteCallback) {

        // Writes go to the session's service and write UUIDs; without a session or connected
        // device the call returns and no callback runs.
        val bleSession = getBleSession(mac)
        if (bleSession == null) {
            ReLog.w(tag, "蓝牙指令发送 connectConfig 未初始化，放弃写数据$mac")
            return
        }
        if (bleSession.bleDevice == null) {
            ReLog.w(tag, "蓝牙指令发送 bleDevice 为空，放弃写数据")
            return
        }

        BleManager.getInstance().write(bleSession.bleDevice,
            bleSession.connectConfig.serviceUuid,
            bleSession.connectConfig.writeUuid,
            data,
            object : BaseWriteCallback(mac) {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    // Any exception from the caller's callback is printed and swallowed here, so
                    // it does not reach the library thread.
                    try {
                        getBleSession(mac)?.refreshBledevice?.resetFailCount()
                        ReLog.i(tag, "蓝牙指令发送 onWriteSuccess发送成功: ${HexUtil.encodeHexStr(justWrite)}")
                        writeCallback.onWriteSuccess(mac, current, total, justWrite)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onWriteFailure(exception: BleException) {
                    ReLog.w(tag, "蓝牙指令发送 onWriteFailure发送失败: $exception")
                    writeCallback.onWriteFailure(mac, exception)
                    // Error code 102 or a "device not connect" description is treated as a lost
                    // link. The caller gets onDisConnected with isActiveDisConnected false and
                    // status -1, then the connection is torn down.
                    if (exception.code == 102 || exception.description.contains("device not connect")) {
                        try {
                            getBleSession(mac)?.apply {
                                refreshBledevice.incFailCount()
                                // The reported device is the refreshBledevice captured when write
                                // was called, which may differ from the session's current one.
                                connectCallback.onDisConnected(
                                    bleSession.refreshBledevice, false, -1
                                )
                                disconnect(mac)
                            }
                        } catch (c: Exception) {
                            ReLog.w(tag, "蓝牙发送数据返回设备未连接，主动断开连接。")
                        }
                    }
                }
            })
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; the scope itself is never
     * cancelled here.
     */
    private val rssiScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun startReadRssi() {
        stopReadRssi()
        // The first pass starts 10 s after a connect, and later passes run every 30 s. Each pass
        // covers every stored session, not just the device that connected.
        rssiJob = rssiScope.launch {
            delay(10_000)
            while (isActive) {
                deviceList.forEach { (mac, session) ->
                    session.bleDevice?.let { bleDevice ->
                        if (isConnect(mac)) {
                            // The per-session flag prevents a new read while an earlier one is
                            // still pending. Each callback clears it, so a read that never answers
                            // stops polling for that session.
                            if (!session.isReadingRssi) {
                                session.isReadingRssi = true
                                BleManager.getInstance().readRssi(bleDevice, object : BleRssiCallback() {
                                    override fun onRssiFailure(exception: BleException) {
                                        ReLog.e(tag, "onRssiFailure BLE信号强度读取失败：$exception")
                                        session.isReadingRssi = false
                                    }

                                    override fun onRssiSuccess(rssi: Int) {
                                        ReLog.e(tag, "onRssiSuccess 蓝牙日志 信号读取$rssi")
                                        // onRssiChanged fires only when the value differs from the
                                        // stored one, and the new value is stored after the caller
                                        // is told.
                                        if (rssi != session.lastRssi) {
                                            session.connectCallback?.onRssiChanged(
                                                session.refreshBledevice, rssi
                                            )
                                            session.lastRssi = rssi
                                        }
                                        session.isReadingRssi = false
                                    }
                                })
                            }
                        } else {
                            ReLog.e(tag, "蓝牙日志 无法读取信号：设备当前处于未连接状态")
                        }
                    }
                }
                delay(30000) // 30秒检查间隔
            }
        }
    }

    private fun stopReadRssi() {
        rssiJob?.cancel()
        rssiJob = null
    }

    /**
     * Keyed by normalized MAC, for example "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF", so colon
     * and plain forms find the same session.
     */
    private val deviceList = ConcurrentHashMap<String, BleSession>()

    private fun putBleSession(mac: String, bleSession: BleSession) {
        deviceList[macRemoveDelimiter(mac)] = bleSession
    }

    fun getBleSession(mac: String): BleSession? {
        return deviceList[macRemoveDelimiter(mac)]
    }

    private fun macRemoveDelimiter(mac: String): String {
        // Only colons are removed; a MAC written with other separators gives a different key.
        return mac.replace(Regex(":"), "").uppercase()
    }

}
