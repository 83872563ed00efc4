/*
 * Lifecycle observer that pauses device connections when its owner stops and restarts them if the
 * owner resumes more than five minutes later. The resume count and the report job are held in Ref
 * objects, so that state is shared with whoever created the observer. From the second resume
 * onward, each resume cancels the previous report job and starts an IO job. That job checks each
 * enabled device's latest temperature record and logs an interrupt event when the record is older
 * than five minutes.
 */
package com.solderia.rebox.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.work.ControlCenterClient
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DeviceReportObserver(
    private val count: Ref.IntRef,
    private val deviceReportJob: Ref.ObjectRef<Job?>
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // stopTime 0 means no pending stop; for example, stopped at t and resumed at t+360000 ms
        // gives 360000 > 300000, so connections restart.
        if (App.stopTime > 0 && System.currentTimeMillis() - App.stopTime > TimeUnit.MINUTES.toMillis(5)) {
            App.stopTime = 0L
            ControlCenterClient.reStartConnectAll()
            AppLog.i("监听进程", "蓝牙日志 onResume在前台")
        }
        // count is 0 on the first resume, so no report runs then; it is incremented afterwards, so
        // reports start from the second resume.
        if (count.element >= 1) {
            // Cancelling first keeps at most one report job running.
            deviceReportJob.element?.cancel()
            deviceReportJob.element = App.appScope.launch(Dispatchers.IO) {
                try {
                    var eventsFlow : StateFlow<List<BindingDevice>> = App.instance.enabledDevices
                    // Reads the current snapshot once rather than collecting updates.
                    for (device in eventsFlow.value) {
                        val lastRecord = App.dbDao.temperatureRepo.getLatestTemperature(
                            device.userId, device.testUserId, device.deviceMac
                        )
                        lastRecord?.let { record ->
                            val toData = System.currentTimeMillis() - record.recordTime
                            AppLog.i("BuriedPointManager", "间隔时间 toData:$toData")
                            // 300000 ms threshold; the gap is passed on as a string.
                            if (toData > 5 * 60 * 1000) {
                                AppLog.i("BuriedPointManager", "记录埋点 eventID:${record.eventID}")
                                BuriedPointManager.record(
                                    bpType = BuriedPointType.EVENT_INTERRUPT,
                                    toData = toData.toString(),
                                    eventId = record.eventID
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLog.e("BuriedPointManager", "埋点上报异常: ${e.message}")
                }

            }
        }
        count.element += 1
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

    }

    override fun onStop(owner: LifecycleOwner) {
        App.stopTime = System.currentTimeMillis()
        ControlCenterClient.setStopConnect()
        AppLog.i("监听进程", "蓝牙日志 onStop在后台")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

}
