package com.solderia.rebox.main.home.fragment

import com.solderia.rebox.main.home.activity.RemoteShareActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import com.solderia.rebox.stub.wechat.WeChatApp
import com.solderia.rebox.util.SignedInWithThermometer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URI
import java.net.URL

/** The home menu's remote monitoring shares the member's share page through WeChat. */
@RunWith(RobolectricTestRunner::class)
class RemoteShareTest {
    private val server = StandInServer.start()

    private fun openShareScreen(home: SignedInWithThermometer): AppDriver {
        val driver = AppDriver().launch()
        // The menu is used only after the connected status shows, so the share starts with the
        // thermometer on the home.
        home.waitFor(driver, 40, "the thermometer on the home") { driver.screenText().contains("设备已连接") }
        driver.click("iv_home_device_add").click("远程监测")
        home.waitFor(driver, 10, "the share screen") { driver.activity is RemoteShareActivity }
        return driver
    }

    @Test
    fun sharesThePageOfTheShareRecordThroughWeChat() {
        val home = SignedInWithThermometer(server, SimulatedThermometer(SimulatedThermometer.Type.P22))
        // WeChat is installed before launch, so it is present when the share button is pressed.
        WeChatApp.install(RuntimeEnvironment.getApplication())
        val driver = openShareScreen(home)

        driver.click("分享到微信")
        home.waitFor(driver, 30, "the share request in WeChat") { driver.external.any { WeChatApp.sharedPage(it) != null } }

        // The last record for this user is the one the press just created.
        val record = server.api.shares.last { it.userId == home.userId }
        assertEquals(home.mac, record.deviceMac)
        val page = driver.external.firstNotNullOf { WeChatApp.sharedPage(it) }
        // The link must carry a name without & or commas, then the record's id and the user id in
        // that order. For example, …/share-page/ShareV3?name=X&shareId=5&userId=9 would match
        // record 5 of user 9.
        assertTrue(page, Regex(".*/share-page/ShareV3\\?name=[^&,]+&shareId=${record.id}&userId=${home.userId}").matches(page))

        // the family member opens the link: the member and the latest reading uploaded
        home.thermometer.setTemperature(38.6f)
        // The page shows the latest uploaded reading, so the test waits for 38.6 to reach the
        // server before fetching it.
        home.waitFor(driver, 90, "38.6 on the server") { server.api.readings.values.any { it.mac == home.mac && it.temp == 38.6f } }
        // toASCIIString percent-encodes the non-ASCII name so that URL can open the link.
        val shown = URL(URI(page).toASCIIString()).readText()
        // The page prints the reading with two decimals and ℃, so 38.6 shows as 38.60℃.
        assertTrue(shown, shown.contains(home.member) && shown.contains("38.60℃"))
    }

    @Test
    fun withoutWeChatTheUserIsTold() {
        val home = SignedInWithThermometer(server, SimulatedThermometer(SimulatedThermometer.Type.P22))
        val driver = openShareScreen(home)

        driver.click("分享到微信")
        home.waitFor(driver, 30, "the toast") { home.toast() == "未安装微信！" }
        // An intent without an explicit component has a null package here, so it does not count as
        // aimed at WeChat.
        assertTrue(driver.external.none { it.component?.packageName == WeChatApp.PACKAGE })
    }
}
