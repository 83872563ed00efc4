/*
 * Checks the gating of the checklist and its back button. With all three step flags cleared, "继续"
 * on PreUseTipActivity opens GuidanceManualActivity showing only the first step's action, and back
 * returns to the tip screen. With every flag set, the listed permissions granted and battery
 * optimisation ignored on Robolectric's shadows, all three steps show as done and back goes to
 * HomeActivity.
 */
package com.solderia.rebox.guide.activity

import android.Manifest
import android.content.Intent
import android.os.PowerManager
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.util.mkkv.SpMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The set-up checklist after signing in: each step opens once the one before it is passed; back leads home only when all are. */
@RunWith(RobolectricTestRunner::class)
class SetUpChecklistTest {

    @Test
    fun stepsOpenInTurnAndBackLeadsHomeOnlyWhenAllPassed() {
        SpMMKV.putProductOverviewPassed(false)
        SpMMKV.putAppSettingPassed(false)
        SpMMKV.putReadyUsePassed(false)
        val d = AppDriver()
        d.start(Intent(d.app, PreUseTipActivity::class.java)).settle()
        d.click("继续")
        assertTrue(d.activity is GuidanceManualActivity)
        assertTrue("立即查看" in d.screenText())
        // The second step's action stays hidden while the first step is not passed.
        assertFalse("立即设置" in d.screenText())

        d.click("iv_guidance_manual_back")
        assertTrue(d.activity is PreUseTipActivity)

        // The flags change while the tip screen is open, so the checklist reads them when "继续"
        // opens it again.
        SpMMKV.putProductOverviewPassed(true)
        SpMMKV.putAppSettingPassed(true)
        SpMMKV.putReadyUsePassed(true)
        shadowOf(d.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(d.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(d.app.packageName, true)
        d.click("继续")
        // Keeps only the screen texts starting with "已" and checks their order, so a missing or
        // extra completed step fails.
        assertEquals(listOf("已查看", "已设置", "已完成"), d.screenText().filter { it.startsWith("已") })
        d.click("iv_guidance_manual_back")
        assertTrue(d.activity is HomeActivity)
    }
}
