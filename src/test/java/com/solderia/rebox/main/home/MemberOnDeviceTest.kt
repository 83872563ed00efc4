package com.solderia.rebox.main.home

import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the device card's member picker, add a member (the name goes to the
 * server) and then make it the device's test member (a new event for it on the server, its name on
 * the card).
 */
@RunWith(RobolectricTestRunner::class)
class MemberOnDeviceTest {
    private val server = StandInServer.start()

    @Test
    fun addAMemberAndAssignItToTheDevice() {
        val thermometer = SimulatedThermometer(SimulatedThermometer.Type.P22, "00:1B:35:10:00:12")
        val home = SignedInHome(server, thermometer.mac.replace(":", ""))
        val driver = home.launchMeasuring(thermometer)

        driver.click("layoutUserSelector").click("iv_add")
        driver.type("et_input", "小红").click("btYes")
        home.waitFor(driver, 20, "小红 on the server") {
            // Members hold their user id as a string, so the home's numeric userId is converted
            // before comparing.
            server.api.members.values.any { it.name == "小红" && it.userId == home.userId.toString() }
        }
        // The id the server gave the new member is what the device's new event must carry; first
        // cannot fail here, since the wait above found the member.
        val memberId = server.api.members.values.first { it.name == "小红" }.id.toLong()

        home.waitFor(driver, 10, "小红 in the picker") {
            driver.click("layoutUserSelector")
            // If the new name is not yet in the list, the poll clicks 小明 and returns false, so the
            // next poll opens the picker again.
            driver.find("小红") != null || run { driver.click("小明"); false }
        }
        driver.click("小红").click("确定")
        // end == null means the event is still open. The card must show the name and 曲线 in one
        // text.
        home.waitFor(driver, 30, "小红 measured on the device") {
            server.api.events.values.any { it.mac == home.mac && it.memberId == memberId && it.end == null } &&
                driver.screenText().any { "小红" in it && "曲线" in it }
        }
    }
}
