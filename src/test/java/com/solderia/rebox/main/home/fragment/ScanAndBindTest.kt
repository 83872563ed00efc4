/*
 * Tests binding thermometers from the home's scan page. openScanPage installs a simulated camera,
 * opens the home for a ReturningUser and taps through the add menu to ScanDeviceActivity. decode
 * waits for the QR fragment to open its camera, then posts a code into its view model's
 * scanResult. The tests cover a thermometer found over Bluetooth, a decoded code, a fourth device
 * over the limit of three, and codes that are invalid or already bound. They check the server's
 * bindings and events and App.instance.enabledDevices.
 */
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding a thermometer from the home: the Bluetooth list, a decoded QR code, and the limit of three. */
@RunWith(RobolectricTestRunner::class)
class ScanAndBindTest {
    private val server = StandInServer.start()

    /** Home, "+", "添加设备", "开始添加": the scan page (the phone has a camera for its code tab). */
    private fun openScanPage(user: ReturningUser): AppDriver {
        // Installed before the app opens, so a camera exists when the code tab starts.
        SimulatedCamera.install()
        val d = user.open()
        d.click("iv_home_device_add")
        d.click("添加设备")
        d.click("开始添加")
        user.waitFor(d, "the scan page") { d.activity is ScanDeviceActivity }
        return d
    }

    /** The code the QR reader decodes from the camera picture, handed on where the reader hands it. */
    private fun decode(user: ReturningUser, d: AppDriver, code: String) {
        // single() throws unless exactly one QR fragment is attached, so "扫码" must have been
        // tapped first.
        val qr = (d.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ScanDeviceQrFragment>().single()
        // The code is posted only once openCamera is set.
        user.waitFor(d, "the camera") { qr.openCamera != null }
        qr.viewModel.scanResult.postValue(code)
        // Lets the posted value reach its observers before the test reads the screen or toast.
        d.settle()
    }

    @Test
    fun theThermometerFoundOverBluetoothIsBoundAndShowsOnTheHome() {
        val user = ReturningUser(server)
        val t = SimulatedThermometer(SimulatedThermometer.Type.P22).apply { switchOn(); setTemperature(36.8f) }
        val d = openScanPage(user)
        // The list row for a found thermometer starts with the simulator's MAC.
        user.waitFor(d, "the thermometer in the list") { d.screenText().any { it.startsWith(t.mac) } }

        d.click("绑定")
        user.waitFor(d, "the bind result") { "绑定成功" in d.screenText() }
        // boundMacs strips colons and upper-cases, so the test expects the P22 simulator's default
        // MAC in that form.
        assertEquals(listOf("001B10100001"), user.boundMacs())
        // Binding also opens an event for the device on the server.
        assertTrue(server.api.events.values.any { it.userId == user.userId && it.mac == "001B10100001" })
        // The app's own list of enabled devices updates without a restart.
        assertEquals(listOf("001B10100001"), App.instance.enabledDevices.value.map { it.deviceMac })

        user.waitFor(d, "the home") { d.activity is HomeActivity }
    }

    @Test
    fun aDecodedCodeBindsTheThermometer() {
        val user = ReturningUser(server)
        val d = openScanPage(user)
        d.click("扫码")

        decode(user, d, "EACB35200002")
        user.waitFor(d, "the bind result") { "绑定成功" in d.screenText() }
        assertEquals(listOf("EACB35200002"), user.boundMacs())
    }

    @Test
    fun aFourthThermometerShowsTheLimitAndLeadsToTheDeviceList() {
        val user = ReturningUser(server, "A4C138000001", "A4C138000002", "A4C138000003")
        val d = openScanPage(user)
        // Waits until the app has loaded all three bindings, so the limit applies when the code is
        // decoded.
        user.waitFor(d, "three bound thermometers") { App.instance.enabledDevices.value.size == 3 }
        d.click("扫码")

        decode(user, d, "EACB35200002")
        user.waitFor(d, "the limit dialog") { "绑定数量已达上限" in d.screenText() }
        // The fourth bind is refused, and the server still holds exactly three bindings.
        assertEquals(3, user.boundMacs().size)

        // The dialog's button leads to the bound-device list, where one can be removed.
        d.click("删除其他设备")
        assertTrue(d.activity is BindingDeviceActivity)
    }

    @Test
    fun aCodeOfNoThermometerOrOfOneAlreadyBoundBindsNothing() {
        val user = ReturningUser(server, "A4C138000001")
        val d = openScanPage(user)
        user.waitFor(d, "the bound thermometer") { App.instance.enabledDevices.value.size == 1 }
        d.click("扫码")

        // "HELLO-42" fails the code check and is refused with a toast.
        decode(user, d, "HELLO-42")
        assertEquals("请扫描正确的SN号", d.toast())
        decode(user, d, "A4C138000001")
        // Decoding the MAC that is already bound gives a different toast and no request to bind.
        assertEquals("设备已存在", d.toast())
        assertEquals(listOf("A4C138000001"), user.boundMacs())
        // Counts every binding of the user, enabled or not, where boundMacs keeps only enabled
        // ones, so no disabled duplicate was added either.
        assertEquals(1, server.api.bindings.count { it.userId == user.userId })
    }
}
