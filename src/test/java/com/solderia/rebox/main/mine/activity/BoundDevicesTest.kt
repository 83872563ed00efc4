package com.solderia.rebox.main.mine.activity

import com.solderia.rebox.base.App
import com.solderia.rebox.main.home.fragment.ReturningUser
import com.solderia.rebox.stub.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Mine tab's device list: unbinding a thermometer and adding it again. */
@RunWith(RobolectricTestRunner::class)
class BoundDevicesTest {
    private val server = StandInServer.start()

    @Test
    fun unbindingRemovesTheThermometerAndReAddingBindsItAgain() {
        val user = ReturningUser(server, "A4C138000001")
        val d = user.open()
        user.waitFor(d, "the bound thermometer") { App.instance.enabledDevices.value.size == 1 }
        d.click("我的")
        d.click("设备管理")
        assertTrue(d.activity is BindingDeviceActivity)
        // A row shows the MAC followed by "(", so matching that prefix finds the row whatever the
        // bracket holds.
        user.waitFor(d, "the list") { d.screenText().any { it.startsWith("A4C138000001(") } }

        d.click("ivUnbind")
        d.click("确定")
        // Both the account's bound MACs and the app's device list must be empty before the re-add
        // icon is checked.
        user.waitFor(d, "the unbind") { user.boundMacs().isEmpty() && App.instance.enabledDevices.value.isEmpty() }
        assertTrue(d.find("ivReAdd")!!.isShown)

        d.click("ivReAdd")
        user.waitFor(d, "the bind") { App.instance.enabledDevices.value.size == 1 }
        assertEquals(listOf("A4C138000001"), user.boundMacs())
        assertTrue(d.find("ivUnbind")!!.isShown)
    }

    @Test
    fun deletingInDeleteModeRemovesTheThermometerFromTheAccount() {
        val user = ReturningUser(server, "A4C138000001")
        val d = user.open()
        user.waitFor(d, "the bound thermometer") { App.instance.enabledDevices.value.size == 1 }
        d.click("我的")
        d.click("设备管理")
        user.waitFor(d, "the list") { d.screenText().any { it.startsWith("A4C138000001(") } }

        // ivRight puts the list into delete mode, where ivDelete is tapped.
        d.click("ivRight")
        d.click("ivDelete")
        d.click("确定")
        user.waitFor(d, "the delete") { server.api.bindings.none { it.userId == user.userId } }
        user.waitFor(d, "the row to go") { d.screenText().none { it.startsWith("A4C138000001(") } }
        assertTrue(App.instance.enabledDevices.value.isEmpty())
    }
}
