package com.solderia.rebox.ble.util

import android.app.Application
import android.os.Looper
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.scan.BleScanRuleConfig
import com.solderia.rebox.ble.bean.BLEScanResultBean
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThermometerScanTest {

    private fun scan(): List<BleDevice> {
        val seen = mutableListOf<BleDevice>()
        BleManager.getInstance().init(RuntimeEnvironment.getApplication())
        BleManager.getInstance().initScanRule(BleScanRuleConfig.Builder().setScanTimeOut(5000).build())
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {}
            override fun onScanning(bleDevice: BleDevice) {}
            override fun onLeScan(bleDevice: BleDevice) { seen.add(bleDevice) }
            override fun onScanFinished(scanResultList: List<BleDevice>) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        BleManager.getInstance().cancelScan()
        return seen
    }

    private fun reading(d: BleDevice) = ParseScanResultDataUtils.getThermometerValue(
        BLEScanResultBean(d.mac, d.name, d.rssi, d.scanRecord, device = d.device))

    @Test
    fun scanFindsEachThermometerAndTheParserReadsItsTemperature() {
        SimulatedThermometer.phoneReady()
        val thermometers = SimulatedThermometer.Type.entries.map { type ->
            SimulatedThermometer(type).apply { battery = 70; switchOn(); setTemperature(37.8f) }
        }

        for (t in thermometers) {
            val found = scan().last { it.mac == t.mac }
            val json = reading(found)
            assertEquals(t.name, found.name)
            assertEquals(t.mac, json.getString("deviceMac"))
            assertEquals(37.8f, json.getString("value").toFloat(), 0.001f)
            assertEquals(70, json.getInt("batteryRemaining"))
        }

        thermometers[0].setTemperature(38.6f)
        val again = scan().last { it.mac == thermometers[0].mac }
        assertEquals(38.6f, reading(again).getString("value").toFloat(), 0.001f)
    }
}
