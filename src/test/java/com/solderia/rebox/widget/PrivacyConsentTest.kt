/*
 * Two tests check the privacy dialog that the login screen shows while no agreement is stored.
 * Each test first stores a signed-out state without agreement through signedOut(agreed = false),
 * then launches the app with AppDriver, against the StandInServer started as a field. The first
 * test follows the user-agreement link to a page on that server, comes back and agrees, so the
 * agreement is stored and the dialog goes away. The second test refuses, which finishes the login
 * activity and stores nothing.
 */
package com.solderia.rebox.widget

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.solderia.rebox.R
import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.login.activity.WebShowActivity
import com.solderia.rebox.login.signedOut
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.mkkv.SpMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {
    private val server = StandInServer.start()

    @Test
    fun theLoginScreenAsksUntilTheUserAgrees() {
        signedOut(agreed = false)
        val d = AppDriver().launch()
        assertEquals(LoginActivity::class.java, d.activity.javaClass)
        assertTrue("用户协议和隐私政策" in d.screenText())

        // The first of the two links in the dialog (the user agreement) opens its page on the server.
        val message = d.windows().firstNotNullOf { it.findViewById<TextView>(R.id.message) }
        val text = message.text as Spanned
        // minBy on the span start picks the link that comes first in the text, the user agreement,
        // whatever order getSpans returns; calling onClick directly stands in for a tap on it.
        text.getSpans(0, text.length, ClickableSpan::class.java).minBy { text.getSpanStart(it) }.onClick(message)
        d.settle()
        assertEquals(WebShowActivity::class.java, d.activity.javaClass)
        assertTrue("用户协议" in d.screenText())
        val page = shadowOf(d.activity.findViewById<WebView>(R.id.wv_activity_web_show_content)).lastLoadedUrl
        // Only the start of the loaded address is compared, so anything the page adds after the
        // path does not matter.
        assertTrue(page.startsWith(server.url + "/FAQ/Protocol-user-agreement"))

        // Coming back without agreeing must leave the dialog still showing on the login screen.
        d.click("ib_activity_common_back")
        assertTrue("用户协议和隐私政策" in d.screenText())
        d.click("继续使用")
        assertTrue(SpMMKV.getAgreePrivacy())
        assertFalse("用户协议和隐私政策" in d.screenText())
    }

    @Test
    fun refusingClosesTheLoginScreen() {
        signedOut(agreed = false)
        val d = AppDriver().launch()
        val login = d.activity
        d.click("不同意")
        assertTrue(login.isFinishing)
        assertFalse(SpMMKV.getAgreePrivacy())
    }
}
