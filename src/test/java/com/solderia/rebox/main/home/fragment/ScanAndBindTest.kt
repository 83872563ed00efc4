package com.solderia.rebox.main.home.fragment

import androidx.fragment.app.FragmentActivity
import com.solderia.rebox.base.App
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.main.home.activity.ScanDeviceActivity
import com.solderia.rebox.main.mine.activity.BindingDeviceActivity
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.camera.SimulatedCamera
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding a thermometer from the home: the Bluetooth list, a decoded QR code, and the limit of three. */
@RunWith(RobolectricTestRunner::class)
class ScanAndBindTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
        }
    }

    /** Home, "+", "添加设备", "开始添加": the scan page. */
    private fun openScanPage(user: ReturningUser): AppDriver {
        val d = user.open()
        d.click("iv_home_device_add")
        d.click("添加设备")
        d.click("开始添加")
        user.waitFor(d, "the scan page") { d.activity is ScanDeviceActivity }
        return d
    }

    /** The code the QR reader decodes from the camera picture, handed on where the reader hands it. */
    private fun decode(d: AppDriver, code: String) {
        val qr = (d.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ScanDeviceQrFragment>().single()
        qr.viewModel.scanResult.postValue(code)
    }

    @Test
    fun theThermometerFoundOverBluetoothIsBoundAndShowsOnTheHome() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val user = ReturningUser(server)
        val t = SimulatedThermometer(SimulatedThermometer.Type.P22).apply { switchOn(); setTemperature(36.8f) }
        val d = openScanPage(user)
        user.waitFor(d, "the thermometer in the list") { d.screenText().any { it.startsWith(t.mac) } }

        d.click("绑定")
        user.waitFor(d, "the bind result") { "绑定成功" in d.screenText() }
        assertEquals(listOf("001B35100001"), user.boundMacs())
        assertTrue(server.api.events.values.any { it.userId == user.userId && it.mac == "001B35100001" })
        assertEquals(listOf("001B35100001"), App.instance.enabledDevices.value.map { it.deviceMac })

        user.waitFor(d, "the home") { d.activity is HomeActivity }
        println(d.screenText())
    }

    @Test
    fun aDecodedCodeBindsTheThermometer() {
        SimulatedCamera.install()
        val user = ReturningUser(server)
        val d = openScanPage(user)
        d.click("扫码")

        decode(d, "EACB35200002")
        user.waitFor(d, "the bind result") { "绑定成功" in d.screenText() }
        assertEquals(listOf("EACB35200002"), user.boundMacs())
    }

    @Test
    fun aFourthThermometerShowsTheLimitAndLeadsToTheDeviceList() {
        SimulatedCamera.install()
        val user = ReturningUser(server, "A4C138000001", "A4C138000002", "A4C138000003")
        val d = openScanPage(user)
        user.waitFor(d, "three bound thermometers") { App.instance.enabledDevices.value.size == 3 }
        d.click("扫码")

        decode(d, "EACB35200002")
        user.waitFor(d, "the limit dialog") { "绑定数量已达上限" in d.screenText() }
        assertEquals(3, user.boundMacs().size)

        d.click("删除其他设备")
        assertTrue(d.activity is BindingDeviceActivity)
    }
}
