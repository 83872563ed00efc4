/*
 * Tests the account-and-password sign-in. passwordScreen starts from the signed-out state and
 * switches from the SMS login to UserIdLoginActivity. It fills both fields and ticks the
 * agreement, leaving the submit to each test. A correct password reaches the checklist with a
 * token for the account and the phone saved as the last used id. An empty password shows a field
 * error, and a wrong one shows a toast after the server refuses it.
 */
package com.solderia.rebox.login

import com.solderia.rebox.guide.activity.PreUseTipActivity
import com.solderia.rebox.login.activity.UserIdLoginActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.mkkv.SpMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserIdLoginTest {
    private val server = StandInServer.start()

    private fun passwordScreen(phone: String, password: String): AppDriver {
        // Resets the saved flags so the launch opens the login screen whatever earlier tests
        // saved.
        signedOut()
        val d = AppDriver().launch().click("tv_login_by_password")
        assertEquals(UserIdLoginActivity::class.java, d.activity.javaClass)
        return d.type("et_user_phonenumber", phone).type("et_user_password", password).click("cb_user_agreement_layout")
    }

    @Test
    fun signsInWithAccountAndPassword() {
        val phone = "13800138001"
        val accountId = server.api.addAccount(phone, "abc12345")
        val d = passwordScreen(phone, "abc12345").click("bt_commit")
        d.waitFor { d.activity is PreUseTipActivity }

        assertEquals(accountId, server.api.user(SpMMKV.getLoginUserInfo().accessToken).id)
        assertEquals(phone, SpMMKV.getLastUseId())
    }

    @Test
    fun aWrongOrMissingPasswordIsShown() {
        val phone = "13800138011"
        server.api.addAccount(phone, "abc12345")
        // An empty password is caught on the screen before any request is made.
        val d = passwordScreen(phone, "").click("bt_commit")
        assertTrue("密码不能为空" in d.screenText())
        d.type("et_user_password", "abc99999").click("bt_commit")
        // The refusal comes back from the server, so the test waits until that toast has been
        // shown.
        d.waitFor { d.toasted("密码错误") }
        assertEquals(UserIdLoginActivity::class.java, d.activity.javaClass)
    }
}
