package com.solderia.rebox.main.home.fragment

import android.Manifest
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solderia.rebox.base.App
import com.solderia.rebox.bean.device.BindingDeviceRequest
import com.solderia.rebox.bean.login.LoginReq
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.main.mine.keepSignedIn
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.Req
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.stub.thermometer.SimulatedThermometer
import com.solderia.rebox.util.DESUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * A user who comes back to the app: an account on the server stand-in with the thermometers [macs] bound, the
 * phone signed in to it, past the set-up checklist, with Bluetooth on and the permissions granted.
 */
internal class ReturningUser(val server: StandInServer, vararg macs: String) {
    private val gson = Gson()
    /**
     * The "137" prefix keeps these numbers apart from SignedInHome's "139" ones. The digits after
     * it are built the same way.
     */
    val phone = "137" + (10000000 + (System.nanoTime() % 89999999)).toString()
    val userId: Long = server.api.addAccount(phone, "abc12345")

    private fun call(path: String, body: JsonObject, signedIn: Boolean = true): Any? =
        server.api.routes.getValue(path)(Req(gson, body, if (signedIn) server.api.accounts.getValue(userId) else null))

    /** The thermometers bound to the account on the server, by MAC without colons. */
    fun boundMacs() = server.api.bindings.filter { it.userId == userId && it.enabled }.map { it.mac.replace(":", "").uppercase() }

    init {
        val login = LoginReq(password = DESUtils.encrypt("abc12345"), loginType = 2, account = DESUtils.encrypt(phone))
        val user = call("/auth/v1/user/app/login", gson.toJsonTree(login).asJsonObject, false) as UserInfo
        // Each MAC is bound through the same route the app calls. With no macs, nothing is bound.
        for (mac in macs) call("/business_temp/v1/app/device/temp/user_add", JsonObject().apply { add("data", gson.toJsonTree(BindingDeviceRequest(mac))) })
        // runBlocking waits until Room is empty before the app signs in.
        runBlocking(Dispatchers.IO) { App.dbDao.clearAllTables() }
        keepSignedIn(user)
        SimulatedThermometer.phoneReady()
        // The app finds these three permissions already granted when it starts.
        shadowOf(App.instance).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.CAMERA,
            Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Starts the app from its icon and waits for the home. */
    fun open(): AppDriver = AppDriver().launch().also { d -> waitFor(d, "the home") { d.activity is HomeActivity } }

    /** Lets the app run until [done] holds, at most [seconds] of real time. */
    fun waitFor(d: AppDriver, what: String, seconds: Int = 30, done: () -> Boolean) {
        // The deadline is real time; the app always runs at least once before [done] is checked.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            d.settle(500, 100)
            if (done()) return
        }
        throw AssertionError("waited ${seconds}s for $what; the screen shows:\n" + d.screenText().joinToString("\n"))
    }
}
