package com.solderia.rebox.login

import com.solderia.rebox.util.mkkv.SpMMKV

/**
 * Saved state of a user who has seen the guide and is not signed in. The tests share one process and
 * SpMMKV keeps its stores across them, so each sign-in test starts from here.
 */
internal fun signedOut(agreed: Boolean = true) {
    // Guide seen and auto-login off, so launch stops at sign-in; each flag is reset because stores
    // outlive a test.
    SpMMKV.putFirstGuide(true)
    SpMMKV.putAgreePrivacy(agreed)
    SpMMKV.putIsAutoLogin(false)
    SpMMKV.putIsSavePassword(false)
    SpMMKV.putFirsUseApp(false)
    SpMMKV.putProductOverviewPassed(false)
}
