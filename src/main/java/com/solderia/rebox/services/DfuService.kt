/*
 * Plugs the Nordic DFU base service into the app, pointing its progress notification at
 * FirmwareUpdateActivity and turning on the library's debug mode.
 */
package com.solderia.rebox.services

import android.app.Activity

import com.solderia.rebox.main.mine.activity.FirmwareUpdateActivity

import no.nordicsemi.android.dfu.DfuBaseService

class DfuService: DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity>? {
        return FirmwareUpdateActivity::class.java
    }

    override fun isDebug(): Boolean {
        return true
    }
}
