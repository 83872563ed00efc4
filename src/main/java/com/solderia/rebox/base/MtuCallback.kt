/*
 * Reports whether an MTU request succeeded, giving the MTU value or a possibly null exception.
 */
package com.solderia.rebox.base

interface MtuCallback {
    fun onMtuSuccess(mtu: Int)

    fun onMtuFailure(exception: RefreshBleException?)
}
