package com.solderia.rebox.main.mine

import com.solderia.rebox.base.App
import com.solderia.rebox.bean.login.LoginReq
import com.solderia.rebox.bean.login.UserInfo
import com.solderia.rebox.start.AppDriver
import com.solderia.rebox.stub.server.StandInServer
import com.solderia.rebox.util.DESUtils
import com.solderia.rebox.util.mkkv.SpMMKV
import kotlinx.coroutines.runBlocking

/**
 * A returning user: an account on the server stand-in, signed in with the app's own login call and kept
 * as the app keeps it, past the guide and the set-up checklist. Returns the account id.
 */
internal fun signedIn(server: StandInServer, phone: String, password: String = "abc12345"): Long {
    // The login call takes the phone and password encrypted with DESUtils, as the app sends them;
    // its data is the user the app keeps.
    val id = server.api.addAccount(phone, password)
    keepSignedIn(login(phone, password).data)
    // The first-use hints of the home and Mine pages count as already seen, so they do not cover
    // the screens a test taps.
    SpMMKV.isV3FirstUseHomePage = false
    SpMMKV.isV3FirstUseMinePage = false
    return id
}

/** Keeps [user] signed in as the app keeps it, past the privacy consent, the guide and the set-up checklist. */
internal fun keepSignedIn(user: UserInfo) {
    SpMMKV.putAgreePrivacy(true)
    SpMMKV.putFirstGuide(true)
    SpMMKV.putLoginUserInfo(user)
    SpMMKV.putIsAutoLogin(true)
    SpMMKV.putProductOverviewPassed(true)
    SpMMKV.putAppSettingPassed(true)
    SpMMKV.putReadyUsePassed(true)
}

/** The app's password sign-in call for [phone]. */
internal fun login(phone: String, password: String = "abc12345") = runBlocking {
    App.apiService.login(LoginReq(password = DESUtils.encrypt(password), loginType = 2, account = DESUtils.encrypt(phone), type = 1))
}

/** Lets the app work until [done] holds (the server stand-in answers on its own thread). */
internal fun AppDriver.until(done: (AppDriver) -> Boolean): AppDriver {
    // At most 60 rounds of 500 ms virtual and at least 100 ms real time: 30 s of app time and at
    // least 6 s of real time. Then it fails with what the screen shows.
    repeat(60) { if (done(this)) return this; settle(500, 100) }
    throw AssertionError("not reached:\n" + screenText().joinToString("\n"))
}
