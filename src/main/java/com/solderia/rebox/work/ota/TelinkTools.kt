/*
 * Runs a Telink over-the-air firmware update on one BLE device and reports connection, progress,
 * success and failure to an OTAcallbackimpl. startDFUByTelink stores the settings and opens a
 * GattConnection, and CONN_CB drives the rest. A usable MTU triggers a keep-alive write, then an
 * OtaController started with otaSetting, whose OTA_CB reports the outcome. Both callbacks post
 * their work onto a Main-dispatcher scope shared by the class. cleanup tears down the controller
 * and connection on disconnect, MTU failure or onDestory.
 */
package com.solderia.rebox.work.ota

import android.bluetooth.BluetoothDevice
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.solderia.lib.dfu.telink.ble.Command
import com.solderia.lib.dfu.telink.ble.GattConnection
import com.solderia.lib.dfu.telink.ble.OtaController
import com.solderia.lib.dfu.telink.ble.Peripheral
import com.solderia.lib.dfu.telink.foundation.OtaSetting
import com.solderia.lib.dfu.telink.util.OtaLogger
import com.solderia.rebox.base.App
import com.solderia.rebox.services.OtaSettingService
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.ControlCenterClient
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TelinkTools(private val activity: AppCompatActivity) {

    /**
     * Created only in onMtuChanged after a usable MTU, so it is null before that and again after
     * cleanup.
     */
    private var mOtaController: OtaController? = null
    private var mGattConnection: GattConnection? = null
    private var isMtuReady = false
    private var otaStarted = false
    private var oTAcallbackimpl: OTAcallbackimpl? = null
    /**
     * The firmware path and readInterval set here are saved through OtaSettingService before
     * connecting, and the same object is later passed to startOta.
     */
    val otaSetting: OtaSetting = OtaSetting()
    /**
     * SupervisorJob keeps one failing launch from cancelling the others; onDestory cancels this
     * scope and never recreates it, so the instance cannot be reused afterwards.
     */
    private var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private var keepAliveServiceUUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca00")
    private var keepAliveCharacteristicUUID =
        UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca00")
    private var keepAliveCommand = byteArrayOf(0x55, 0x00, 0x01, 0x01, 0x00, 0x00, 0x00)
    private val TAG_KEEP_ALIVE = 100 // Unique tag for keep alive command

    /**
     * Callers must supply the firmware path and the device; the update itself only starts later,
     * from CONN_CB.onMtuChanged.
     */
    fun startDFUByTelink(
        selectedFilePath: String?, bluetoothDevice: BluetoothDevice?, _oTAcallbackimpl: OTAcallbackimpl
    ) {
        oTAcallbackimpl = _oTAcallbackimpl
        otaSetting.firmwarePath = selectedFilePath
        // On Huawei devices readInterval is forced to 40 before the settings are persisted; on
        // other devices it keeps the OtaSetting default.
        if (Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)) otaSetting.readInterval =
            40
        AppLog.i("OTA", "manufacturer=${Build.MANUFACTURER}, readInterval=${otaSetting.readInterval}")
        OtaLogger.d("查看确认数" + otaSetting.readInterval)
        OtaSettingService.instance.updateSettings(activity, otaSetting)
        mGattConnection = GattConnection(activity)
        mGattConnection!!.setConnectionCallback(CONN_CB)
        mGattConnection!!.connect(bluetoothDevice)
    }

    /**
     * Builds a write-without-response command to the keep-alive characteristic and sends it. With
     * a null connection nothing is sent, and success, error or timeout are only logged and never
     * stop the update.
     */
    suspend fun keep(connection: GattConnection?) {
        val command = Command.newInstance()
        command.serviceUUID = keepAliveServiceUUID
        command.characteristicUUID = keepAliveCharacteristicUUID
        command.type = Command.CommandType.WRITE_NO_RESPONSE
        command.tag = TAG_KEEP_ALIVE
        command.data = keepAliveCommand

        connection?.sendCommand(object : Command.Callback {
            override fun success(peripheral: Peripheral?, command: Command?, arg: Any?) {
                OtaLogger.d("Keep alive command sent successfully")
            }

            override fun error(
                peripheral: Peripheral?,
                command: Command?,
                msg: String?
            ) {
                OtaLogger.d("Keep alive command failed: $msg")
            }

            override fun timeout(peripheral: Peripheral?, command: Command?): Boolean {
                OtaLogger.d("Keep alive command timeout")
                return false
            }
        }, command)
    }

    /**
     * Stops the OTA before disconnecting, then drops both references and resets the flags; a
     * second call finds nulls and does nothing.
     */
    private fun cleanup() {
        mOtaController?.stopOta(true)
        mGattConnection?.disconnect()
        mGattConnection?.clearAll(true)
        mOtaController = null
        mGattConnection = null
        isMtuReady = false
        otaStarted = false
    }

    private val CONN_CB: GattConnection.ConnectionCallback = object : GattConnection.ConnectionCallback {
        override fun onConnectionStateChange(
            status: Int,
            connection: GattConnection,
            code: Int
        ) {
            // Launching on the Main scope means the OTAcallbackimpl calls below run on the main
            // thread.
            scope.launch {
                when (status) {
                    1 -> {
                        oTAcallbackimpl?.onStartOta()
                        AppLog.i("OTA", "升级连接成功:$code")
                    }

                    // Disconnect clears the update path and always runs cleanup. A failure is
                    // reported only off Huawei devices and when the code is not 0x13.
                    0 -> {
                        ControlCenterClient.resetUpdatePath()
                        val buildManufacturer = Build.MANUFACTURER
                        // Status 0x13 is not reported as a failure
                        if (!buildManufacturer.contains("HUAWEI", ignoreCase = true) && code != 0x13) {
                            oTAcallbackimpl?.onOtaFail(
                                code,
                                "升级失败"
                            )
                            AppLog.i("OTA", "协议 升级断开 升级失败")
                        }
                        AppLog.i("OTA", "协议 升级断开$status   $code")
                        cleanup()
                    }
                }
            }
        }

        override fun onNotify(
            value: ByteArray?,
            serviceId: UUID?,
            charId: UUID?,
            connection: GattConnection?
        ) {
            // Notifications arriving before the controller exists are dropped by the safe call.
            mOtaController?.pushNotification(value)
        }

        override fun onMtuChanged(mtu: Int, connection: GattConnection?) {
            AppLog.i("OTA", "onMtuChanged:$mtu")
            activity.runOnUiThread {
                // 23 bytes is the default BLE ATT MTU, so anything smaller fails the update at
                // once.
                if (mtu < 23) {
                    ControlCenterClient.resetUpdatePath()
                    oTAcallbackimpl?.onOtaFail(
                        -1,
                        "MTU too small: $mtu"
                    )
                    cleanup()
                    return@runOnUiThread
                }
                // Waits 1 s, sends the keep-alive, then waits 2 s more, so the OTA starts about 3
                // s after the MTU change.
                scope.launch {
                    delay(1000)
                    keep(connection)
                    delay(2000)
                    mOtaController = OtaController(connection)
                    mOtaController!!.setOtaCallback(OTA_CB)
                    mOtaController?.startOta(otaSetting)
                    AppLog.i("OTA", "BLE 已连接，开始 OTA")
                }
            }
        }
    }

    private val OTA_CB = object : OtaController.GattOtaCallback {
        override fun onOtaStatusChanged(
            status: Int,
            message: String?,
            connection: GattConnection?,
            peripheral: OtaController?
        ) {
            scope.launch {
                when (status) {
                    // Before reporting success it clears the update path and drops all BLE links.
                    // Then, after 2 s, it restarts scanning and reconnects everything.
                    0 -> {
                        scope.launch {
                            ControlCenterClient.resetUpdatePath()
                            ControlCenterClient.stopAllBleConnect()
                            delay(2000)
                            App.getInstance().startBleScan()
                            ControlCenterClient.startConnectAll()
                            oTAcallbackimpl?.onOtaSuccess()
                        }

                    }

                    1 -> AppLog.i("OTA", "升级流程正式开始...")
                    else -> {
                        ControlCenterClient.resetUpdatePath()
                        oTAcallbackimpl?.onOtaFail(
                            status,
                            message
                        )
                        AppLog.e("OTA", "升级发生异常: $status - $message")
                    }
                }
                // Logs every status except 0, including the start status 1.
                if (status != 0) AppLog.i("未知错误$status - $message")

            }
        }

        override fun onOtaProgressUpdate(
            progress: Int, connection: GattConnection?, peripheral: OtaController?
        ) {
            scope.launch {
                // Progress is forwarded only while a callback is set, so after onDestory nulls it,
                // updates are ignored.
                if (oTAcallbackimpl != null) oTAcallbackimpl!!.onOtaProgress(
                    progress
                )
            }
        }
    }

    /**
     * Nulls the callback first so nothing is reported during teardown, and cancels the scope
     * before cleanup so no queued callbacks run against the released connection.
     */
    fun onDestory() {
        oTAcallbackimpl = null
        scope.cancel()
        cleanup()
    }
}
