/*
 * Walks a first run from the guide to the sign-in screen. With the guide and privacy flags
 * cleared, the launch opens GuideActivity. Swiping the pager reaches the reference-standard page
 * and back. "立即体验" then sets the guide flag and opens PreviewMainActivity. There, "继续使用" on the
 * privacy prompt sets the privacy flag, and a tap on the card asks for sign-in, which opens
 * LoginActivity.
 */
package com.solderia.rebox.guide

import com.solderia.rebox.guide.activity.GuideActivity
import com.solderia.rebox.guide.activity.GuidelineStandardActivity
import com.solderia.rebox.guide.activity.PreviewMainActivity
import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.mkkv.SpMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    init {
        StandInServer.start()
    }

    @Test
    fun firstRunLeadsThroughTheGuideToThePreviewHomeAndOnToSignIn() {
        // Both flags are cleared because SpMMKV keeps its stores across tests.
        SpMMKV.putFirstGuide(false)
        SpMMKV.putAgreePrivacy(false)
        val d = AppDriver().launch()
        assertEquals(GuideActivity::class.java, d.activity.javaClass)
        // "立即体验" is not shown on the first page; it must appear only after the swipes below.
        assertFalse(d.screenText().contains("立即体验"))
        repeat(2) { d.swipe("vp_guide_pager") }
        d.click("点击查看参考标准")
        assertEquals(GuidelineStandardActivity::class.java, d.activity.javaClass)
        d.click("iv_devicebind_back")
        // Two more swipes after returning from the standard page must bring "立即体验" on screen for
        // the click.
        repeat(2) { d.swipe("vp_guide_pager") }
        d.click("立即体验")

        assertTrue(SpMMKV.getFirstGuide())
        assertEquals(PreviewMainActivity::class.java, d.activity.javaClass)
        assertTrue(d.screenText().contains("用户协议和隐私政策"))
        d.click("继续使用")
        assertTrue(SpMMKV.getAgreePrivacy())
        d.click("circle_patch_card_view")
        // Tapping the card in the preview home does not open a device screen; it prompts for
        // sign-in.
        assertTrue(d.screenText().contains("请先登录"))
        d.click("登录")
        assertEquals(LoginActivity::class.java, d.activity.javaClass)
    }
}
