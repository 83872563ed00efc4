package com.solderia.rebox.main.home

import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The readings the home receives are uploaded in the background (TimerTask,
 * requestCollectorData) and reach the server stand-in under the device's event and member.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingUploadTest {
    private val server = StandInServer.start()

    @Test
    fun readingsReachTheServer() {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22, "00:1B:35:10:00:13")
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        val driver = home.launchMeasuring(thermometer)
        val uploaded = { server.api.readings.values.filter { it.mac == home.mac && it.eventId == home.eventId && it.memberId == home.memberId }.map { it.temp } }
        home.waitFor(driver, 90, "36.8 on the server") { 36.8f in uploaded() }
        thermometer.setTemperature(38.6f)

        home.waitFor(driver, 90, "both readings on the server") { uploaded().containsAll(listOf(36.8f, 38.6f)) }
    }

    @Test
    fun readingsReachTheServerWithTheThermometersBattery() {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22, "00:1B:35:10:00:23").apply { battery = 77 }
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        SimulatedThermometer.phoneReady()
        thermometer.switchOn() // no temperature set: it keeps no reading for the history sync, all come in live
        val driver = AppDriver().launch()
        home.waitFor(driver, 90, "a reading with battery 77 on the server") { server.api.readings.values.any { it.mac == home.mac && it.battery == "77" } }
    }
}
