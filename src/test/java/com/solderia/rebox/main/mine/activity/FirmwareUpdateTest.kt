package com.solderia.rebox.main.mine.activity

import com.solderia.rebox.bean.ReceiveDataBean
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import com.solderia.rebox.util.SignedInWithThermometer
import com.solderia.rebox.work.CollectDeviceStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * About → firmware update finds the newer package the home init offered, downloads it from the
 * server and updates the thermometer (Telink chip; Nordic chip through the DFU library), showing the progress and
 * the result.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {
    private val server = StandInServer.start()

    /**
     * The firmware screen is opened only after the connected status shows, so the device's version
     * is known on the home.
     */
    private fun openFirmwareScreen(home: SignedInWithThermometer): AppDriver {
        val driver = AppDriver().launch()
        home.waitFor(driver, 40, "the thermometer on the home") { driver.screenText().contains("设备已连接") }
        driver.click("mine").click("关于我们").click("固件升级")
        return driver
    }

    @Test
    fun updatesTheThermometerToTheNewerFirmware() {
        // Firmware 2.1.13 is older than the published 2.2.0, so an update is offered.
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P20_XTC).apply { firmware = intArrayOf(2, 1, 13) }
        // The 3000 bytes count 0 to 255 and wrap round through toByte, so the package has varied
        // contents.
        server.api.publishFirmware("otaP20XTC", 20200, ByteArray(3000) { it.toByte() })
        val home = SignedInWithThermometer(server, thermometer)
        val driver = openFirmwareScreen(home)
        // Version 20200 is shown as 2.2.0: 2, then 02, then 00.
        home.waitFor(driver, 60, "the newer version offered") { "发现新固件版本：2.2.0" in driver.screenText() }
        assertTrue(driver.screenText().contains("2.1.13"))

        driver.click("更新")
        // A LinkedHashSet keeps each distinct text once, in the order first seen.
        val seen = LinkedHashSet<String>()
        // Each poll adds the current texts before checking, so progress lines that show only
        // briefly are still caught.
        home.waitFor(driver, 120, "the new version") { seen += driver.screenText(); driver.screenText().contains("2.2.0") }
        assertTrue("progress shown: $seen", seen.any { it.startsWith("正在升级...") })
        // The code shows the success line for a second, then hides it.
        home.waitFor(driver, 20, "the success line") {
            (driver.activity as FirmwareUpdateActivity).binding.tvProgress.text.toString() == "\n升级成功！设备即将重启"
        }
        home.waitFor(driver, 20, "the result reported to the server") {
            // Each collected entry pairs an upload type with its payload. The cast treats
            // device-status payloads as ReceiveDataBean, and the status must carry the OTASuccess
            // code for this mac.
            server.api.collected.any { (type, d) ->
                type == "COLLECTOR-DATA-TYPE-DEVICE-STATUS" && (d as ReceiveDataBean).deviceMac == home.mac &&
                    d.collectorStatus == CollectDeviceStatus.CollectorStatus.OTASuccess.code
            }
        }
    }

    @Test
    fun updatesANordicThermometerThroughTheDfuLibrary() {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22)
        server.api.publishFirmware("otaP22", 20200, ByteArray(3000) { it.toByte() })
        val home = SignedInWithThermometer(server, thermometer)
        val driver = openFirmwareScreen(home)
        home.waitFor(driver, 60, "the newer version offered") { "发现新固件版本：2.2.0" in driver.screenText() }
        driver.click("更新")
        val seen = LinkedHashSet<String>()
        home.waitFor(driver, 120, "the new version") { seen += driver.screenText(); driver.screenText().contains("2.2.0") }
        assertTrue("progress shown: $seen", seen.any { it.startsWith("正在升级...") })
        // The check reads the firmware off the simulated thermometer, so the transfer must really
        // have rewritten it to 2.2.0.
        assertEquals(listOf(2, 2, 0), thermometer.firmware.toList())
    }

    @Test
    fun tooOldFirmwareIsNotUpdated() {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P20_XTC, "A4:C1:35:30:00:13").apply { firmware = intArrayOf(1, 2, 3) }
        server.api.publishFirmware("otaP20XTC", 20200, ByteArray(3000))
        val home = SignedInWithThermometer(server, thermometer)
        val driver = openFirmwareScreen(home)
        home.waitFor(driver, 60, "the device's version") { driver.screenText().contains("1.2.3") }
        // The refusal is a toast naming the device's version, checked once that version is on
        // screen.
        assertEquals("当前版本 (1.2.3) 过低，不可升级", home.toast())
        // No offer line may appear, even though a newer package is published.
        assertTrue(driver.screenText().none { "发现新固件版本" in it })
    }
}
