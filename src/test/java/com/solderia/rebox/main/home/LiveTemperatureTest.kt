/*
 * Drives a SimulatedThermometer into the home screen and reads back both the screen text and the
 * ScatterChart points. chartValues walks the view tree recursively and keeps only entries whose
 * data is TemperatureMarkerViewData, so points without that data are ignored. Each test builds
 * SignedInHome with the thermometer's MAC without colons, and the tests wait on conditions rather
 * than fixed delays.
 */
package com.solderia.rebox.main.home

import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.ScatterChart
import com.solderia.rebox.view.TemperatureMarkerViewData
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import com.solderia.rebox.work.TemperatureManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start, signed in, the thermometer's readings reach the home card of
 * its device and member and the chart below it (scan, broadcast and connection parsers, Room, the home).
 */
@RunWith(RobolectricTestRunner::class)
class LiveTemperatureTest {
    /** The temperatures the charts on the screen hold. */
    private fun chartValues(v: View): List<Float> = when (v) {
        is ScatterChart -> v.data?.dataSets.orEmpty().flatMap { s -> (0 until s.entryCount).mapNotNull { (s.getEntryForIndex(it).data as? TemperatureMarkerViewData)?.value } }
        is ViewGroup -> (0 until v.childCount).flatMap { chartValues(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * JUnit makes a fresh instance for each test method, so each test has its own server.
     */
    private val server = StandInServer.start()

    @Test
    fun homeShowsTheThermometersReadingsForItsMember() {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22, "00:1B:35:10:00:11")
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        val driver = home.launchMeasuring(thermometer)
        assertTrue(driver.screenText().contains(home.member))
        // Before any setTemperature the thermometer is expected to send 36.8, and that value must
        // land on the chart.
        home.waitFor(driver, 30, "36.8 on the chart") { 36.8f in chartValues(driver.activity.window.decorView) }

        thermometer.setTemperature(38.6f)
        home.waitFor(driver, 40, "38.6 on the home") { driver.screenText().any { "38.6" in it } }
        // The chart must keep the earlier 36.8 point after the new reading arrives, not replace
        // it.
        home.waitFor(driver, 30, "both readings on the chart") { chartValues(driver.activity.window.decorView).containsAll(listOf(36.8f, 38.6f)) }
    }

    @Test
    fun samplesWithoutABatteryReadingRaiseNoLowBatteryDialog() {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22, "00:1B:35:10:00:22")
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        val driver = home.launchMeasuring(thermometer)
        // Pushes twenty battery values of -1 for the home's MAC; settle lets any dialog appear
        // before the screen text is checked for the battery label.
        repeat(20) { TemperatureManager.putBatteryValue(home.mac, -1) }
        assertFalse(driver.settle().screenText().any { "电量：" in it })
    }
}
