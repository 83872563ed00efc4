// Stand-in for the BLE thermometer itself (types P22, P20 HD, P20 XTC), played through Robolectric's
// Bluetooth shadows. It advertises and answers in the byte formats the app's own code reads and writes:
// advertisement as parsed by ble/util/ParseScanResultDataUtils.kt; notifications as parsed by
// work/ble/ParseBleDataTemperature.kt (6e400003) and work/ble/ParseBleData.kt (XTC characteristic);
// commands as written by work/ControlCenterClient.kt and ParseBleData.kt (6e400002). A P22 also offers the
// Secure DFU service its Nordic chip updates through (SecureDfuTarget.kt).
package com.solderia.rebox.stub.thermometer

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

class SimulatedThermometer(
    val type: Type,
    val mac: String = type.defaultMac,
    serial: String = type.defaultSerial,
) {
    /**
     * The device types of main/mine/bean/OtaType.kt. The app tells the chip by the MAC's first two bytes
     * (001B Nordic = P22, EACB Goodix = P20 HD, others Telink = P20 XTC) and the model by the name; the default
     * MACs lie in the ranges the app accepts from a scanned code (util/DevicesCheckUtil.kt).
     */
    enum class Type(val namePrefix: String, val defaultMac: String, val defaultSerial: String, val gap: Int) {
        P22("RE-TMP22_P22W", "00:1B:10:10:00:01", "100001", 0),
        P20_HD("RE-TMP20_", "EA:CB:35:20:00:02", "200002", 3),
        P20_XTC("XTC-TMP_", "A4:C1:38:30:00:03", "3000003", 2),
    }

    /** Advertised name: model and serial; its length puts the data where the app's parser looks. */
    val name: String = type.namePrefix + serial

    init {
        require(name.length == if (type == Type.P22) 19 else 15) { "serial of $type must make a ${if (type == Type.P22) 19 else 15}-character name" }
    }

    var temperature: Float = 36.5f
        private set
    var battery: Int = 90
    var rssi: Int = -55
    var firmware: IntArray = intArrayOf(2, 1, 13)

    /** Every command the app wrote to the device, in order. */
    val written = mutableListOf<ByteArray>()

    /** High-temperature reminder set by the app (threshold in °C, interval index), null until set. */
    var reminderThreshold: Float? = null
        private set
    var reminderInterval: Int? = null
        private set
    var otaRequested = false
        private set

    /** The device clock runs this far from the phone's until the app syncs it. */
    var clockOffsetMillis = 0L
    private val history = mutableListOf<Triple<Long, Float, Int>>() // seconds, °C, battery
    private var historySynced = 0
    private var historySending = -1

    private val app: Application = RuntimeEnvironment.getApplication()
    private val main = Handler(Looper.getMainLooper())
    private val adapter: BluetoothAdapter get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val device: BluetoothDevice by lazy { adapter.getRemoteDevice(mac) }
    private var inRange = false
    private var lastResult: ScanResult? = null
    private val links = mutableListOf<Link>()
    private val dfu = if (type == Type.P22) SecureDfuTarget { code -> restart(code) } else null

    /** Comes into range: advertises, and accepts connections. */
    fun switchOn(): SimulatedThermometer {
        inRange = true
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> accept(gatt) }
        advertise()
        return this
    }

    /** Leaves range: drops its connections and stops advertising. */
    fun switchOff() {
        inRange = false
        lastResult?.let { scanResults().remove(it) }
        lastResult = null
        links.toList().forEach { it.drop() }
    }

    /** After an update: runs the new version, i.e. drops its connections and advertises again a second later. */
    private fun restart(versionCode: Int) = main.postDelayed({
        firmware = intArrayOf(versionCode / 10000, versionCode / 100 % 100, versionCode % 100)
        switchOff()
        main.postDelayed({ switchOn() }, 1000)
    }, 500)

    /** Measures a new temperature: advertises it, pushes it to a connected app, keeps it for history. */
    fun setTemperature(celsius: Float) {
        temperature = celsius
        history.add(Triple(now() / 1000, celsius, battery))
        if (inRange) advertise()
        links.forEach { it.sendRealtime() }
    }

    private fun now() = System.currentTimeMillis() + clockOffsetMillis

    private fun timeFields(millis: Long): IntArray {
        val c = Calendar.getInstance().apply { timeInMillis = millis }
        return intArrayOf(c[Calendar.YEAR] % 100, c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH],
            c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], c[Calendar.SECOND])
    }

    private fun macBytes() = mac.split(":").map { it.toInt(16).toByte() }.toByteArray()

    private fun floatLe(v: Float): ByteArray = java.lang.Float.floatToIntBits(v).let { b ->
        byteArrayOf(b.toByte(), (b shr 8).toByte(), (b shr 16).toByte(), (b shr 24).toByte())
    }

    private fun firmwareCode() = firmware[0] * 10000 + firmware[1] * 100 + firmware[2]

    /**
     * 22-byte payload: time (yy mm dd hh mi ss), channel, sampling interval, temperature (float, little
     * endian), battery, working state (1 = working), firmware code (little endian), MAC; bytes 1..11 are
     * XORed with the MAC as the app decodes them.
     */
    private fun payload(): ByteArray {
        val mac = macBytes()
        val p = ByteArray(22)
        timeFields(now()).forEachIndexed { i, v -> p[i] = v.toByte() }
        p[6] = 1
        p[7] = 5
        floatLe(temperature).copyInto(p, 8)
        p[12] = battery.toByte()
        p[13] = 1
        p[14] = firmwareCode().toByte()
        p[15] = (firmwareCode() shr 8).toByte()
        mac.copyInto(p, 16)
        for (i in 1..11) p[i] = (p[i].toInt() xor mac[i % 6].toInt()).toByte()
        return p
    }

    /** Flags, Health Thermometer service UUID, complete local name, manufacturer data (company 0xFFFF). */
    fun scanRecord(): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x02, 0x01, 0x06, 0x03, 0x03, 0x09, 0x18))
        val n = name.toByteArray(Charsets.US_ASCII)
        out.write(n.size + 1)
        out.write(0x09)
        out.write(n)
        out.write(3 + type.gap + 22)
        out.write(byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte()))
        out.write(ByteArray(type.gap))
        out.write(payload())
        return out.toByteArray()
    }

    private fun scanResults(): MutableSet<ScanResult> =
        adapter.bluetoothLeScanner?.let { ReflectionHelpers.getField<MutableSet<ScanResult>>(shadowOf(it), "scanResults") } ?: mutableSetOf()

    /** One advertisement: kept for scans that start later, heard now by the scans running. */
    private fun advertise() {
        val scanner = adapter.bluetoothLeScanner ?: return
        val result = ScanResult(device, ScanRecord.parseFromBytes(scanRecord()), rssi, SystemClock.elapsedRealtimeNanos())
        lastResult?.let { scanResults().remove(it) }
        lastResult = result
        shadowOf(scanner).addScanResult(result)
        shadowOf(scanner).activeScans.forEach { scan ->
            val filters = scan.scanFilters()
            if (filters.isNullOrEmpty() || filters.any { it.matches(result) }) {
                scan.scanCallback()?.onScanResult(ScanSettingsAll, result)
            }
        }
    }

    private fun accept(gatt: BluetoothGatt) {
        if (!inRange) return // out of range: the connection attempt never completes
        val link = Link(gatt)
        links.add(link)
        main.post { shadowOf(gatt).notifyConnection(mac) }
    }

    /** One GATT connection from the app: the device's services and its side of the protocol. */
    private inner class Link(val gatt: BluetoothGatt) {
        val rx = BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val tx = notifying(NOTIFY)
        val xtc = notifying(XTC_NOTIFY)
        val appCallback: BluetoothGattCallback = shadowOf(gatt).gattCallback

        init {
            val nus = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            nus.addCharacteristic(rx)
            nus.addCharacteristic(tx)
            val xtcService = BluetoothGattService(XTC_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            xtcService.addCharacteristic(xtc)
            shadowOf(gatt).addDiscoverableService(nus)
            shadowOf(gatt).addDiscoverableService(xtcService)
            dfu?.service()?.let { shadowOf(gatt).addDiscoverableService(it); shadowOf(gatt).allowCharacteristicNotification(it.getCharacteristic(SecureDfuTarget.CONTROL_POINT)) }
            shadowOf(gatt).allowCharacteristicNotification(tx)
            shadowOf(gatt).allowCharacteristicNotification(xtc)
            shadowOf(gatt).setRssi(rssi)
            shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
                override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
                    appCallback.onConnectionStateChange(g, status, newState)
                    if (newState == BluetoothGatt.STATE_DISCONNECTED) links.remove(this@Link)
                }
                override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = appCallback.onServicesDiscovered(g, status)
                override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = appCallback.onMtuChanged(g, mtu, status)
                override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = appCallback.onReadRemoteRssi(g, rssi, status)
                override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
                    appCallback.onDescriptorWrite(g, d, status)
                    if (d.characteristic == tx && enabled(tx)) sendRealtime()
                }
                @Suppress("DEPRECATION")
                override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                    val command = c.value.clone()
                    // before the app's callback, which may already write the next DFU packet
                    if (c.service.uuid == SecureDfuTarget.SERVICE) main.post { dfu?.written(c.uuid, command) { send(c.service.getCharacteristic(SecureDfuTarget.CONTROL_POINT), it) } }
                    appCallback.onCharacteristicWrite(g, c, status)
                    if (c.uuid == WRITE) main.post { receive(command) }
                }
            })
        }

        private fun notifying(uuid: UUID) = BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ).apply {
            addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        }

        @Suppress("DEPRECATION")
        fun enabled(c: BluetoothGattCharacteristic) =
            c.getDescriptor(CCCD).value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true

        /** A notification, as the app sees it when it has switched notifications on for c (in the value too, as
         *  Android's BluetoothGatt sets it for callbacks that read it there, e.g. the DFU library's). */
        @Suppress("DEPRECATION")
        fun send(c: BluetoothGattCharacteristic, data: ByteArray) {
            if (!enabled(c)) return
            main.post { if (links.contains(this)) appCallback.onCharacteristicChanged(gatt, c.apply { value = data }, data) }
        }

        fun drop() {
            links.remove(this)
            shadowOf(gatt).notifyDisconnection(mac)
        }

        /** 55 00 0A 01 0C 00, time, channel, interval, temperature (float LE), 00. */
        fun sendRealtime() {
            val t = timeFields(now())
            send(tx, bytes(0x55, 0x00, 0x0A, 0x01, 0x0C, 0x00, *t, 1, 5) + floatLe(temperature) + 0.toByte())
        }

        fun receive(command: ByteArray) {
            written.add(command)
            val c = command.map { it.toInt() and 0xFF }
            when {
                c.size >= 12 && c[0] == 0x55 && c[2] == 0x02 && c[3] == 0x01 -> { // sync time: set the clock, echo
                    val at = Calendar.getInstance().apply { set(2000 + c[6], c[7] - 1, c[8], c[9], c[10], c[11]); set(Calendar.MILLISECOND, 0) }
                    clockOffsetMillis = at.timeInMillis - System.currentTimeMillis()
                    send(xtc, command)
                }
                c.size >= 6 && c[0] == 0x55 && c[2] == 0x02 && c[3] == 0x22 -> { // high-temperature reminder
                    reminderThreshold = (command[4] + 375) / 10f
                    reminderInterval = c[5]
                }
                c.size >= 4 && c[0] == 0x55 && c[2] == 0x03 && c[3] == 0x01 -> // battery: 55 00 03 01 02 00 level 00 00
                    send(tx, bytes(0x55, 0x00, 0x03, 0x01, 0x02, 0x00, battery, 0x00, 0x00))
                c.size >= 4 && c[0] == 0x55 && c[2] == 0x01 && c[3] == 0x03 -> { // firmware version, 11 bytes
                    val m = macBytes()
                    send(tx, bytes(0x55, 0x00, 0x01, 0x03, 0x0B, 0x00, 0, 0, 0, m[4].toInt(), m[5].toInt(), *firmware, 0, 0, 0, 0))
                }
                c.size >= 4 && c[0] == 0x55 && c[2] == 0x01 && c[3] == 0x01 -> otaRequested = true
                c.size >= 4 && c[0] == 0x55 && c[2] == 0x0A && c[3] == 0x08 || c == listOf(0x01, 0x01) -> { // history sync start
                    val count = history.size - historySynced
                    if (c[0] == 0x55) send(xtc, bytes(0x55, 0x00, 0x0A, 0x08, 0x01, 0x00, count, 0x00))
                    historySending = historySynced
                    send(xtc, bytes(0x55, 0x11, count, count shr 8))
                }
                c == listOf(0x01, 0x06) && historySending >= 0 -> sendHistoryPacket()
                // keep-alive (55 00 03 11 ...) needs nothing but the write acknowledgement
            }
        }

        /** FF 03 07 2A 42 23, count (big endian), 00, then per record: seconds (LE), °C x10 (LE), battery. */
        private fun sendHistoryPacket() {
            val part = history.subList(historySending, minOf(history.size, historySending + 20))
            if (part.isEmpty()) {
                historySynced = historySending
                historySending = -1
                send(xtc, bytes(0x55, 0x22, 0x00, 0x00))
                return
            }
            val out = ByteArrayOutputStream()
            out.write(bytes(0xFF, 0x03, 0x07, 0x2A, 0x42, 0x23, part.size shr 8, part.size, 0x00))
            part.forEach { (sec, celsius, level) ->
                val t = Math.round(celsius * 10)
                out.write(bytes(sec.toInt(), (sec shr 8).toInt(), (sec shr 16).toInt(), (sec shr 24).toInt(), t, t shr 8, level))
            }
            historySending += part.size
            send(xtc, out.toByteArray())
        }
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca00")
        val WRITE: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca00")
        val NOTIFY: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca00")
        val XTC_SERVICE: UUID = UUID.fromString("58544301-A000-1000-A000-585443494F54")
        val XTC_NOTIFY: UUID = UUID.fromString("58544301-A000-1000-A002-585443494F54")
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private const val ScanSettingsAll = 1 // ScanSettings.CALLBACK_TYPE_ALL_MATCHES

        private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

        /**
         * The phone side a thermometer needs: Bluetooth on, BLE present, the Bluetooth and location
         * permissions granted.
         */
        fun phoneReady() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        /**
         * The thermometers of a setting such as "P22:36.8" or "P22:36.8,P20_XTC:37.2:A4:C1:38:30:00:09:v2.1.13"
         * (each: type, temperature, optional MAC, optional firmware version), e.g. the system property
         * thermometer, switched on in range of a phone with Bluetooth LE; none when unset. A second one of a type
         * gets the type's default serial and (without a MAC given) default MAC, each raised by one.
         */
        fun fromSetting(setting: String? = System.getProperty("thermometer")): List<SimulatedThermometer> {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            val made = mutableListOf<SimulatedThermometer>()
            for (one in setting.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
                val parts = one.split(":")
                val type = Type.valueOf(parts[0].uppercase())
                val version = parts.drop(2).firstOrNull { it.startsWith("v") }
                val n = made.count { it.type == type }
                val mac = parts.drop(2).filter { it != version }.joinToString(":").ifEmpty {
                    type.defaultMac.dropLast(2) + "%02X".format(type.defaultMac.takeLast(2).toInt(16) + n)
                }
                made += SimulatedThermometer(type, mac, (type.defaultSerial.toLong() + n).toString()).apply {
                    version?.let { v -> firmware = v.drop(1).split(".").map { it.toInt() }.toIntArray() }
                    switchOn()
                    setTemperature(parts.getOrNull(1)?.toFloatOrNull() ?: 36.5f)
                }
            }
            return made
        }
    }
}
