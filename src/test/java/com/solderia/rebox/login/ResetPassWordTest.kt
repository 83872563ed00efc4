/*
 * Drives the reset-password screen under Robolectric against a StandInServer. resetScreen signs
 * out, goes from the login screen to the reset screen, types the number and asks for a code. The
 * tests then read that code from the server and check the account the server holds.
 */
package com.solderia.rebox.login

import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.login.activity.ResetPassWordActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.DESUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResetPassWordTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own server.
     */
    private val server = StandInServer.start()

    private fun resetScreen(phone: String): AppDriver {
        signedOut()
        val d = AppDriver().launch().click("tv_login_by_password").click("tv_login_to_retrieve_password")
        assertEquals(ResetPassWordActivity::class.java, d.activity.javaClass)
        return d.type("et_user_phonenumber", phone).click("tv_get_verify_code")
    }

    @Test
    fun setsANewPassword() {
        val phone = "13800138003"
        val accountId = server.api.addAccount(phone, "old12345")
        val d = resetScreen(phone)
        // The code request is answered asynchronously, and smsCode stays null until the server has
        // issued one.
        d.waitFor { server.smsCode(phone) != null }
        d.type("et_captcha", server.smsCode(phone)!!)
            .type("et_user_password", "new12345").type("et_user_password_again", "new12345").click("bt_commit")
        d.waitFor { d.activity is LoginActivity }

        assertEquals("密码修改成功", d.toast())
        // The server keeps the value the app sent, so this checks that the app sends the new
        // password in its DESUtils form.
        assertEquals(DESUtils.encrypt("new12345"), server.api.accounts[accountId]!!.password)
    }

    @Test
    fun aCodeFromAnEarlierVisitResetsWithoutAskingAgain() {
        val phone = "13800138023"
        val accountId = server.api.addAccount(phone, "old12345")
        val d = resetScreen(phone)
        d.waitFor { server.smsCode(phone) != null }
        // Backs out and reopens the screen without tapping the code button again, then uses the
        // code issued on the first visit.
        d.click("iv_back").click("tv_login_to_retrieve_password").type("et_user_phonenumber", phone)
            .type("et_captcha", server.smsCode(phone)!!)
            .type("et_user_password", "new12345").type("et_user_password_again", "new12345").click("bt_commit")
        d.waitFor { d.activity is LoginActivity }
        assertEquals(DESUtils.encrypt("new12345"), server.api.accounts[accountId]!!.password)
    }

    @Test
    fun anUnknownNumberIsSentToRegister() {
        val d = resetScreen("13800138013")
        // No account is added for this number, so the test waits for the toast that sends the user
        // to register.
        d.waitFor { d.toasted("用户不存在，请进行注册") }
    }
}
