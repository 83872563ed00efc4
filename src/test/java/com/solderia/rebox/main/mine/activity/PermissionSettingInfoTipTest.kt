/*
 * Signs a user in by storing the app's own login answer, launches the app and opens the
 * background-running settings from the Mine tab. Location is granted only in the foreground first,
 * so the app asks for the "always allow" choice. Background location on the next tap passes. The
 * battery step is then played on the system page by making the power manager report the app as
 * exempt.
 */
package com.solderia.rebox.main.mine.activity

import android.Manifest
import android.app.Activity
import android.os.PowerManager
import android.provider.Settings
import com.solderia.rebox.main.mine.keepSignedIn
import com.solderia.rebox.main.mine.login
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Mine tab's background-running settings: location "always allowed", battery optimisation off. */
@RunWith(RobolectricTestRunner::class)
class PermissionSettingInfoTipTest {

    @Test
    fun locationIsAskedUntilAlwaysAllowedThenBatteryOptimisationIsTurnedOff() {
        val server = StandInServer.start()
        server.api.addAccount("13900000073", "abc12345")
        keepSignedIn(login("13900000073").data)
        // Three seconds of virtual time and at least one of real time give the launch room to
        // reach the home screen.
        val d = AppDriver().launch().settle(3000, 1000)
        d.click("我的").click("后台运行设置")
        assertTrue(d.activity is PermissionSettingInfoTipActivity)

        // The first answer grants fine and coarse location. The empty answer refuses the request
        // the app makes right after, which brings the toast below.
        d.click("bt_bluetooth_permission")
            .answerPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .answerPermissions()
        assertEquals("请点击“始终允许”选项！", d.toast())
        d.click("bt_bluetooth_permission").answerPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        assertEquals("获取定位、后台定位成功", d.toast())

        d.click("去关闭")
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, d.external.last().action)
        // The app's screen pauses while the power manager is set to ignore optimisation for the
        // app. The battery page, the last outside intent, then comes back with RESULT_OK.
        d.overSystem {
            shadowOf(d.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(d.app.packageName, true)
            shadowOf(it).receiveResult(d.external.removeAt(d.external.size - 1), Activity.RESULT_OK, null)
        }
        // The second tap finds optimisation already off and toasts instead of opening the page
        // again.
        d.click("去关闭")
        assertEquals("已关闭电池优化", d.toast())
    }
}
