/*
 * Reports each write's outcome for a MAC: progress counts with the written bytes, or a
 * BleException.
 */
package com.solderia.rebox.base

import com.clj.fastble.exception.BleException

interface WriteCallback {
    fun onWriteSuccess(mac: String, current: Int, total: Int, justWrite: ByteArray)

    fun onWriteFailure(mac: String, exception: BleException)
}
