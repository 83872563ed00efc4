package com.solderia.rebox.guide.activity

import com.solderia.rebox.base.App
import com.solderia.rebox.bean.login.LoginReq
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.main.home.activity.ScanDeviceActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.Binding
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.DESUtils
import com.solderia.rebox.util.mkkv.SpMMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checklist's third step: the user's thermometers from the server, then where and how to wear one. */
@RunWith(RobolectricTestRunner::class)
class ReadyUseTest {

    /**
     * Both fields are built for each test, so atTheThirdStep and the test share one driver.
     */
    private val server = StandInServer.start()
    private val d = AppDriver()

    /** A user who signed in before and passed the first two steps opens the app, with the thermometers [macs]
     *  bound on the server, and goes on to the third step. */
    private fun atTheThirdStep(phone: String, vararg macs: String) {
        val id = server.api.addAccount(phone, "abc12345")
        // Both numeric ids come from id * 10 + i, so for account 7 the first MAC gets 70 and the
        // second 71. The name is "体温计" plus the index, as the listed text checks.
        macs.forEachIndexed { i, mac -> server.api.bindings += Binding(id * 10 + i, id, id * 10 + i, mac, "体温计$i") }
        // Calls the app's login API directly, with the phone and password encrypted by DESUtils,
        // and saves the returned data as the signed-in user.
        SpMMKV.putLoginUserInfo(runBlocking {
            App.apiService.login(LoginReq(password = DESUtils.encrypt("abc12345"), loginType = 2, account = DESUtils.encrypt(phone), type = 1))
        }.data)
        SpMMKV.putAgreePrivacy(true)
        SpMMKV.putFirstGuide(true)
        SpMMKV.putIsAutoLogin(true)
        SpMMKV.putProductOverviewPassed(true)
        SpMMKV.putAppSettingPassed(true)
        // Only the third step is left open, so the checklist's "立即开始" leads to it.
        SpMMKV.putReadyUsePassed(false)
        d.launch().settle(1000, 1000)
        d.click("继续").click("立即开始").settle(1000, 1000)
        assertTrue(d.activity is ReadyUseActivity)
    }

    @Test
    fun boundThermometersAreListedThenWearingLeadsHome() {
        atTheThirdStep("13900000071", "A4:C1:38:00:00:71")
        d.click("开始")
        // Each bound thermometer is shown as its MAC followed by its name in parentheses.
        assertTrue("A4:C1:38:00:00:71(体温计0)" in d.screenText())
        d.click("下一步")
        assertTrue("佩戴位置" in d.screenText())
        d.click("下一步").click("完成")
        assertTrue(d.activity is HomeActivity)
        assertTrue(SpMMKV.getReadyUsePassed())
    }

    @Test
    fun withoutAThermometerItLeadsToScanning() {
        atTheThirdStep("13900000072")
        d.click("开始")
        assertTrue("您还没有绑定体温计。请打开蓝牙，长按体温计按键开机，然后点击下方按钮搜索并绑定。" in d.screenText())
        // Showing the empty message does not pass the step; the step is marked passed only by the
        // "去绑定" tap.
        assertFalse(SpMMKV.getReadyUsePassed())
        d.click("去绑定")
        assertTrue(d.activity is ScanDeviceActivity)
        // The scan page is told it was opened from the guide through the FROM_GUIDE extra.
        assertTrue(d.activity.intent.getBooleanExtra("FROM_GUIDE", false))
        assertTrue(SpMMKV.getReadyUsePassed())
    }
}
