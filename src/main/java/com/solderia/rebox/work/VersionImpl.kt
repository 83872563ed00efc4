/*
 * Holds empty entry points for firmware and app version checks.
 */
package com.solderia.rebox.work

object VersionImpl {

    private const val TAG = "VersionImpl"

    fun checkFirmVersion() {
    }


    fun checkFirmVersionXTC() {
    }

    fun checkUpDataAppVersion() {
    }


}
