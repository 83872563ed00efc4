package com.solderia.rebox

import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.guide.activity.PreUseTipActivity
import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.login.signedOut
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.mkkv.SpMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StaySignedInTest {
    private val server = StandInServer.start()

    @Test
    fun aSavedLoginIsRefreshedAtStart() {
        // No other test in this file registers this phone number.
        val phone = "13800138005"
        val accountId = server.api.addAccount(phone, "abc12345")
        signedOut()
        val first = AppDriver().launch().click("tv_login_by_password")
            .type("et_user_phonenumber", phone).type("et_user_password", "abc12345")
            .click("cb_user_agreement_layout").click("cb_autologin_layout").click("bt_commit")
        first.waitFor { first.activity is PreUseTipActivity }
        // This is read once the first launch reaches the checklist, so it is the token from the
        // password sign-in, before any refresh.
        val oldToken = SpMMKV.getLoginUserInfo().accessToken

        val again = AppDriver().launch()
        again.waitFor { again.activity is PreUseTipActivity }
        val newToken = SpMMKV.getLoginUserInfo().accessToken
        // A different token that still resolves to the registered account shows that the second
        // launch refreshed the token rather than reusing the saved one.
        assertNotEquals(oldToken, newToken)
        assertEquals(accountId, server.api.user(newToken).id)
    }

    @Test
    fun aFailedRefreshLeadsToTheLoginScreen() {
        signedOut()
        // Both tokens are made up and auto-login is on, so the launch tries a refresh that cannot
        // succeed.
        SpMMKV.putLoginUserInfo(UserInfo(accessToken = "expired", refreshToken = "expired"))
        SpMMKV.putIsAutoLogin(true)
        val d = AppDriver().launch()
        d.waitFor { d.activity is LoginActivity }
    }
}
