/*
 * Runs a firmware update on one Bluetooth device through EasyDfu2 and forwards its progress to an
 * OTAcallbackimpl. startDFUByHuiDing stores the callback, opens the firmware file as a stream and
 * starts a fast-mode DFU with a listener that is created once and reused. Start, progress and
 * error events are posted to the activity's UI thread. On completion, all BLE connections are
 * dropped, and after 2 s scanning and connecting restart before success is reported. onDestory
 * detaches the listener and drops both references.
 */
package com.solderia.rebox.work.ota

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.solderia.lib.dfu.ralmetro.DfuProgressListener
import com.solderia.lib.dfu.ralmetro.EasyDfu2
import com.solderia.rebox.base.App
import com.solderia.rebox.work.ControlCenterClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class HuiDingTools(private val activity: AppCompatActivity) {
    private val tag = HuiDingTools::class.java.simpleName

    private var dfu2: EasyDfu2? = null

    /**
     * The listener reads this at event time, so events go to the latest callback and are dropped
     * once it is null.
     */
    private var oTAcallbackimpl: OTAcallbackimpl? = null

    /**
     * 初始化惠鼎 DFU 监听器
     */
    private val huiDingListener by lazy {
        initHuiDingDfuListener()
    }

    /**
     * 开始惠鼎设备 DFU 升级
     * @param context 上下文
     * @param device 目标蓝牙设备
     * @param file 固件文件
     */
    @SuppressLint("MissingPermission")
    fun startDFUByHuiDing(
        context: Context,
        device: BluetoothDevice?,
        file: File,
        _oTAcallbackimpl: OTAcallbackimpl
    ) {
        oTAcallbackimpl = _oTAcallbackimpl
        // FileInputStream throws FileNotFoundException here if the file cannot be opened, before
        // any DFU starts.
        val inputStream: InputStream = FileInputStream(file)
        dfu2 = EasyDfu2().apply { setListener(huiDingListener) }
        dfu2?.setFastMode(true)
        dfu2?.startDfu(context, device, inputStream)
    }

    /**
     * 创建惠鼎 DFU 进度监听器
     */
    private fun initHuiDingDfuListener() = object : DfuProgressListener {

        override fun onDfuStart() {
            activity.runOnUiThread {
                oTAcallbackimpl?.onStartOta()
            }
        }

        override fun onDfuProgress(percent: Int, speed: Int, message: String?) {
            activity.runOnUiThread {
                oTAcallbackimpl?.onOtaProgress(percent)
            }
        }

        override fun onDfuComplete() {
            // A coroutine in the activity's lifecycle scope keeps the 2 s wait off the UI thread;
            // if the activity is destroyed first, success is never reported.
            activity.lifecycleScope.launch {
                ControlCenterClient.resetUpdatePath()
                ControlCenterClient.stopAllBleConnect()
                //给设备释放资源
                delay(2000)
                App.instance.startBleScan()
                ControlCenterClient.startConnectAll()
                oTAcallbackimpl?.onOtaSuccess()
            }
        }

        override fun onDfuError(message: String?, error: Error?) {
            activity.runOnUiThread {
                ControlCenterClient.resetUpdatePath()
                // The error code is always 0, so callers can tell failures apart only by message.
                oTAcallbackimpl?.onOtaFail(0,message)

            }
        }
    }

    /**
     * 销毁并清理资源
     */
    fun onDestory() {
        try {
            // Exceptions while detaching are printed and ignored, so the references below are
            // still cleared.
            dfu2?.setListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dfu2 = null
        oTAcallbackimpl = null
    }

}
