package com.solderia.rebox.login

import android.os.Looper
import com.solderia.rebox.guide.activity.PreUseTipActivity
import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.mkkv.SpMMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
        }
    }

    /** Runs the main looper (and its clock) while the app waits for the server. */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the server stand-in")
    }

    @Test
    fun signsInWithTheSmsCode() {
        val phone = "13800138000"
        val accountId = server.api.addAccount(phone, "abc12345")
        SpMMKV.putAgreePrivacy(true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val screen = activity.binding

        screen.cbUserAgreement.isChecked = true
        screen.etUserPhonenumber.setText(phone)
        screen.tvGetVerifyCode.performClick()
        waitFor { server.smsCode(phone) != null }
        screen.etCaptcha.setText(server.smsCode(phone))
        screen.btCommit.performClick()
        waitFor { SpMMKV.getLoginUserInfo().accessToken.isNotEmpty() }

        val signedIn = SpMMKV.getLoginUserInfo()
        assertEquals(phone, signedIn.mobile)
        assertEquals(accountId, server.api.user(signedIn.accessToken).id)
        assertEquals(PreUseTipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
