/*
 * Drives a chain of tip dialogs for one device, given by name and MAC, shown on the current top
 * activity. showAskToConnit either asks whether the device is still in use or goes straight to a
 * no-signal or weak-signal tip. Confirming a tip leads to a Bluetooth check and then a loading
 * screen that waits up to a minute for TemperatureManager to record a new time. On timeout, a
 * re-scan tip restarts the wait. The shared isOperate flag blocks a second chain until some path
 * reopens it, and onDestroy cancels the wait and resets all state.
 */
package com.solderia.rebox.main.dialog

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.solderia.rebox.base.dialog.LoadingDialogFm
import com.solderia.rebox.util.PermissionUtils
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.TemperatureManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object DialogTools {

    /**
     * Gate for the whole chain: showAskToConnit sets it to false, and the close, cancel and finish
     * paths set it back to true. It is written from dialog callbacks and from the coroutine.
     */
    @Volatile
    var isOperate = true

    /**
     * Uses the Main dispatcher because the coroutine dismisses fragments and opens dialogs;
     * SupervisorJob stops one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * At most one wait job and one loading fragment are kept; showScanDialog cancels or dismisses
     * the previous ones before creating new ones.
     */
    private var job: Job? = null
    private var scanLoading: LoadingDialogFm? = null

    // 弹窗入口
    @Synchronized
    fun showAskToConnit(name: String, mac: String) {
        // While a chain is in progress, further calls return without showing anything.
        if (!isOperate) {
            return
        }
        // With no top activity, the method returns before closing the gate, so a later call can
        // still try.
        val activity = ActivityUtils.getTopActivity() ?: return
        isOperate = false
        // When SpMMKV.getShowTrip(mac) is true, putShowTrip(mac) is recorded and the user is asked
        // first; otherwise a signal tip is chosen at once.
        if (SpMMKV.getShowTrip(mac)) {
            SpMMKV.putShowTrip(mac)
            val dialog = AskToContinueBluetoothTipDialog(activity)
            dialog.setCloseCallBack(object : AskToContinueBluetoothTipDialog.CloseCallBack {
                override fun onCancel() {
                    isOperate = true
                }

                override fun onSure() {
                    // No recorded time for this MAC selects the no-signal tip; any recorded time
                    // selects the weak-signal tip.
                    if (TemperatureManager.lastTemperatureTimeMap[mac] == null) {
                        notSignalTipDialogShow(name, mac)
                        return
                    }
                    //继续使用
                    signalWeakTipDialogShow(name, mac)
                }

                override fun onClose() {
                    isOperate = true
                }
            })
            dialog.showButton("请确认 $name 是否还在继续使用?\n", "否", "是", false)
        } else {
            if (TemperatureManager.lastTemperatureTimeMap[mac] == null) {
                notSignalTipDialogShow(name, mac)
            } else {
                signalWeakTipDialogShow(name, mac)
            }
        }
    }

    fun notSignalTipDialogShow(name: String, mac: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val dialog = NotSignalTipDialog(activity)
        dialog.setCloseCallBack(object : AskToContinueBluetoothTipDialog.CloseCallBack {
            override fun onCancel() {
                isOperate = true
            }

            override fun onSure() {
                showBleDialog(name, mac)
            }

            override fun onClose() {
                isOperate = true
            }
        })
        dialog.showButton("无法获取设备($name)的数据，请检查设备是否开机，且从收纳盒内拿出。\n", "", "确定", true)
    }


    fun signalWeakTipDialogShow(name: String, mac: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val dialog = SignalWeakTipDialog(activity)
        dialog.setCloseCallBack(object : AskToContinueBluetoothTipDialog.CloseCallBack {
            override fun onCancel() {
                isOperate = true
            }

            override fun onSure() {
                showBleDialog(name, mac)
            }

            override fun onClose() {
                isOperate = true
            }
        })
        dialog.showButton(
            "体温计($name)正常测温中，连接信号弱，请将手机靠近设备，腋窝稍稍松弛\n",
            "",
            "确定",
            true
        )
    }

    fun showBleDialog(name: String, mac: String) {
        // When Bluetooth is already on, the reminder is skipped and the wait starts directly.
        if (PermissionUtils.isBluetoothOpen()) {
            showScanDialog(name, mac)
            return
        }

        val activity = ActivityUtils.getTopActivity() ?: return
        val dialog = BleTipDialog(activity)
        dialog.setCloseCallBack(object : AskToContinueBluetoothTipDialog.CloseCallBack {
            override fun onCancel() {

            }

            override fun onSure() {
                showScanDialog(name, mac)
            }

            override fun onClose() {
                isOperate = true
            }
        })
        dialog.showButton("\n您未开启蓝牙,请开启蓝牙\n", "", "知道了", false)
    }

    fun showScanDialog(name: String, mac: String) {
        // The loading screen is shown through a fragment manager, so only a FragmentActivity will
        // do; any other activity shows nothing.
        val activity = ActivityUtils.getTopActivity()
            ?.let { it as? FragmentActivity }
            ?: return

        scanLoading?.dismissAllowingStateLoss()
        // 创建并显示
        val fm = LoadingDialogFm("请将手机靠近体温计~")
        scanLoading = fm
        fm.setCancelable(true)
        fm.show(activity.supportFragmentManager, "scan_loading")
        // The deadline is 60 000 ms from now; with a one-second delay per pass, the map is checked
        // about 60 times.
        val timeLimit = System.currentTimeMillis() + 60 * 1000L
        // Snapshot of this MAC's time, or null if there is none. Any different value later,
        // including a first one, counts as new data.
        val lastTemperatureTime = TemperatureManager.lastTemperatureTimeMap[mac]
        job?.cancel()
        // Because the work is dispatched on Main, the loop starts after this function returns, by
        // which time the dismiss callback below is installed.
        job = scope.launch {
            while (true) {
                if (!isActive || System.currentTimeMillis() >= timeLimit) {
                    // On timeout, the dismiss callback that reopens the gate is replaced by an
                    // empty one, so the gate stays closed while the re-scan tip takes over.
                    if (isActive) fm.setOnDismissCallback { }
                    fm.dismissAllowingStateLoss()
                    if (isActive) {
                        reScanTipDialogShow(name, mac)
                    } else {
                        isOperate = true
                    }
                    break
                }

                // 每秒检查一次 Map 是否有变化
                delay(1000)
                // The check runs after the delay, so a change is noticed up to one second late; on
                // a change, the chain ends and the gate reopens.
                if (lastTemperatureTime != TemperatureManager.lastTemperatureTimeMap[mac]) {
                    fm.dismissAllowingStateLoss()
                    isOperate = true
                    break
                }
            }
        }

        // Dismissing the loading in any way other than the timeout, including the user cancelling
        // it, reopens the gate.
        fm.setOnDismissCallback {
            isOperate = true
        }
    }

    fun reScanTipDialogShow(name: String, mac: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val dialog = ReScanTipDialog(activity)
        dialog.setCloseCallBack(object : AskToContinueBluetoothTipDialog.CloseCallBack {
            override fun onCancel() {
                isOperate = true
            }

            override fun onSure() {
                showScanDialog(name, mac)
            }

            override fun onClose() {
                isOperate = true
            }
        })
        dialog.showButton(
            "体温计($name)正常测温中，连接信号弱，请重启手机的蓝牙开关，同时重启App后，将手机靠近设备获取数据",
            "",
            "重新搜索",
            true
        )
    }

    fun onDestroy() {
        job?.cancel()
        job = null
        // Also cancels any other children of the scope, while leaving the scope itself usable for
        // later calls.
        scope.coroutineContext[Job]?.cancelChildren()
        scanLoading?.dismissAllowingStateLoss()
        scanLoading = null
        // Reopened last, so a new chain can start after teardown.
        isOperate = true
    }
}
