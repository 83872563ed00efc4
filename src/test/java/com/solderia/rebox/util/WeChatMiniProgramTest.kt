package com.solderia.rebox.util

import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import com.solderia.rebox.stub.wechat.WeChatApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Online consultation and fever science in the home menu open their WeChat mini-programs. */
@RunWith(RobolectricTestRunner::class)
class WeChatMiniProgramTest {
    private val server = StandInServer.start()

    @Test
    fun consultationAndFeverScienceOpenTheirMiniPrograms() {
        val home = SignedInWithThermometer(server, SimulatedThermometer(SimulatedThermometer.Type.P22))
        WeChatApp.install(RuntimeEnvironment.getApplication())
        WeChatApp.miniPrograms.clear()
        val driver = AppDriver().launch()
        home.waitFor(driver, 40, "the thermometer on the home") { driver.screenText().contains("设备已连接") }

        driver.click("iv_home_device_add").click("在线问诊")
        driver.click("iv_home_device_add").click("发热科普")
        // Each menu click is expected to add one launch, so two clicks must give exactly two.
        home.waitFor(driver, 10, "two mini-program launches") { WeChatApp.miniPrograms.size == 2 }

        // Each launch is recorded as a list whose third item is the page path; orEmpty turns a
        // missing path into an empty string.
        val paths = WeChatApp.miniPrograms.map { it[2].orEmpty() }
        // The paths follow the order of the clicks: consultation first, fever science second.
        assertTrue(paths[0], paths[0].startsWith("pages/index/index?utm_business_type="))
        assertTrue(paths[1], paths[1].startsWith("packages-planet/subject-detail/SubjectDetail?subjectId=14"))
    }

    @Test
    fun withoutWeChatNothingOpens() {
        val home = SignedInWithThermometer(server, SimulatedThermometer(SimulatedThermometer.Type.P22))
        WeChatApp.miniPrograms.clear()
        val driver = AppDriver().launch()
        home.waitFor(driver, 40, "the thermometer on the home") { driver.screenText().contains("设备已连接") }

        driver.click("iv_home_device_add").click("发热科普")
        home.waitFor(driver, 10, "the toast") { home.toast() == "您的设备未安装微信客户端" }
        // With no WeChat installed, the fever-science click must record no launch at all.
        assertTrue(WeChatApp.miniPrograms.isEmpty())
    }
}
