package com.solderia.rebox.login

import com.solderia.rebox.guide.activity.PreUseTipActivity
import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.mkkv.SpMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = StandInServer.start()

    @Test
    fun signsInWithTheSmsCode() {
        val phone = "13800138000"
        val accountId = server.api.addAccount(phone, "abc12345")
        signedOut()
        val d = AppDriver().launch()
        assertEquals(LoginActivity::class.java, d.activity.javaClass)

        d.click("cb_user_agreement").type("et_user_phonenumber", phone).click("tv_get_verify_code")
        d.waitFor { server.smsCode(phone) != null }
        d.type("et_captcha", server.smsCode(phone)!!).click("btCommit")
        d.waitFor { d.activity is PreUseTipActivity }

        val signedIn = SpMMKV.getLoginUserInfo()
        assertEquals(phone, signedIn.mobile)
        // The saved access token must resolve on the server to the registered account.
        assertEquals(accountId, server.api.user(signedIn.accessToken).id)
        assertTrue(SpMMKV.getIsAutoLogin())
    }

    @Test
    fun showsWhatIsWrongWithTheInput() {
        val phone = "13800138010"
        server.api.addAccount(phone, "abc12345")
        signedOut()
        val d = AppDriver().launch()

        d.click("btCommit")
        // The agreement is checked first, so with the box unticked the submit shows only this
        // toast.
        assertEquals("请勾选《用户协议》&《隐私政策》", d.toast())
        d.click("cb_user_agreement").click("btCommit")
        assertTrue("手机号不能为空" in d.screenText())
        // "1380013" has seven digits, too few for the format check.
        d.type("et_user_phonenumber", "1380013").click("btCommit")
        assertTrue("手机号格式不正确" in d.screenText())
        d.type("et_user_phonenumber", phone).click("btCommit")
        assertTrue("验证码不能为空" in d.screenText())
        d.type("et_captcha", "000000").click("btCommit")
        // The wrong code is refused by the server, so the message is waited for rather than
        // checked at once.
        d.waitFor { "验证码错误" in d.screenText() }
        assertEquals(LoginActivity::class.java, d.activity.javaClass)
    }
}
