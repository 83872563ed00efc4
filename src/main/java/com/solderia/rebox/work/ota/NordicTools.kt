/*
 * Runs a Nordic DFU firmware update on one BLE device and relays its events to an OTAcallbackimpl.
 * startDFUByNordic registers one lazily built progress listener, stores the callback, and starts
 * DfuService with the zip file at the given path. The listener posts connect, progress, abort and
 * error events to the UI thread, and calls ControlCenterClient.resetUpdatePath on disconnect,
 * abort, error and completion. Call onDestory to unregister the listener and drop the callback.
 */
package com.solderia.rebox.work.ota

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.solderia.rebox.base.App
import com.solderia.rebox.services.DfuService
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.ControlCenterClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class NordicTools(private val activity: AppCompatActivity) {
    private val tag = "NordicTools"
    /**
     * Built once, so the same instance is passed to both register and unregister; a new object
     * each time could not be unregistered.
     */
    private val nordicDfuListener: DfuProgressListener by lazy {
        initNordicDfuListener()
    }
    /**
     * Holds only one callback; starting again replaces it, and onDestory clears it, which stops
     * any later events.
     */
    var oTAcallbackimpl: OTAcallbackimpl? = null
    private fun initNordicDfuListener(): DfuProgressListener {
        return object : DfuProgressListener {
            override fun onDeviceConnecting(deviceAddress: String) {
            }

            override fun onDeviceConnected(deviceAddress: String) {
                activity.runOnUiThread {
                    oTAcallbackimpl?.onStartOta()
                }
            }

            override fun onDfuProcessStarting(deviceAddress: String) {
            }

            override fun onDfuProcessStarted(deviceAddress: String) {
            }

            override fun onEnablingDfuMode(deviceAddress: String) {
            }

            override fun onProgressChanged(
                deviceAddress: String,
                percent: Int,
                speed: Float,
                avgSpeed: Float,
                currentPart: Int,
                partsTotal: Int
            ) {
                activity.runOnUiThread {
                    oTAcallbackimpl?.onOtaProgress(percent)
                }
                AppLog.i(tag,"onProgressChanged 升级进度:${percent}%")
            }



            override fun onFirmwareValidating(deviceAddress: String) {
            }

            override fun onDeviceDisconnecting(deviceAddress: String?) {
                AppLog.i(tag,"onDeviceDisconnecting 设备重启中")
            }


            /**
             * Disconnects also happen during normal DFU restarts, so this reset can run before the
             * completed, aborted or error callbacks.
             */
            override fun onDeviceDisconnected(deviceAddress: String) {
                activity.runOnUiThread {
                    ControlCenterClient.resetUpdatePath()
                }
            }


            override fun onDfuCompleted(deviceAddress: String) {
                // Runs in lifecycleScope, so if the activity is destroyed within the 2000 ms
                // delay, the restart and onOtaSuccess are skipped.
                activity.lifecycleScope.launch {
                    ControlCenterClient.resetUpdatePath()
                    ControlCenterClient.stopAllBleConnect()
                    delay(2000)
                    App.getInstance().startBleScan()
                    ControlCenterClient.startConnectAll()
                    oTAcallbackimpl?.onOtaSuccess()
                }
                AppLog.i(tag,"onDfuCompleted 固件升级完成")
            }


            override fun onDfuAborted(deviceAddress: String) {
                activity.runOnUiThread {
                    ControlCenterClient.resetUpdatePath()
                    // Aborts have no library error code, so 0 is reported.
                    oTAcallbackimpl?.onOtaFail(0,"升级终止")
                }
            }


            override fun onError(
                deviceAddress: String,
                error: Int,
                errorType: Int,
                message: String?
            ) {
                activity.runOnUiThread {
                    ControlCenterClient.resetUpdatePath()
                    oTAcallbackimpl?.onOtaFail(error,message)
                }
            }


        }
    }
    fun startDFUByNordic(mac: String, path: String, _oTAcallbackimpl: OTAcallbackimpl) {
        // Registered before the service starts, so the first events reach the listener.
        DfuServiceListenerHelper.registerProgressListener(activity, nordicDfuListener)

        this@NordicTools.oTAcallbackimpl = _oTAcallbackimpl
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(
                activity,
                "Firmware Update",  // 通道名称
                "Used for DFU foreground service",  // 描述
                false
            );
        }
        // Notifications are off, the bond is kept, and the firmware comes from the zip file at
        // path.
        val starter: DfuServiceInitiator =
            DfuServiceInitiator(mac)
                .setDisableNotification(true)
                .setKeepBond(true)
                .setZip(path)
        starter.start(activity, DfuService::class.java)
    }


    /**
     * Safe to call before any start, because lazy creates the listener just to unregister it.
     */
    fun onDestory(){
        DfuServiceListenerHelper.unregisterProgressListener(activity, nordicDfuListener)
        oTAcallbackimpl = null
    }
}
