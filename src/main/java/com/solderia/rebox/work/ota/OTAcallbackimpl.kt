/*
 * Callbacks for OTA start, percent progress, success and failure with code.
 */
package com.solderia.rebox.work.ota

interface OTAcallbackimpl {

    fun onStartOta()

    fun onOtaProgress(progress:Int)

    fun onOtaSuccess()

    fun onOtaFail(code:Int, msg:String?)
}
