/*
 * Starts measuring, switches reminder mode on from the Mine tab, then feeds the thermometer low
 * raw values until the app raises its kick-blanket dialog. Notifications are counted through
 * Robolectric's shadow NotificationManager by the reminder's own layout, so other notifications
 * the app posts do not count. The count must be zero before the low readings and exactly one after
 * them.
 */
package com.solderia.rebox.main.mine

import android.app.NotificationManager
import android.content.Context
import com.solderia.rebox.R
import com.solderia.rebox.main.home.SignedInHome
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the Mine tab, with reminder mode on, readings at or below the low
 * temperature (35.9 by default) raise the kick-blanket dialog and its local notification.
 */
@RunWith(RobolectricTestRunner::class)
class KickedBlanketReminderTest {
    private val server = StandInServer.start()

    @Test
    fun lowReadingsRaiseTheKickBlanketReminderAndNotification() {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22, "00:1B:35:10:00:14")
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        val driver = home.launchMeasuring(thermometer)

        driver.click("我的")
        driver.click("防踢被提醒")
        driver.click("ll_remind")
        // Clicking ll_remind has to leave the mode on before any low reading arrives.
        assertTrue(driver.screenText().contains("提醒模式已开启"))
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // This is a lambda, so each call counts the notifications posted so far.
        val kickNotification = { notifications.allNotifications.count { it.contentView?.layoutId == R.layout.layout_kicked_blanket_notify } }
        assertEquals(0, kickNotification())

        // Two readings in a row at or below 35.9 (as the app corrects them: 33.0 reads 35.8).
        for (celsius in listOf(33.0f, 33.1f, 33.2f)) {
            thermometer.setTemperature(celsius)
            // The test settles after each value, so each one goes out as a reading of its own
            // rather than being replaced by the next.
            driver.settle(2000, 1000)
        }
        home.waitFor(driver, 60, "the kick-blanket reminder") { driver.screenText().any { "宝宝已经踢被子了，避免着凉" in it } }
        // A second wording of the warning must be on screen together with the first.
        assertTrue(driver.screenText().contains("宝宝已经踢被子了，当心受凉"))
        // Exactly one: the run of low readings raises a single notification, not one per reading.
        assertEquals(1, kickNotification())
    }
}
