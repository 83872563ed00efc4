package com.solderia.rebox.wxapi

import com.solderia.rebox.guide.activity.PreUseTipActivity
import com.solderia.rebox.login.activity.LoginByWechatActivity
import com.solderia.rebox.login.signedOut
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.wechat.WeChatApp
import com.solderia.rebox.util.DESUtils
import com.solderia.rebox.util.mkkv.SpMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {
    private val server = StandInServer.start()

    @Test
    fun signsInWithWeChatAndBindsThePhone() {
        val phone = "13800138004"
        signedOut()
        val d = AppDriver().launch().click("cb_user_agreement").click("iv_login_by_we_chat")
        // No WeChat app on this phone: the app says so, and the stand-in answers in its place.
        assertEquals("您的设备未安装微信客户端", d.toast())

        WeChatApp.answerSignIn(d.app, "w1")
        d.waitFor { d.activity is LoginByWechatActivity && "首次使用微信登录，请绑定手机号" in d.screenText() }
        d.click("cbUserAgreement").type("et_user_phonenumber", phone).click("tvGetVerifyCode")
        // The server holds a code only after the app's request reaches it, so the test polls for
        // it; the !! below rests on this wait.
        d.waitFor { server.smsCode(phone) != null }
        d.type("et_captcha", server.smsCode(phone)!!).click("bt_commit")
        d.waitFor { d.activity is PreUseTipActivity }

        // Reads the server's record of the user whose access token the app saved at sign-in.
        val account = server.api.user(SpMMKV.getLoginUserInfo().accessToken)
        assertEquals(phone, account.profile.mobile)
        assertEquals(DESUtils.encrypt("uw1"), account.wx)
    }
}
