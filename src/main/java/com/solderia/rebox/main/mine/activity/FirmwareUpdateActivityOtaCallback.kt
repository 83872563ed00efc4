/*
 * Receives OTA lifecycle callbacks and mirrors them onto the FirmwareUpdateActivity it holds.
 * Start and each progress report refresh the activity's timing fields, and progress also drives
 * the bar and label. Success and failure both cancel the connect timeout first. They then launch a
 * coroutine on the activity's lifecycle scope that shows a one-second result popup, logs elapsed
 * minutes and signal strength, re-enables the controls and reports the outcome code to the cloud.
 */
package com.solderia.rebox.main.mine.activity

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.CollectDeviceStatus
import com.solderia.rebox.work.ControlCenterClient
import com.solderia.rebox.work.ota.OTAcallbackimpl

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FirmwareUpdateActivityOtaCallback(
    private val activity: FirmwareUpdateActivity
) : OTAcallbackimpl {
    /**
     * 开始升级
     */
    override fun onStartOta() {
        // 记录开始时间和检查时间
        activity.countTime = System.currentTimeMillis()
        // lastCheckTime is refreshed here and on every progress report, so it tracks the time of
        // the latest OTA activity.
        activity.lastCheckTime = System.currentTimeMillis()
    }

    /**
     * 升级中
     */
    override fun onOtaProgress(progress: Int) {
        // 更新进度条
        activity.lastCheckTime = System.currentTimeMillis()

        // A reported 0 is shown as 1, so the bar and label never read 0% once progress arrives;
        // for example, 0 shows as 1% and 42 shows as 42%.
        val showProgress = if (progress == 0) 1 else progress
        // 修改进度
        activity.binding.apply {
            pbActivityHardwareUpdateProgress.visibility = View.VISIBLE
            pbActivityHardwareUpdateProgress.progress = showProgress
            tvProgress.text = "正在升级... $showProgress%"
        }

        //隐藏进度条
        activity.hideProgress()

    }

    /**
     * 升级成功
     */
    override fun onOtaSuccess() {
        AppLog.i("升级成功onOtaSuccess")
        // The connect timeout is stopped synchronously, before the result UI coroutine is
        // launched.
        activity.calcelConnectTimeOut()
        activity.lifecycleScope.launch {
            activity.binding.apply {
                tvProgress.text = "\n升级成功！设备即将重启"
                pbActivityHardwareUpdateProgress.visibility = View.GONE
            }
            // 更新版本
            activity.swVersion?.let { newSwVersionInt ->
                val newSwVersionStr = activity.getVersion(newSwVersionInt)
                SpMMKV.putDeviceVersion(activity.mac, newSwVersionInt)
                activity.binding.apply {
                    tvActivityFirmwareUpdateFirmwareVersion.text = newSwVersionStr
                }
            }
            //显示进度条
            activity.showProgress("升级成功")
            delay(1000)
            //隐藏进度条
            activity.hideProgress()

            // Unlike the failure path, success hides the label afterwards, so the restart message
            // does not stay on screen.
            activity.binding.tvProgress.visibility = View.GONE
            activity.setUpdateInteractionState(true)

            AppLog.i("ota总耗时" + millisToMinutes(System.currentTimeMillis() - activity.countTime))
            AppLog.i("信号值:${ControlCenterClient.getRssi(activity.mac)}")

            activity.reportOtaStatusToCloud(CollectDeviceStatus.CollectorStatus.OTASuccess.code)
        }
    }

    /**
     * 升级失败
     */
    override fun onOtaFail(code: Int, msg: String?) {
        AppLog.i("升级失败onOtaFail")
        activity.calcelConnectTimeOut()
        activity.lifecycleScope.launch{
            activity.binding.apply {
                // The error text stays visible after the popup hides, so the code and message
                // remain readable; a null msg prints as "null".
                tvProgress.text = "升级失败，请重试(错误码: $code - $msg)"
                pbActivityHardwareUpdateProgress.visibility = View.GONE
            }
            //显示进度条
            activity.showProgress("升级失败")
            delay(1000)
            //隐藏进度条
            activity.hideProgress()

            AppLog.i("ota总耗时" + millisToMinutes(System.currentTimeMillis() - activity.countTime))
            AppLog.i("信号值:${ControlCenterClient.getRssi(activity.mac)}")
            activity.setUpdateInteractionState(true)
            activity.reportOtaStatusToCloud(CollectDeviceStatus.CollectorStatus.OTAFail.code)
        }
    }

    /**
     * Converts elapsed milliseconds to fractional minutes, so 90000 ms gives 1.5.
     */
    fun millisToMinutes(millis: Long): Double {
        return (millis / 1000.0) / 60.0
    }
}
