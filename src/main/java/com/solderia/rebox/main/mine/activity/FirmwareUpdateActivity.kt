/*
 * Runs a firmware upgrade for one thermometer. On start it takes the first bound device, picks a
 * chip family from its MAC prefix and loads the cached firmware record for that family. version()
 * polls the device's current version on IO, compares it with the cached swVersion and waits on a
 * dialog for the user's answer. If the user confirms, writeOtaByte downloads the package,
 * reconnects until the device is found, checks the battery and passes the file to the Nordic,
 * HuiDing or Telink tool in toOTA. Each stage refreshes the shared lastCheckTime stamp and starts
 * a watchdog through connectTimeOut, which shows a message once the stamp goes stale.
 */
package com.solderia.rebox.main.mine.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.base.entity.RefreshBleDevice
import com.solderia.rebox.bean.CollectorDataBean
import com.solderia.rebox.bean.ReceiveDataBean
import com.solderia.rebox.databinding.FirmWareUpdateActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.main.mine.bean.OtaType
import com.solderia.rebox.main.mine.viewmodel.MineViewModel
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.DeviceInfoUtils
import com.solderia.rebox.util.FirmwareDownloader
import com.solderia.rebox.util.MacFormatUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.ControlCenterClient
import com.solderia.rebox.work.ota.HuiDingTools
import com.solderia.rebox.work.ota.NordicTools
import com.solderia.rebox.work.ota.OTAcallbackimpl
import com.solderia.rebox.work.ota.TelinkTools
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 体温计固件版本升级(单个)
 */
class FirmwareUpdateActivity :
    BaseVmActivity<FirmWareUpdateActivityBinding, MineViewModel>(
        FirmWareUpdateActivityBinding::inflate,
        MineViewModel::class.java
    ),
    View.OnClickListener {
    internal val tag = "FirmwareUpdateActivity"
    /**
     * Set in initData. It chooses both the cached firmware record in loadFirmwareInfo and the OTA
     * tool in toOTA.
     */
    private var deviceType = DeviceType.UNKNOWN
    /**
     * Holds the MAC as stored in the bound device list. It is used as-is for battery and RSSI
     * lookups, formatted for getUpdateDevice, and stripped of delimiters for the cloud report.
     */
    internal var mac: String = ""
    var bluetoothDevice: BluetoothDevice? = null
    /**
     * Encoded integer decoded by getVersion. It stays null when no cached record exists or the
     * type is UNKNOWN, and version() then stops before offering any upgrade.
     */
    internal var swVersion: Int? = null // 当前固件版本号
    var swUrl: String? = "" // 升级包下载地址
    internal var updateJob: Job? = null //正在请求体温计版本号
    private var checkTimeoutJob: Job? = null //固件版本超时检测
    /**
     * Heartbeat read by the connectTimeOut watchdog. Every stage must set it before or just after
     * starting a watchdog, or the watchdog measures from an old stamp.
     */
    internal var lastCheckTime = 0L
    val telinkTools = TelinkTools(this)
    val huiDingTools = HuiDingTools(this)
    val nordicTools = NordicTools(this)

    val oTAcallbackimpl: OTAcallbackimpl = FirmwareUpdateActivityOtaCallback(this)
    internal var countTime = 0L

    override fun initView() {
        super.initView()
        // Keeps the display awake during download, reconnection and transfer, which can each take
        // up to two minutes under the watchdogs below.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setViewsClickListener(this, binding.layoutToolbar.ivLeft)
        binding.layoutToolbar.tvTitle.text = "体温计升级"
        // The button starts enabled, so back navigation is allowed until something disables it.
        setUpdateInteractionState(true)

        //更新按钮
        binding.btActivityHardwareUpdateCheckUpdate.setOnClickListener {
            //检查更新
            version()
        }
    }

    override fun initData() {
        super.initData()
        // Only the first bound device is considered. An empty list leads to UNKNOWN, leaving
        // swVersion null.
        val firstOrNull = ControlCenterClient.bindingDeviceList.getOrNull(0)
        if (firstOrNull != null) {
            mac = firstOrNull.deviceMac
            // For example, "00:1B:.." becomes "001B" and selects NORDIC. Any prefix other than the
            // two listed falls to TE_LINK, so a bound device is never UNKNOWN.
            val first4 = firstOrNull.deviceMac.replace(":", "").uppercase().take(4)
            deviceType = when (first4) {
                "001B" -> DeviceType.NORDIC
                "EACB" -> DeviceType.HUI_DING
                else -> DeviceType.TE_LINK
            }
            loadFirmwareInfo()
        } else {
            deviceType = DeviceType.UNKNOWN
            loadFirmwareInfo()
        }
        // The check runs automatically on entry, with no tap needed.
        version()
    }

    /**
     * 加载固件信息
     */
    fun loadFirmwareInfo() {
        // Each branch reads a different OtaType record. A missing record sets both swVersion and
        // swUrl to null, while UNKNOWN leaves them unchanged.
        when (deviceType) {
            DeviceType.NORDIC -> {
                AppLog.i(tag, "NORDIC开始升级")
                val firmwareInfo = SpMMKV.getFirmwareInfo(OtaType.P22)
                swVersion = firmwareInfo?.swVersion
                swUrl = firmwareInfo?.swUrl
            }

            DeviceType.HUI_DING -> {
                AppLog.i(tag, "汇顶开始升级")
                val firmwareInfo = SpMMKV.getFirmwareInfo(OtaType.P20_HD)
                swVersion = firmwareInfo?.swVersion
                swUrl = firmwareInfo?.swUrl
            }

            DeviceType.TE_LINK -> {
                AppLog.i(tag, "telink开始升级")
                val firmwareInfo = SpMMKV.getFirmwareInfo(OtaType.P20_XTC)
                swVersion = firmwareInfo?.swVersion
                swUrl = firmwareInfo?.swUrl
            }

            else -> {}
        }
    }

    //连接超时检测, 超过指定时间未响应判定为异常
    private fun connectTimeOut(time: Long, msg: String) {
        // Only one watchdog runs at a time, because starting a new one cancels the previous.
        checkTimeoutJob?.cancel()
        checkTimeoutJob = lifecycleScope.launch {
            // Checks once a second, so with time = 60000 the message appears between 60 and 61
            // seconds after the last stamp. It fires once and then ends.
            while (isActive) {
                delay(1000)
                if (System.currentTimeMillis() - lastCheckTime > time) {
                    withContext(Dispatchers.Main) {
                        showConnectTimeOutProgress(msg)
                    }
                    return@launch
                }
            }
        }
    }

    /**
     * Nulling the job makes a later cancel a no-op.
     */
    internal fun calcelConnectTimeOut() {
        checkTimeoutJob?.cancel()
        checkTimeoutJob = null
    }

    /**
     * 获取版本号
     */
    private fun version() {
        ControlCenterClient.resetUpdatePath()
        binding.tvProgress.text = ""
        //获取固件版本号, 防止未获取到
        connectTimeOut(60 * 1000, "检查超时,请重试")
        // Setting the stamp right after launching the watchdog is enough, because the watchdog
        // first compares only after its one-second delay.
        lastCheckTime = System.currentTimeMillis()
        // Prevents repeated taps from running parallel checks that overwrite each other's results.
        updateJob?.cancel() //取消之前的
        updateJob = lifecycleScope.launch {
            showProgress(false, "正在检测更新...")
            //获取版本号, 防止未获取到
            var isSuccess = true
            var versionCode = 0
            withContext(Dispatchers.IO) {
                // The Ref holders let pollDeviceVersion write its results back out of the IO
                // block. If nothing is polled, versionCode stays at the IntRef default of 0.
                val polling = Ref.BooleanRef().apply { element = isSuccess }
                val polled = Ref.IntRef()
                pollDeviceVersion(this, polling, polled, this@FirmwareUpdateActivity)
                isSuccess = polling.element
                versionCode = polled.element
            }
            // Polling has finished, so the stamp is refreshed and the check watchdog is stopped
            // before any dialog can wait on the user.
            lastCheckTime = System.currentTimeMillis()
            calcelConnectTimeOut()

            val version = getVersion(versionCode)
            binding.tvActivityFirmwareUpdateFirmwareVersion.text = version
            hideProgress()

            //全检测完成
            if (versionCode < 20113) {
                // By getVersion, 20113 reads as 2.1.13. Anything lower is rejected, including the
                // 0 left by a poll that produced nothing.
                ToastUtils.showLong("当前版本 ($version) 过低，不可升级")
                setUpdateInteractionState(true)
                return@launch
            }
            if (swVersion == null) {
                setUpdateInteractionState(true)
                return@launch
            }
            // A device version equal to or newer than the cached one only shows the up-to-date
            // dialog, and its result is ignored.
            if (versionCode >= swVersion!!) {
                showCustomUpdateDialog("")
            } else {
                // The cached version is passed as text and parsed back for display. Only a confirm
                // (true) continues to the upgrade.
                val showCustomUpdateDialog = showCustomUpdateDialog(swVersion.toString())
                //开始升级
                if (showCustomUpdateDialog) {
                    //开始更新
                    App.instance.startBleScan()
                    // BLE scanning started just before this is stopped again inside writeOtaByte
                    // once the target device has been found.
                    writeOtaByte()
                }
            }
        }
    }

    /**
     * 样式化的自定义更新弹窗（使用 R.layout.dialog_upgrade）
     */
    suspend fun showCustomUpdateDialog(newVersion: String?): Boolean {
        // Suspends until a button is pressed and returns true only for "更新" on a new version. A
        // null or empty newVersion shows a single-button dialog that always returns false, and
        // cancellation of the caller dismisses the dialog.
        return suspendCancellableCoroutine { continuation ->
            // 防止 Activity 已销毁时显示 Dialog
            if (isFinishing || isDestroyed) {
                // Cancelling, rather than resuming, makes the awaiting coroutine in version() end
                // with a CancellationException.
                continuation.cancel()
                return@suspendCancellableCoroutine
            }
            // 创建自定义 Dialog（使用 R.layout.dialog_upgrade）
            val dialog = Dialog(this).apply {
                setContentView(R.layout.dialog_upgrade)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                // Disables dismissal by outside touch and by the back key, so the coroutine
                // resumes only through a button.
                setCancelable(false) // 禁止点击外部取消
            }

            // 绑定组件（根据 dialog_upgrade.xml 的 ID 来）
            val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
            val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)
            val btnConfirm = dialog.findViewById<TextView>(R.id.btn_confirm)
            val viewDivider = dialog.findViewById<View>(R.id.view_divider)

            // 若 Coroutine 取消，自动关闭 Dialog
            continuation.invokeOnCancellation {
                // Covers cancellation from outside, such as the lifecycleScope ending while the
                // dialog is still open.
                if (dialog.isShowing) dialog.dismiss()
            }

            // 动态设置内容与按钮显示逻辑
            if (!newVersion.isNullOrEmpty()) {
                // 有新版本
                tvMessage.text = "发现新固件版本：${getVersion(newVersion.toIntOrNull() ?: 0)}"
                // For example, "20205" displays as 2.2.5, while a non-numeric string falls back to
                // 0 and displays as 0.0.0.
                btnCancel.visibility = View.VISIBLE
                viewDivider.visibility = View.VISIBLE
                btnConfirm.text = "更新"

                // 取消按钮点击事件
                btnCancel.setOnClickListener {
                    dialog.dismiss()
                    // The isActive check keeps a second click from resuming the continuation
                    // twice.
                    if (continuation.isActive) continuation.resume(false)
                }

                // 更新按钮点击事件
                btnConfirm.setOnClickListener {
                    dialog.dismiss()
                    if (continuation.isActive) continuation.resume(true)
                }
            } else {
                // 已是最新版本
                tvMessage.text = "当前已是最新版本"
                // Hides cancel and the divider, so only the confirm button remains, and it resumes
                // false.
                btnCancel.visibility = View.GONE
                viewDivider.visibility = View.GONE
                btnConfirm.text = "确定"

                // 确定按钮点击事件
                btnConfirm.setOnClickListener {
                    dialog.dismiss()
                    if (continuation.isActive) continuation.resume(false)
                }
            }

            // show() can throw when the window token is no longer valid. The continuation is then
            // cancelled with that exception.
            try {
                dialog.show()
            } catch (e: Exception) {
                // 如果 Activity 已销毁或窗口 Token 无效，不再显示 Dialog
                if (continuation.isActive) continuation.cancel(e)
            }
        }
    }

    /**
     * 下载固件并连接设备, 电量充足时开始升级
     */
    private suspend fun writeOtaByte() {
        // The whole sequence runs on Main, and only the download switches to IO.
        withContext(Dispatchers.Main) {
            lastCheckTime = System.currentTimeMillis()
            // A single two-minute watchdog covers both the download and the reconnect loop below.
            connectTimeOut(2 * 60 * 1000, "连接超时,请重试") //两分钟
            showProgress(false, "正在下载固件...")
            //文件未下载
            val file = withContext(Dispatchers.IO) { swUrl?.let { startDownload(it) } }
            // Null covers both a missing swUrl and a failed download.
            if (file == null) {
                ToastUtils.showLong("升级文件下载失败,请重试")
                return@withContext
            }
            delay(1000)
            showProgress(false, "正在连接设备...")
            // Connections are stopped, the update path is registered for this MAC, and all
            // connections restart after a two-second pause, so the restart happens after the path
            // is set.
            ControlCenterClient.stopAllBleConnect()
            ControlCenterClient.setUpdatePath(mac, "filPath")
            delay(2 * 1000)
            ControlCenterClient.startConnectAll()
            var bleDevice: RefreshBleDevice? = null
            // Polls once a second with no limit of its own. The two-minute watchdog started above
            // is what reports a device that never appears.
            while (bleDevice == null) {
                bleDevice = ControlCenterClient.getUpdateDevice(MacFormatUtil.formatToMac(mac))
                delay(1000)
            }
            // The device has been found, so the connection watchdog is stamped and stopped before
            // the battery check.
            lastCheckTime = System.currentTimeMillis()
            calcelConnectTimeOut()
            bluetoothDevice = bleDevice.bluetoothDevice
            ControlCenterClient.stopAllBleConnect() //停止所有蓝牙连接包括断开
            App.instance.stopBleScan() //停止全局扫描
            //开始升级
            val power = ControlCenterClient.getBattery(mac)
            // The threshold is strict: 30 is rejected and 31 proceeds. On low battery the message
            // stays for two seconds and the button is re-enabled.
            if (power > 30) {
                showProgress(false, "准备升级...")
                AppLog.i("当前电量值为: $power")
                delay(2 * 1000)
                toOTA(file)
            }else{
                showProgress("当前电量值为$power,电量值过低")
                delay(2 * 1000)
                hideProgress()
                setUpdateInteractionState(true)
            }
        }
    }

    /**
     * @param file 固件升级文件
     */
    private fun toOTA(file: File) {
        // Starts a fresh two-minute watchdog for the transfer itself.
        lastCheckTime = System.currentTimeMillis()
        connectTimeOut(2 * 60 * 1000, "升级超时,请重试") //两分钟
        when (deviceType) {
            DeviceType.NORDIC -> {
                AppLog.i(tag, "NORDIC开始升级")
                // The Nordic tool needs a non-null device for its address string, and it is
                // skipped when none is set. The HuiDing and Telink tools receive the nullable
                // device directly.
                bluetoothDevice?.let { bluetoothDevice ->
                    nordicTools.startDFUByNordic(bluetoothDevice.address, file.path, oTAcallbackimpl)
                }
            }

            DeviceType.HUI_DING -> {
                AppLog.i(tag, "汇顶开始升级")
                huiDingTools.startDFUByHuiDing(
                    this,
                    bluetoothDevice,
                    file,
                    oTAcallbackimpl
                )
            }

            DeviceType.TE_LINK -> {
                AppLog.i(tag, "telink开始升级")
                telinkTools.startDFUByTelink(file.path, bluetoothDevice, oTAcallbackimpl)
            }

            else -> {}
        }
    }

    //下载
    internal suspend fun startDownload(url: String): File? {
        // The progress callback is posted to the UI thread and is only logged.
        val file = FirmwareDownloader.download(this@FirmwareUpdateActivity, url) {
            runOnUiThread {
                AppLog.i(tag, "正在下载固件...$it%")
            }
        }
        // reportDownloadFailure receives the result, including null, on Main.
        withContext(Dispatchers.Main) {
            reportDownloadFailure(file, this@FirmwareUpdateActivity)
        }
        return file
    }

    override fun onClick(v: View?) {
        // The toolbar back arrow follows the same rule as onBackPressed: it is blocked while the
        // check button is disabled.
        val iLeft = binding.layoutToolbar.ivLeft.id
        when (v?.id) {
            iLeft -> {
                if (!binding.btActivityHardwareUpdateCheckUpdate.isEnabled) {
                    ToastUtils.showShort("体温计正在升级，请勿退出！")
                    return
                }
                closeNow()
            }
        }
    }

    /**
     * 更新固件灰色按钮显示逻辑
     */
    @SuppressLint("SetTextI18n")
    internal fun setUpdateInteractionState(isUpdating: Boolean) {
        // true enables the button at full opacity, and false dims it to 0.5 and disables it. The
        // text is the same in both states, and the disabled state is what onClick and
        // onBackPressed treat as an upgrade in progress.
        if (isUpdating) {
            // 恢复初始状态
            binding.btActivityHardwareUpdateCheckUpdate.text = "检查更新"
            binding.btActivityHardwareUpdateCheckUpdate.alpha = 1.0f
            binding.btActivityHardwareUpdateCheckUpdate.isEnabled = true
        } else {
            // 设置为正在升级状态
            binding.btActivityHardwareUpdateCheckUpdate.text = "检查更新"
            binding.btActivityHardwareUpdateCheckUpdate.alpha = 0.5f // 灰色透明
            binding.btActivityHardwareUpdateCheckUpdate.isEnabled = false
        }
    }

    /**
     * The system back action is also ignored while the button is disabled.
     */
    override fun onBackPressed() {
        // 如果按钮是禁用的（正在升级），阻止返回
        if (!binding.btActivityHardwareUpdateCheckUpdate.isEnabled) {
            // 可以显示一个提示信息
            ToastUtils.showShort("体温计正在升级，请勿退出！")
            return
        }

        // 正常执行返回操作
        super.onBackPressed()
    }

    /**
     * UNKNOWN results only from an empty bound device list, and toOTA then starts no tool.
     */
    enum class DeviceType {
        UNKNOWN,
        NORDIC,
        TE_LINK,
        HUI_DING
    }

    /**
     * 上报状态
     * @param status 1成功 2 失败
     */
    fun reportOtaStatusToCloud(status: Int){
        // Sends a one-entry CollectorDataBean of the device-status type, where status is 1 for
        // success and 2 for failure. If the phone version lookup fails, the exception goes to
        // crash reporting and an empty string is sent instead.
        lifecycleScope.launch {
            val replace = MacFormatUtil.macRemoveDelimiter(mac)
            val phoneInfo = DeviceInfoUtils.phoneInfo
            var phoneVersion = ""
            try {
                phoneVersion = DeviceInfoUtils.phoneVersion
            }catch (e: Exception){
                CrashReport.postCatchedException(e)
            }
            // The latest event id is looked up by the delimiter-free MAC on IO. If nothing is
            // found, eventId is sent as null.
            val fetchEventIdBean = withContext(Dispatchers.IO) {
                latestEventIdByMac(replace)
            }
            val dateTime = System.currentTimeMillis()
            // Uses the device's default time zone and locale, in the form yyyy-MM-dd HH:mm:ss.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val uploadTime = sdf.format(Date(dateTime)) // 设备采集时间（yyyy-MM-dd HH:mm:ss）device_date
            val receiveDataBean: ReceiveDataBean = ReceiveDataBean().apply {
                this.eventId = fetchEventIdBean?.eventId
                this.deviceMac = replace
                this.dataTime = uploadTime
                this.rssi = ControlCenterClient.getRssi(mac)
                this.collectorStatus = status
                this.collectorDevice = phoneInfo
                this.collectorDeviceSystem = phoneVersion
                this.appSystem = AppUtil.getAppVersionName()
                // Reports the cached target version, not the version polled from the device.
                this.firmwareSystem = swVersion?.let { getVersion(it) }
            }
            val dataList = ArrayList<ReceiveDataBean>()
            dataList.add(receiveDataBean)
            //测量数据上报
            val dataBean = CollectorDataBean().apply {
                this.dataType = "COLLECTOR-DATA-TYPE-DEVICE-STATUS"
                this.receiveData = dataList
            }
            AppLog.i("上报结果", "dataBean:${dataBean.toJson()}")
            // The upload result is only logged, and nothing is retried.
            viewModel.requestUploadCollectorData(dataBean = dataBean) {
                if (it.isSuccess) {
                    AppLog.i("上报结果", "升级上报状态成功")
                } else {
                    AppLog.i("上报结果", "升级上报状态失败")
                }
            }
        }
    }

    /**
     * For 20113: 20113/10000 = 2, 20113/100 − 2*100 = 1, and 20113%100 = 13, giving "2.1.13".
     * Parts are not zero-padded, so 20105 gives "2.1.5".
     */
    fun getVersion(swV: Int): String {
        var swVersion = "" + swV / 10000
        swVersion += "." + (swV / 100 - swV / 10000 * 100)
        swVersion += "." + swV % 100
        return swVersion
    }

    override fun onDestroy() {
        // Re-enables the button and releases all three OTA tools. After super.onDestroy, it
        // restarts the global scan and the connections that writeOtaByte stopped.
        setUpdateInteractionState(true)
        telinkTools.onDestory()
        nordicTools.onDestory()
        huiDingTools.onDestory()
        super.onDestroy()
        App.instance.startBleScan()
        ControlCenterClient.startConnectAll()
    }
}
