package com.solderia.rebox.util

import android.Manifest
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solderia.rebox.base.App
import com.solderia.rebox.bean.EventAddReq
import com.solderia.rebox.bean.EventAddResp
import com.solderia.rebox.bean.device.BindingDeviceRequest
import com.solderia.rebox.bean.login.LoginReq
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.bean.testuser.UserDataInfo
import com.solderia.rebox.main.mine.bean.TestUserBean
import com.solderia.rebox.main.mine.keepSignedIn
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.Req
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import com.solderia.rebox.util.mkkv.SpMMKV
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Where the share, WeChat and firmware jobs start: an account on the server stand-in with a test member
 * measuring on [thermometer] (bound, an open event), the phone signed in past the set-up checklist, Bluetooth
 * ready and the thermometer in range.
 */
class SignedInWithThermometer(val server: StandInServer, val thermometer: SimulatedThermometer, val member: String = "小明") {
    private val gson = Gson()
    val mac = thermometer.mac.replace(":", "")
    /**
     * The suffix runs from 10000000 to 99999998, so it always has eight digits and the number is
     * eleven digits starting 137, e.g. 13712345678.
     */
    val phone = "137" + (10000000 + System.nanoTime() % 89999999)
    val userId: Long = server.api.addAccount(phone, "abc12345")

    private fun call(path: String, body: JsonObject, signedIn: Boolean = true): Any? =
        server.api.routes.getValue(path)(Req(gson, body, if (signedIn) server.api.accounts.getValue(userId) else null))

    private fun data(bean: Any) = JsonObject().apply { add("data", gson.toJsonTree(bean)) }

    init {
        val login = LoginReq(password = DESUtils.encrypt("abc12345"), loginType = 2, account = DESUtils.encrypt(phone))
        val user = call("/auth/v1/user/app/login", gson.toJsonTree(login).asJsonObject, false) as UserInfo
        val memberId = (call("/business_temp/v1/app/test_member/add", data(UserDataInfo(name = member))) as TestUserBean).id.toLong()
        call("/business_temp/v1/app/device/temp/user_add", data(BindingDeviceRequest(mac)))
        // The event started a minute ago, so it is already open when the app loads it.
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - 60_000))
        // The cast only checks that the route answered with an EventAddResp; the answer is not
        // kept.
        call("/business_temp/v1/app/collector/event_add",
            data(EventAddReq(deviceMac = mac, status = 0, eventType = 1, startTime = start, testMemberId = memberId))) as EventAddResp
        // Runs off the main thread and is waited for, so the app starts on an empty local
        // database.
        runBlocking(Dispatchers.IO) { App.dbDao.clearAllTables() }
        keepSignedIn(user)
        // Both first-use flags are cleared so that neither page's first-use screen covers what the
        // tests look for.
        SpMMKV.isV3FirstUseHomePage = false
        SpMMKV.isV3FirstUseMinePage = false
        SimulatedThermometer.phoneReady()
        // the "nearby devices" permission the user granted holds advertising too, which reconnecting checks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE)
        thermometer.switchOn()
    }

    /** The text of the latest toast (the app's toasts show it in a view of their own). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Lets the app run until [done] holds, at most [seconds] of real time. */
    fun waitFor(driver: AppDriver, seconds: Int, what: String, done: () -> Boolean) {
        // 1000L keeps the sum in Long arithmetic.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            driver.settle(500, 100)
            // done is checked only after a settle, so even a condition that already holds costs
            // one 500 ms round.
            if (done()) return
        }
        throw AssertionError("waited ${seconds}s for $what; the screen shows:\n" + driver.screenText().joinToString("\n"))
    }
}
