package com.solderia.rebox.main.home

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solderia.rebox.base.App
import com.solderia.rebox.bean.EventAddReq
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
import com.solderia.rebox.util.DESUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The state the home jobs start from: an account on the server stand-in with one test member, the
 * thermometer [mac] bound and an open measuring event of the member on it; the phone signed in to it
 * and past the set-up checklist, with an empty local database.
 */
class SignedInHome(val server: StandInServer, val mac: String, val member: String = "小明") {
    private val gson = Gson()
    /**
     * An 11-digit number: the sum is always 8 digits for a non-negative nanoTime. For example,
     * nanoTime 123456789 gives 123456789 % 89999999 = 33456790, plus 10000000 = 43456790, so
     * "13943456790".
     */
    val phone = "139" + (10000000 + (System.nanoTime() % 89999999)).toString()
    val userId: Long = server.api.addAccount(phone, "abc12345")
    /**
     * A getter, so every call looks up the account again.
     */
    private val account get() = server.api.accounts.getValue(userId)
    val memberId: Long
    val eventId: Long

    /**
     * Calls the route handler directly, with no HTTP. With signedIn false no account is passed,
     * which the login call needs.
     */
    private fun call(path: String, body: JsonObject, signedIn: Boolean = true): Any? =
        server.api.routes.getValue(path)(Req(gson, body, if (signedIn) account else null))

    private fun data(bean: Any) = JsonObject().apply { add("data", gson.toJsonTree(bean)) }

    init {
        // The password given to addAccount, sent DES-encrypted like the account.
        val login = LoginReq(password = DESUtils.encrypt("abc12345"), loginType = 2, account = DESUtils.encrypt(phone))
        val user = call("/auth/v1/user/app/login", gson.toJsonTree(login).asJsonObject, false) as UserInfo
        memberId = (call("/business_temp/v1/app/test_member/add", data(UserDataInfo(name = member))) as TestUserBean).id.toLong()
        call("/business_temp/v1/app/device/temp/user_add", data(BindingDeviceRequest(mac)))
        // The event starts a minute in the past, so readings taken from now on fall inside it.
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - 60_000))
        eventId = (call("/business_temp/v1/app/collector/event_add",
            data(EventAddReq(deviceMac = mac, status = 0, eventType = 1, startTime = start, testMemberId = memberId)))
                as com.solderia.rebox.bean.EventAddResp).id
        // runBlocking waits until Room is empty before the app signs in.
        runBlocking(Dispatchers.IO) { App.dbDao.clearAllTables() }
        keepSignedIn(user)
    }

    /** Turns [thermometer] on at 36.8, starts the app and lets it run until the home shows that reading. */
    fun launchMeasuring(thermometer: SimulatedThermometer): AppDriver {
        // The phone is made ready before the thermometer is switched on and the app started.
        SimulatedThermometer.phoneReady()
        thermometer.switchOn()
        thermometer.setTemperature(36.8f)
        return AppDriver().launch().also { d -> waitFor(d, 40, "36.8 on the home") { d.screenText().any { "36.8" in it } } }
    }

    /** Lets the app run (main looper and its background work) until [done] holds, at most [seconds] of real time. */
    fun waitFor(driver: AppDriver, seconds: Int = 30, what: String = "", done: () -> Boolean) {
        // The deadline is real time, not the looper's time.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // The app always runs at least once before [done] is checked.
            driver.settle(500, 100)
            if (done()) return
        }
        // On timeout, the error lists every screen string to show what the app was on.
        throw AssertionError("waited ${seconds}s for $what; the screen shows:\n" + driver.screenText().joinToString("\n"))
    }
}
