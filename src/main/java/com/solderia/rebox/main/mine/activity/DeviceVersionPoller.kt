/*
 * Checks the stored device version for the activity's mac every 300 ms until the shared flag is
 * cleared or the scope is cancelled. The result comes back through the version ref.
 */
package com.solderia.rebox.main.mine.activity

import com.solderia.rebox.util.mkkv.SpMMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun pollDeviceVersion(scope: CoroutineScope, isOk: Ref.BooleanRef, version: Ref.IntRef, activity: FirmwareUpdateActivity) {
    while (isOk.element && scope.isActive) {
        version.element = SpMMKV.getDeviceVersion(activity.mac)
        // A nonzero version clears isOk, so the loop ends after one more delay.
        if (version.element != 0) {
            isOk.element = false
        }
        delay(300)
    }
}
