/*
 * Drives the overview step of GuidanceManualActivity. "立即查看" opens five pages whose titles are
 * read in order, with "下一步" between them and "完成" on the last. That returns to the checklist with
 * the overview flag set. The flag is cleared before each test because SpMMKV keeps it across
 * tests. Backing out from the first page leaves the flag unset.
 */
package com.solderia.rebox.guide.activity

import android.content.Intent
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.util.mkkv.SpMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product overview, the checklist's first step: five pages, then the step counts as passed. */
@RunWith(RobolectricTestRunner::class)
class ProductOverviewTest {

    @Before
    fun notViewedYet() = SpMMKV.putProductOverviewPassed(false)

    @Test
    fun fivePagesThenTheStepIsPassed() {
        val d = AppDriver()
        d.start(Intent(d.app, GuidanceManualActivity::class.java)).settle()
        d.click("立即查看")
        val titles = mutableListOf<String>()
        for (i in 1..5) {
            // Takes the first screen text that is one of the five titles, so other text on the
            // page does not matter. It throws if no title is shown.
            titles += d.screenText().first { it in listOf("产品组成", "连接", "温度读数", "高温提示", "与水银温度计对比") }
            // There is no "下一步" on the fifth page, where "完成" ends the step.
            if (i < 5) d.click("下一步")
        }
        assertEquals(listOf("产品组成", "连接", "温度读数", "高温提示", "与水银温度计对比"), titles)
        d.click("完成")
        assertTrue(d.activity is GuidanceManualActivity)
        assertTrue(SpMMKV.getProductOverviewPassed())
        // Both texts must show together: the first step marked as viewed and the next step's
        // action now offered.
        assertTrue(listOf("已查看", "立即设置").all { it in d.screenText() })
    }

    @Test
    fun backFromTheFirstPageLeavesTheStepOpen() {
        val d = AppDriver()
        d.start(Intent(d.app, GuidanceManualActivity::class.java)).settle()
        d.click("立即查看")
        d.click("下一步")
        // The first back goes from the second page to the first; the second back leaves the
        // overview.
        d.click("iv_devicebind_back")
        assertTrue("产品组成" in d.screenText())
        d.click("iv_devicebind_back")
        assertTrue(d.activity is GuidanceManualActivity)
        assertFalse(SpMMKV.getProductOverviewPassed())
        assertTrue("立即查看" in d.screenText())
    }
}
