/*
 * Reports the notify setup result and delivers each changed characteristic value, which may be
 * null.
 */
package com.solderia.rebox.base

interface NotifyCallback {
    fun onNotifyFailure(exception: RefreshBleException?)

    fun onNotifySuccess()

    fun onCharacteristicChanged(data: ByteArray?)
}
