package com.solderia.rebox.main.home

import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import com.solderia.rebox.work.TimerTask
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start, signed in, a bound thermometer out of range is noticed by the
 * app's global timer, which asks whether it is still in use and, on "是", shows the no-signal tip
 * (DialogTools).
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionTroubleTest {
    private val server = StandInServer.start()

    @Test
    fun aThermometerOutOfRangeBringsUpTheConnectionTips() {
        // A mac of its own, so no reading another test left in the app's memory counts for it.
        val mac = "00:1B:35:10:%02X:%02X".format((System.nanoTime() / 256 % 256).toInt(), (System.nanoTime() % 256).toInt())
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22, mac)
        // The home is set up under the same mac with its colons removed, so the device the account
        // binds is this thermometer.
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        SimulatedThermometer.phoneReady()

        // The thermometer stays out of range: the home opens and never gets a reading from it.
        val driver = AppDriver().launch()
        // The timer is not touched until the member's name shows, with the limit of 40 passed to
        // waitFor.
        home.waitFor(driver, 40, "the member on the home") { driver.screenText().contains(home.member) }
        // The app's timer ticks every real second and checks the devices on its 150th tick; the
        // test brings that tick forward. The timer outlives a test in this JVM: a prompt that an earlier test's
        // thermometer raised in the last 140 s would hold this one back.
        TimerTask.getInstance().lastTime = 0L
        // With the count at 149, the next tick is the 150th, so the device check runs about a
        // second later instead of about two and a half minutes later.
        TimerTask.getInstance().connectCount = 149
        home.waitFor(driver, 10, "the continue question") { driver.screenText().any { "是否还在继续使用?" in it } }

        // The "是" (yes) button on the question is the answer that leads on to the tip awaited
        // below.
        driver.click("是")
        // The dialog's own wording (ASCII brackets); the home card words its status with full-width ones.
        home.waitFor(driver, 10, "the no-signal tip") { driver.screenText().any { "无法获取设备(" in it } }
    }
}
