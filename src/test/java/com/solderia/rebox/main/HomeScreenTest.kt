/*
 * Robolectric tests of the home screen. Each test starts from startHome, which builds a simulated
 * P22 thermometer, signs in with its MAC through SignedInHome and launches measuring. The tab test
 * checks that the scan service is running, that each tab moves the ViewPager2 to its page, and
 * that "+" adds the addEvent fragment. The top-bar test reads the battery tip, closes it, opens
 * the more menu, checks every entry and follows the event-record entry.
 */
package com.solderia.rebox.main

import androidx.viewpager2.widget.ViewPager2
import com.solderia.rebox.main.eventRecord.activity.EventRecordActivity
import com.solderia.rebox.main.home.SignedInHome
import com.solderia.rebox.services.BleScanForegroundService
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main screen (tabs, centre "+", the scan service it starts) and the
 * home's top bar (battery tip, the more menu), signed in with one thermometer reporting.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val server = StandInServer.start()

    private fun startHome(): AppDriver {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22)
        // SignedInHome takes the MAC with its colons removed.
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        return home.launchMeasuring(thermometer)
    }

    @Test
    fun tabsAndTheAddButton() {
        val driver = startHome()
        assertTrue(BleScanForegroundService.isRunning)
        val pager = driver.find("viewPage") as ViewPager2
        // The tabs are clicked in descending page order, so each click must move the pager off the
        // previous page. The tab name serves as the failure message.
        for ((tab, page) in listOf("mine" to 3, "report" to 2, "high_temp" to 1)) {
            driver.click(tab)
            assertEquals(tab, page, pager.currentItem)
        }
        driver.click("addButton").settle(2000, 1000)
        assertNotNull((driver.activity as HomeActivity).supportFragmentManager.findFragmentByTag("addEvent"))
    }

    @Test
    fun batteryTipAndMoreMenu() {
        val driver = startHome()
        driver.click("ivHomePower")
        assertTrue(driver.screenText().contains("当前设备电量：90%"))
        // The tip dialog is closed first so the menu button underneath can be clicked.
        driver.click("btYes")
        driver.click("iv_home_device_add")
        val shown = driver.screenText()
        // On failure, the message lists everything that was on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("添加设备", "删除设备", "远程监测", "事件记录", "在线问诊", "发热科普")))
        driver.click("事件记录").settle(1000, 500)
        assertTrue(driver.activity is EventRecordActivity)
    }
}
