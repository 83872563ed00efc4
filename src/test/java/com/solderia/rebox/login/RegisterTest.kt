/*
 * Robolectric tests that drive the register screen through AppDriver against a StandInServer.
 * registerScreen starts signed out, goes from the launch screen to registration, ticks the
 * agreement and types the phone number, so each test begins at the same point. The first test
 * registers a new number end to end and checks the DES-encrypted account and password the server
 * stored. The second checks the refusals for a taken number and for a short password.
 */
package com.solderia.rebox.login

import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.login.activity.RegisterActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.DESUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server.
     */
    private val server = StandInServer.start()

    private fun registerScreen(phone: String): AppDriver {
        signedOut()
        val d = AppDriver().launch().click("tv_goto_register")
        assertEquals(RegisterActivity::class.java, d.activity.javaClass)
        return d.click("cb_user_agreement_layout").type("et_user_phonenumber", phone)
    }

    @Test
    fun registersAnAccount() {
        val phone = "13800138002"
        val d = registerScreen(phone).click("tv_get_verify_code")
        // Waits until the server has recorded an SMS code for this number, then types that code.
        d.waitFor { server.smsCode(phone) != null }
        d.type("et_captcha", server.smsCode(phone)!!)
            .type("et_user_password", "abc12345").type("et_user_password_again", "abc12345").click("btn_register")
        d.waitFor { "账号注册成功，欢迎使用" in d.screenText() }
        // Typing a different number after the success dialog gives the check below a value that
        // can only appear on the login screen that is actually shown.
        d.click("确定").type("et_user_phonenumber", "13900000000").settle(4000)

        // the login screen the dialog opened stays: no second one comes over it
        assertEquals(LoginActivity::class.java, d.activity.javaClass)
        assertTrue("[13900000000]" in d.screenText())
        // single fails unless exactly one account has the encrypted phone number.
        val account = server.api.accounts.values.single { it.account == DESUtils.encrypt(phone) }
        assertEquals(DESUtils.encrypt("abc12345"), account.password)
    }

    @Test
    fun aTakenNumberOrAShortPasswordIsRefused() {
        val phone = "13800138012"
        // Registering the number first makes the request for a code fail with the
        // already-registered toast.
        server.api.addAccount(phone, "abc12345")
        val d = registerScreen(phone).click("tv_get_verify_code")
        d.waitFor { d.toasted("账号已被注册！") }
        // The password "abc" has three characters, fewer than the six the message names.
        d.type("et_captcha", "123456").type("et_user_password", "abc").click("btn_register")
        assertTrue("不能少于6个字符" in d.screenText())
    }
}
