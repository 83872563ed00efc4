/*
 * Opens the set-up checklist at its second step, with Bluetooth off, and taps into it. Each test
 * then answers the system's dialogs and pages through the driver and reads the step's heading. One
 * test grants every step in turn and ends back on the checklist with the step marked set. The
 * other two refuse location or notifications twice: after the first refusal the app explains, and
 * after the second it points to the matching settings page.
 */
package com.solderia.rebox.main.mine.activity.permission

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import com.solderia.rebox.guide.activity.GuidanceManualActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.util.mkkv.SpMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The checklist's second step: location, Bluetooth, Bluetooth on, battery optimisation off, notifications. */
@RunWith(RobolectricTestRunner::class)
class AppPermissionSettingTest {

    private val d = AppDriver()
    /**
     * A getter, so each read goes through the current test's application.
     */
    private val adapter: BluetoothAdapter get() = d.app.getSystemService(BluetoothManager::class.java).adapter

    @Before
    fun atTheSecondStep() {
        SpMMKV.putProductOverviewPassed(true)
        // The first step passed and the later two not, so the checklist offers the second step's
        // 立即设置.
        SpMMKV.putAppSettingPassed(false)
        SpMMKV.putReadyUsePassed(false)
        // Bluetooth starts off so that the Bluetooth-on step has to open the system switch.
        shadowOf(adapter).setEnabled(false)
        d.start(Intent(d.app, GuidanceManualActivity::class.java)).settle()
        d.click("立即设置")
    }

    /** The user comes back from the system page the app opened, after doing [what] there. */
    private fun backFromSystemPage(what: () -> Unit) = d.overSystem { activity ->
        what()
        // Removes the page the app opened last and hands it back with RESULT_OK, as when the user
        // leaves it.
        shadowOf(activity).receiveResult(d.external.removeAt(d.external.size - 1), Activity.RESULT_OK, null)
    }

    /**
     * The heading is the text right after "APP设置". For example, [..., "APP设置", "位置权限已授权", ...]
     * gives "位置权限已授权". It throws when "APP设置" is not on the screen.
     */
    private fun title() = d.screenText().dropWhile { it != "APP设置" }[1]

    @Test
    fun everyStepGrantedInTurnPassesTheStep() {
        d.click("点击授权")
        d.answerPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals("位置权限已授权", title())
        d.click("下一步").click("点击授权")
        d.answerPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        assertEquals("蓝牙权限已授权", title())
        d.click("下一步").click("立即开启").click("去开启")
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, d.external.last().action)
        // The adapter is switched on before the result arrives, so the app finds Bluetooth on when
        // it handles it.
        backFromSystemPage { shadowOf(adapter).setEnabled(true) }
        assertEquals("蓝牙已开启", title())
        d.click("下一步").click("立即关闭")
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, d.external.last().action)
        backFromSystemPage {
            shadowOf(d.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(d.app.packageName, true)
        }
        assertEquals("电池优化已关闭", title())
        d.click("下一步").click("立即授权")
        d.answerPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals("通知已授权", title())
        d.click("下一步")

        assertTrue(d.activity is GuidanceManualActivity)
        assertTrue(SpMMKV.getAppSettingPassed())
        // Both texts must show somewhere on the checklist.
        assertTrue(listOf("已设置", "立即开始").all { it in d.screenText() })
    }

    @Test
    fun locationRefusedExplainsThenSendsToTheSettingsOnceTheSystemNoLongerAsks() {
        d.click("点击授权")
        // After this first refusal the driver sets the rationale flag, so the app shows its
        // explanation.
        d.answerPermissions()
        assertTrue("必须始终允许APP的位置权限授权" in d.screenText())
        d.click("去授权")

        d.click("点击授权")
        // A second refusal clears the rationale flag, so the app opens
        // AppGetPermissionFailActivity instead of explaining again.
        d.answerPermissions()
        assertTrue(d.activity is AppGetPermissionFailActivity)
        d.click("去设置")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, d.external.last().action)
        // Once the settings intent has gone out, the step screen is on top again, still at the
        // location heading, and the step is not passed.
        assertTrue(d.activity is AppPermissionSettingActivity)
        assertEquals("授权位置权限", title())
        assertFalse(SpMMKV.getAppSettingPassed())
    }

    @Test
    fun notificationsRefusedForGoodOfferTheirSettingsPage() {
        // Everything the first four steps need is granted up front, so 下一步 moves straight past
        // location, Bluetooth, Bluetooth on and battery.
        d.overSystem {
            shadowOf(d.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
            shadowOf(adapter).setEnabled(true)
            shadowOf(d.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(d.app.packageName, true)
        }
        repeat(4) { d.click("下一步") }
        d.click("立即授权")
        d.answerPermissions()
        // 去授权 closes the explanation and 立即授权 asks again. The second refusal leads to the notice
        // below.
        d.click("去授权").click("立即授权")
        d.answerPermissions()
        assertTrue(listOf("通知权限被关闭", "关闭后，APP将不能及时进行高温提示和设备断联提示。").all { it in d.screenText() })
        d.click("去设置")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, d.external.last().action)
        assertEquals("授权通知", title())
    }
}
