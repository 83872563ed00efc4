/*
 * Coordinates Bluetooth LE thermometer devices through one singleton: it checks permissions before
 * starting reconnect scheduling, keeps a de-duplicated queue of devices waiting to reconnect,
 * turns advertising broadcasts into temperature readings, and sends command packets to connected
 * devices. Broadcast data flows from parseScanRecordData through a per-device throttle into
 * analysisData, which checks the timestamp and then passes the reading to TemperatureManager. Each
 * write command is gated per MAC by canWrite and markStart with its own slot number. Battery, RSSI
 * and update-path maps are keyed by the normalized MAC. The first access to the object runs init,
 * which starts both schedulers; setStopConnect must run before teardown so the reconnect job is
 * cancelled.
 */
package com.solderia.rebox.work

import android.os.Build
import com.solderia.rebox.base.App
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.bean.device.AppDeviceEntity
import com.solderia.rebox.ble.BleMangerIml
import com.solderia.rebox.ble.bean.BLEScanResultBean
import com.solderia.rebox.ble.util.ParseScanResultDataUtils
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.PermissionUtils
import com.solderia.rebox.util.TempValueUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.ble.BleBusiness
import com.clj.fastble.BleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object ControlCenterClient {
    internal val tag = "ControlCenterClient"
    var bleScanLastTime = 0L
    val bindingDeviceList = CopyOnWriteArrayList<AppDeviceEntity>()
    /**
     * Keyed by the colon-free, upper-case MAC from macRemoveDelimiter, so setters and getters
     * match whatever MAC form the caller passes; the same holds for rssiMaps.
     */
    private var batteryMaps = ConcurrentHashMap<String, Int>() //蓝牙电量
    private var rssiMaps = ConcurrentHashMap<String, Int>() //信号强度

    val pendingConnectQueue = ConcurrentLinkedQueue<RefreshBleDevice>()

    /**
     * Keyed by each bean's deviceId; addNotconnet replaces any entry already stored for the same
     * id.
     */
    val notConnectDevice = ConcurrentHashMap<String, DeviceBean>()

    private const val TIME_2024 = 1704038400000 // 2024-01-01 00:00:00
    /**
     * Holds the MAC strings of devices currently queued in reConectPendingConnectQueue;
     * addConnectQueue uses putIfAbsent on it to reject duplicates.
     */
    internal val pendingMacs = ConcurrentHashMap<String, Unit>()

    /**
     * Returns silently when a permission or the Bluetooth adapter is missing, so callers get no
     * error and must retry after the user grants access.
     */
    fun startConnectAll() {
        AppLog.i(tag, "startScan prepare")
        // On Android 12 (API 31) and newer, the BLE permission group is required in addition to
        // location; older versions need only location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionUtils.checkPermissions(*(PermissionUtils.PERMISSION_BLE12))) return
            if (!PermissionUtils.checkPermissions(*(PermissionUtils.PERMISSION_GROUP_LOCATION))) return
            if (!PermissionUtils.isBluetoothOpen()) return
        } else {
            if (!PermissionUtils.checkPermissions(*(PermissionUtils.PERMISSION_GROUP_LOCATION))) return
            if (!PermissionUtils.isBluetoothOpen()) return
        }

        AppLog.i(tag, "startScan now")
        setStartConnect()
    }

    /**
     * Only an existing Connecting state short-circuits. The state is set before connectBle, so a
     * second call for the same MAC during a pending attempt returns early. stopBle removes this
     * state so the device can be connected again.
     */
    fun startConnect(bindMac: String, device: RefreshBleDevice) {
        if (bleManager.getConnectState(bindMac) == CollectDeviceStatus.CollectorStatus.Connecting) {
            AppLog.i(tag, "蓝牙日志 蓝牙已连接, 无需链接 mac:" + bindMac)
            return
        }
        AppLog.i(tag, "蓝牙日志 开始连接了" + bindMac)
        bleManager.putConnectState(bindMac, CollectDeviceStatus.CollectorStatus.Connecting)
        bleManager.connectBle(device, StartConnectCallback(bindMac))
    }

    /**
     * The MAC is reserved in pendingMacs before the queue offer, so two threads adding the same
     * device enqueue it only once.
     */
    fun addConnectQueue(device: RefreshBleDevice) {
        if (pendingMacs.putIfAbsent(device.mac.toString(), Unit) != null) {
            AppLog.i(tag, "蓝牙日志 当前链接已存在")
            return
        }
        reConectPendingConnectQueue.offer(device)
    }

    /**
     * Removing the MAC from pendingMacs when the device is taken lets the same device be queued
     * again later, for example after another failed connection.
     */
    fun getDequeue(): RefreshBleDevice? {
        val item = reConectPendingConnectQueue.poll()
        if (item != null) {
            pendingMacs.remove(item.mac)
        }
        return item
    }

    /**
     * Also clears pendingConnectQueue, which nothing else in this object drains.
     */
    fun clearQueue() {
        pendingMacs.clear()
        reConectPendingConnectQueue.clear()
        pendingConnectQueue.clear()
    }


    /**
     * lastReStartScanTime is updated before the throttle check, so even a broadcast that is
     * dropped counts as recent scan activity.
     */
    fun parseScanRecordData(bindMac: String, refreshBleDevice: RefreshBleDevice) {
        ControlCenterClient.lastReStartScanTime = System.currentTimeMillis()
        TemperatureManager.recordBroadcastReceived(bindMac,
            refreshBleDevice.rssi)
        val bleScanResultBean = BLEScanResultBean()
        bleScanResultBean.mac = refreshBleDevice.mac ?: ""
        bleScanResultBean.name = refreshBleDevice.name ?: ""
        bleScanResultBean.rssi = refreshBleDevice.rssi
        bleScanResultBean.scanRecord = refreshBleDevice.scanRecord
        bleScanResultBean.device = refreshBleDevice.bluetoothDevice
        val lastGetTemperatureTime =
            TemperatureManager.lastBluetoothScanTemperatureTimeMap[MacFormatUtil.macRemoveDelimiter(bindMac)]
        // Throttle: with a last reading at time t, a broadcast at t+3000 ms is dropped because
        // 3000 < TIME_LIMIT (4950), while one at t+5000 ms is parsed.
        if (lastGetTemperatureTime != null && lastGetTemperatureTime != 0L
            && lastGetTemperatureTime > System.currentTimeMillis() - TIME_LIMIT
        ) {
            AppLog.i(tag,
                "解析蓝牙广播包数据 match mac : $bindMac getTemp limit ，太快，过滤掉")
            return
        }
        // The timestamp is stored before parsing, so a broadcast that analysisData later rejects
        // still restarts the throttle window.
        TemperatureManager.putLastScanDataTime(bindMac, System.currentTimeMillis())
        bleScanResultBean.jsonObject = ParseScanResultDataUtils.getThermometerValue(
            bleScanResultBean)
        analysisData(bindMac, refreshBleDevice, bleScanResultBean)
    }

    /**
     * Expects jsonObject to hold string fields "time", "value" and "batteryRemaining". A missing
     * or unparsable value ends processing; a missing time falls back to the current clock; a
     * missing battery value skips the battery map and is sent as 0.
     */
    private fun analysisData(
        mac: String,
        refreshBleDevice: RefreshBleDevice,
        bleScanResultBean: BLEScanResultBean,
    ) {

        val timeValue = bleScanResultBean.jsonObject?.optString("time") ?: ""
        val time = timeValue.toLongOrNull()
        val current = System.currentTimeMillis()
        // Only a time that parses and is earlier than TIME_2024 is rejected; a null time passes
        // this check.
        if (time != null && time < TIME_2024) {
            AppLog.i(tag,
                "解析蓝牙广播包数据 时间异常，时间小于2024年: $time, current: $current")
            return
        }
        val valueStr = bleScanResultBean.jsonObject?.optString("value") ?: ""
        val value = valueStr.toFloatOrNull()
        if (value == null) {
            AppLog.i(tag,
                "解析蓝牙广播包数据 时间为空 Invalid temperature value: $valueStr")
            return
        }
        val currentTime =
            if (time == null) System.currentTimeMillis() else time // 默认使用当前时间
        val batteryRemainingStr =
            bleScanResultBean.jsonObject?.optString("batteryRemaining") ?: ""
        AppLog.i(tag,
            "解析蓝牙广播包数据: " + bleScanResultBean.jsonObject)
        val batteryRemaining = batteryRemainingStr.toIntOrNull()
        if (batteryRemaining != null) {
            setBatteryMaps(mac, batteryRemaining)
        }
        AppLog.i(tag,
            "解析广播包数据 时间原始值：" + currentTime + " 格式化之后的时间:" + DateUtil.convertLongToYMDHMS(
                currentTime))
        // Accepts timestamps within five minutes (300,000 ms) either side of now. A device time
        // 400,000 ms behind the phone goes to putTemperatureValueOutOfRange instead of
        // updateDataTypeValue. Both paths pass the phone's clock, not the device time.
        if (currentTime in (current - 5 * 60 * 1000)..(current + 5 * 60 * 1000)) {
            TemperatureManager.updateDataTypeValue(refreshBleDevice,
                mac,
                value,
                batteryRemaining ?: 0,
                refreshBleDevice.rssi,
                "REALTIME_CONN_DATA",
                System.currentTimeMillis())
        } else {
            AppLog.i(tag,
                "5分钟内时间异常蓝牙广播包数据：" + bleScanResultBean.jsonObject)
            TemperatureManager.putTemperatureValueOutOfRange(mac,
                value,
                batteryRemaining ?: 0,
                refreshBleDevice.rssi,
                "REALTIME_CONN_DATA",
                System.currentTimeMillis())
        }
    }

    private var connectJob: Job? = null
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others, such as the
     * scheduler and the per-device write jobs.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Built lazily on first use from the application context, so nothing Bluetooth-related is
     * created until a caller touches bleManager.
     */
    private val myBleManager: BleBusiness by lazy {
        val bleMangerIml = BleMangerIml(App.app)
        BleBusiness(bleMangerIml.bleManager)
    }

    val bleManager: BleBusiness
        get() = myBleManager

    internal val isStopConnect = AtomicBoolean(false)

    /**
     * Suspends until NotifyXtcCallback resumes the continuation with a Boolean, subscribing with
     * the two fixed UUID strings passed here.
     */
    internal suspend fun notifyXTC(
        refreshBleDevice: RefreshBleDevice,
    ): Boolean = suspendCancellableCoroutine { continuation ->
        bleManager.startNotify(
            refreshBleDevice,
            "58544301-A000-1000-A000-585443494F54",
            "58544301-A000-1000-A002-585443494F54",
            NotifyXtcCallback(continuation, refreshBleDevice)
        )
    }

    /**
     * Same suspension pattern as notifyXTC, but the service and characteristic are left to
     * startNotify's defaults.
     */
    internal suspend fun notify(
        refreshBleDevice: RefreshBleDevice,
    ): Boolean = suspendCancellableCoroutine { continuation ->
        bleManager.startNotify(refreshBleDevice,
            notifyCallback = NotifyCallback(continuation, refreshBleDevice))
    }

    internal val writeJobMap = mutableMapOf<String, Job>()
    /**
     * Cancels any earlier write job for this MAC before launching a new one, so this method keeps
     * at most one write coroutine per device.
     */
    internal fun writeBytes(bindMac: String, bleDevice: RefreshBleDevice) {
        writeJobMap[bindMac]?.cancel()
        writeJobMap[bindMac] = scope.launch {
            writeBytesJob(bindMac, bleDevice)
        }
    }


    /**
     * Each write command follows the same steps: require a live connection, ask canWrite for its
     * own slot number (1 here), then markStart that slot before writing. A command already in
     * progress in its slot is skipped without a log entry.
     */
    internal fun writeKeepByte(bindMac: String) {
        if (!bleManager.isDeviceConnect(bindMac)) {
            AppLog.i(tag, "蓝牙发送指令writeKeepByte fail:deice not connect")
            return
        }
        if (!bleManager.canWrite(bindMac, 1)) {
            return
        }
        bleManager.markStart(bindMac, 1)
        val data = byteArrayOf(0x55, 0x00, 0x03, 0x11, 0x00, 0x00, 0x00)
        AppLog.i(tag, "蓝牙发送指令 开始writeKeepByte")
        bleManager.writeByte(bindMac, data, ControlCenterClientWriteKeepByteCallback())
    }

    /**
     * TempValueUtil.putTimeSate records the sync for this MAC before the write is issued, so it is
     * set even if the write later fails.
     */
    internal fun writeSyncTime(bindMac: String) {
        if (!bleManager.isDeviceConnect(bindMac)) {
            AppLog.i(tag, "writeSyncTime fail:deice not connect")
            return
        }
        if (!bleManager.canWrite(bindMac, 2)) {
            return
        }
        bleManager.markStart(bindMac, 2)
        TempValueUtil.putTimeSate(bindMac)
        AppLog.i(tag, "蓝牙发送指令 writeSyncTime")
        bleManager.writeByte(bindMac, getStartTimeByte(), ControlCenterClientWriteSyncTimeCallback())
    }

    internal fun writeBatteryByte(bindMac: String) {
        if (!bleManager.isDeviceConnect(bindMac)) {
            AppLog.i(tag, "writeBatteryByte fail:deice not connect")
            return
        }


        if (!bleManager.canWrite(bindMac, 3)) {
            return
        }
        bleManager.markStart(bindMac, 3)
        val data = byteArrayOf(0x55, 0x00, 0x03, 0x01, 0x00, 0x00)
        AppLog.i(tag, "蓝牙发送指令 writeBatteryByte")
        bleManager.writeByte(bindMac, data, ControlCenterClientWriteBatteryByteCallback())
    }

    internal fun writeRemindByte(bindMac: String) {
        if (!bleManager.isDeviceConnect(bindMac)) {
            AppLog.i(tag, "蓝牙发送指令writeRemindByte fail:deice not connect")
            return
        }


        if (!bleManager.canWrite(bindMac, 4)) {
            return
        }
        bleManager.markStart(bindMac, 4)
        AppLog.i(tag, "蓝牙发送指令 writeRemindByte")
        // Reads the user's high-temperature threshold and reminder interval from SpMMKV on each
        // call and encodes them with getBytesRind.
        val customTemp = SpMMKV.customHighTemp
        val customInTime = SpMMKV.reminderIntervalTime
        AppLog.i(tag,
            "蓝牙发送指令 writeHighTempWarningByte: Temp=" + customTemp + ", Interval=" + customInTime)
        bleManager.writeByte(bindMac,
            getBytesRind(customInTime, customTemp),
            ControlCenterClientWriteRemindByteCallback())
    }

    internal fun writeOtaByte(bindMac: String) {
        if (!bleManager.isDeviceConnect(bindMac)) {
            AppLog.i(tag, "蓝牙发送指令writeOtaByte fail:deice not connect")
            return
        }
        if (!bleManager.canWrite(bindMac, 5)) {
            return
        }
        bleManager.markStart(bindMac, 5)
        val data = byteArrayOf(0x55, 0x00, 0x01, 0x01, 0x00, 0x00, 0x00)
        AppLog.i(tag, "蓝牙发送指令 writeOtaByte")
        bleManager.writeByte(bindMac, data, ControlCenterClientWriteOtaByteCallback())
    }

    internal fun sendDeviceFirmwareVersion(bindMac: String) {
        if (!bleManager.isDeviceConnect(bindMac)) {
            AppLog.i(tag, "蓝牙发送指令sendDeviceFirmwareVersion fail:deice not connect")
            return
        }
        if (!bleManager.canWrite(bindMac,
                7)
        ) {
            return
        }
        bleManager.markStart(bindMac, 7)
        val data = byteArrayOf(0x55, 0x00, 0x01, 0x03, 0x00, 0x00, 0x00)
        AppLog.i(tag, "蓝牙发送指令 sendDeviceFirmwareVersion")
        bleManager.writeByte(bindMac, data, SendDeviceFirmwareVersionCallback())
    }

    /**
     * Compares the normalized MAC, so "00:1b:…" and "001B…" both return true.
     */
    internal fun isFirstGenerationDevice(bindMac: String): Boolean {
        val map = bindMac.macRemoveDelimiter()
        return map.startsWith("001B")
    }

    /**
     * Unlike the other commands, this one checks only slot 6 and does not check the connection
     * first; the command bytes depend on whether the connected device's name contains "XTC".
     */
    internal fun writeSyncHisDataByte(bindMac: String) {

        if (!bleManager.canWrite(bindMac, 6)) {
            AppLog.i(tag, "蓝牙发送指令writeSyncHisDataByte 执行中")
            return
        }
        AppLog.i(tag, "蓝牙发送指令 writeSyncHisDataByte 执行中")
        bleManager.markStart(bindMac, 6)
        val connectDevice = bleManager.getConnectDevice(bindMac)
        val bluetoothName = connectDevice?.name ?: ""
        AppLog.i(tag, "蓝牙发送指令 同步历史记录 查看获取到的名字$bluetoothName")

        val data = if (bluetoothName.contains("XTC")) {
            byteArrayOf(0x01, 0x01)
        } else {
            byteArrayOf(0x55, 0x00, 0x0A, 0x08, 0x00, 0x00, 0x00)
        }
        AppLog.i(tag, "蓝牙发送指令writeSyncHisDataByte")
        bleManager.writeByte(bindMac, data, ControlCenterClientWriteSyncHisDataByteCallback())
    }

    /**
     * Fills bytes 6 to 11 of the template with local time. For example, 7 March 2025 at 14:05:09
     * gives 25, 3, 7, 14, 5, 9, with the year reduced modulo 100 and the month shifted from
     * Calendar's zero base.
     */
    private fun getStartTimeByte(): ByteArray {
        val calendar: Calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR) % 100
        val month: Int = calendar.get(Calendar.MONTH) + 1 // Month is zero-based
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        val second: Int = calendar.get(Calendar.SECOND)

        val data = byteArrayOf(0x55, 0x00, 0x02, 0x01, 0x06, 0x00, 0x11, 0x08, 0x08, 0x08, 0x08, 0x08, 0x00)
        data[6] = (year and 0xFF).toByte()
        data[7] = (month and 0xFF).toByte()
        data[8] = (day and 0xFF).toByte()
        data[9] = (hour and 0xFF).toByte()
        data[10] = (minute and 0xFF).toByte()
        data[11] = (second and 0xFF).toByte()

        return data
    }

    /**
     * Maps the interval to an index: 5 min (300,000) stays 0, 20 min (1,200,000) gives 2, and
     * anything above 91 min falls back to 0. The temperature byte is temp×10−375, so 39.0 gives
     * 15. Values above 50.2 exceed 127 and wrap when converted to a byte, for example 52.0 becomes
     * −111.
     */
    private fun getBytesRind(inTime: Long = 300000L, temp: Float = 39f): ByteArray {

        var index = 0

        if (inTime > 6 * 60 * 1000) {
            index = when {
                inTime <= 16 * 60 * 1000 -> 1  // 16分钟
                inTime <= 31 * 60 * 1000 -> 2  // 31分钟
                inTime <= 61 * 60 * 1000 -> 3  // 61分钟
                inTime <= 91 * 60 * 1000 -> 4  // 91分钟
                else -> 0  // 默认值
            }
        }

        val tempByte = ((temp * 10) - 375).toInt().toByte()
        return byteArrayOf(0x55, 0x00, 0x02, 0x22, tempByte, index.toByte())
    }

    private val updateMap = ConcurrentHashMap<String, String>()

    internal val updateDeviceMap = ConcurrentHashMap<String, RefreshBleDevice>()
    /**
     * Update paths are stored under the normalized MAC, but updateDeviceMap and getUpdateDevice
     * use the MAC exactly as given.
     */
    fun setUpdatePath(mac: String, path: String) {
        updateMap[mac.macRemoveDelimiter()] = path
    }

    fun resetUpdatePath() {
        updateMap.clear()
        updateDeviceMap.clear()
    }

    internal fun getUpdatePath(mac: String): String? {
        return updateMap[mac.macRemoveDelimiter()]
    }

    fun setRssiMaps(mac: String, rssi: Int) {
        rssiMaps[mac.macRemoveDelimiter()] = rssi
    }

    fun getRssi(mac: String): Int = rssiMaps[mac.macRemoveDelimiter()] ?: 0

    fun setBatteryMaps(mac: String, battery: Int) {
        batteryMaps[mac.macRemoveDelimiter()] = battery
    }

    /**
     * Returns −1 until a broadcast has reported a battery level for this MAC; getRssi returns 0 in
     * the same case.
     */
    fun getBattery(mac: String): Int = batteryMaps[mac.macRemoveDelimiter()] ?: -1

    fun getUpdateDevice(mac: String): RefreshBleDevice? = updateDeviceMap[mac]

    fun cancelWrite() {
        writeJobMap.forEach { (_, job) ->
            job.cancel()
        }
    }

    /**
     * The pending write job is cancelled first so it cannot write during disconnect. The
     * connection state is removed last so a later startConnect is not blocked by a stale
     * Connecting entry.
     */
    fun stopBle(bindMac: String) {
        writeJobMap[bindMac]?.cancel()
        bleManager.disconnectDevice(bindMac)
        val parseBleDataUtils = bleManager.getParseBleDataUtils(bindMac)
        parseBleDataUtils?.onDeviceDisconnected(bindMac)
        bleManager.removeConnectState(bindMac)
        AppLog.i(tag, "蓝牙日志 stopBle" + bindMac)
    }

    /**
     * setStopConnect runs first so the reconnect job is cancelled before devices are disconnected.
     * The FastBle singleton is then destroyed, so a later connection relies on it being set up
     * again.
     */
    fun stopAllBleConnect() {
        setStopConnect()
        cancelWrite()
        clearQueue()
        bleManager.disconnectAllDevice()
        BleManager.getInstance().destroy()
        AppLog.i(tag, "蓝牙日志 stopAllBleConnect 关闭所有蓝牙")
    }

    fun setStartConnect() {
        isStopConnect.set(false)
        reConnectScheduler()
        AppLog.i(tag, "蓝牙日志 恢复连接")
    }

    /**
     * Cancels only connectJob; the coroutine from startConnectScheduler is not stored and keeps
     * running.
     */
    fun setStopConnect() {
        isStopConnect.set(true)
        connectJob?.cancel()
        AppLog.i(tag, "蓝牙日志 禁止连接")
    }


    /**
     * Example: "a4:c1:38:0f" becomes "A4C1380F"; Locale.ROOT keeps the upper-casing independent of
     * the device language.
     */
    fun String.macRemoveDelimiter(): String {
        return this.replace(":", "", true).uppercase(Locale.ROOT)
    }

    fun addNotconnet(mac: String) {
        val notConnectBean = DeviceBean(null,0,mac.macRemoveDelimiter(), "", false)
        notConnectDevice[notConnectBean.deviceId] = notConnectBean
    }

    private fun startConnectScheduler() {
        scope.launch {
            startConnectSchedulerJob()
        }
    }

    /**
     * Does nothing while a previous job is still active. Otherwise the new job is stored in
     * connectJob so setStopConnect can cancel it.
     */
    private fun reConnectScheduler() {
        if (connectJob != null && connectJob!!.isActive) {
            AppLog.i(tag, "蓝牙日志 connectJob already running 不需要连接")
            return
        }
        connectJob?.cancel()
        connectJob = scope.launch {
            reConnectSchedulerJob()
        }
    }

    fun reStartConnectAll() {
        scope.launch {
            reStartConnectAllJob()
        }
    }

    val reConectPendingConnectQueue = ConcurrentLinkedQueue<RefreshBleDevice>()

    var lastReStartScanTime: Long = 0
    private const val TIME_LIMIT = 4950L

    /**
     * Runs on first access to the object. Every property above is already initialized by then,
     * since Kotlin runs object initializers in declaration order.
     */
    init {
        startConnectScheduler()
        reConnectScheduler()
    }
}
