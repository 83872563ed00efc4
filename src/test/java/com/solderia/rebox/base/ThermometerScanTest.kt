/*
 * Runs the app's BLE scan against simulated thermometers, one of each type, and feeds each result
 * to the thermometer parser. The parser's MAC, temperature and battery must match what each
 * simulator was given. A scan keeps only the devices reported through onLeScan, runs the main
 * looper's queued work once, then stops. A second scan, after one thermometer's temperature
 * changes, shows that each scan reads the value currently being advertised.
 */
package com.solderia.rebox.base

import android.app.Application
import android.os.Looper
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.base.entity.ScanConfig
import com.solderia.rebox.base.xlog.XLogInit
import com.solderia.rebox.ble.bean.BLEScanResultBean
import com.solderia.rebox.ble.util.ParseScanResultDataUtils
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application is configured, so logging is initialised by hand before FastBleImpl is
 * built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThermometerScanTest {

    /** The app's scan (FastBleImpl.startScanBle), as the periodic scan starts it; what it reports as found. */
    private fun scan(ble: FastBleImpl): List<RefreshBleDevice> {
        val found = mutableListOf<RefreshBleDevice>()
        // The timeout is long; the scan is ended by stopScanBle after the looper has run, not by
        // the timeout.
        ble.startScanBle(ScanConfig(timeOut = 5000), object : ScanCallback {
            override fun onScanStarted() {}
            override fun onScanning(device: RefreshBleDevice) {}
            override fun onLeScan(device: RefreshBleDevice) { found.add(device) }
            override fun onScanFinished(deviceList: List<RefreshBleDevice>) {}
        })
        // Runs the queued main-looper tasks, so the scan callbacks have filled found before the
        // scan is stopped and the list is returned.
        shadowOf(Looper.getMainLooper()).idle()
        ble.stopScanBle()
        return found
    }

    /**
     * Rebuilds the scan-result bean from the reported device; a null mac or name becomes an empty
     * string.
     */
    private fun reading(d: RefreshBleDevice) = ParseScanResultDataUtils.getThermometerValue(
        BLEScanResultBean(d.mac ?: "", d.name ?: "", d.rssi, d.scanRecord, device = d.bluetoothDevice))

    @Test
    fun scanFindsEachThermometerAndTheParserReadsItsTemperature() {
        val app = RuntimeEnvironment.getApplication()
        XLogInit.init(app)
        SimulatedThermometer.phoneReady()
        val thermometers = SimulatedThermometer.Type.entries.map { type ->
            SimulatedThermometer(type).apply { battery = 70; switchOn(); setTemperature(37.8f) }
        }
        val ble = FastBleImpl(app)

        val found = scan(ble)
        for (t in thermometers) {
            // If a MAC is reported more than once, last picks the latest report. It throws if a
            // thermometer was never found.
            val json = reading(found.last { it.mac == t.mac })
            assertEquals(t.mac, json.getString("deviceMac"))
            // The value comes back as a string and is compared as a float within 0.001.
            assertEquals(37.8f, json.getString("value").toFloat(), 0.001f)
            assertEquals(70, json.getInt("batteryRemaining"))
        }

        // Only the first thermometer changes, and a fresh scan must report the new value for its
        // MAC.
        thermometers[0].setTemperature(38.6f)
        val again = scan(ble).last { it.mac == thermometers[0].mac }
        assertEquals(38.6f, reading(again).getString("value").toFloat(), 0.001f)
    }
}
