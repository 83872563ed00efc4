/*
 * Runs a one-second background tick that, once a refresh token is stored, periodically uploads
 * locally stored temperature records and checks whether bound devices have stopped reporting.
 * startTimer wraps a java.util.TimerTask in TimerTaskTools, and the task's run method counts ticks
 * and calls uploadHistoryTempData and checkDeviceConnectStatus. Uploads run as coroutines in an IO
 * scope. They split the stored rows into batches of 400, send each batch through
 * requestUploadCollectorData and delete the rows after a successful response. stopTimerTask stops
 * the timer and cancels running uploads, and getInstance hands out one shared instance.
 */
package com.solderia.rebox.work

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.base.BaseViewModel.ResponseMsgModel
import com.solderia.rebox.bean.CollectorDataBean
import com.solderia.rebox.bean.ReceiveDataBean
import com.solderia.rebox.eventbus.ConnectErrorTipMessageEvent
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.network.RequestHttp
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.DecimalUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.util.timer.TimerTaskTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * <pre>
 *     desc   : 全局定时器
 * </pre>
 */
class TimerTask {
    /**
     * Null while no timer exists, and startTimer treats a non-null value as "already running".
     */
    private var task: TimerTaskTools? = null
    /**
     * Counts ticks for the life of the instance, and stopTimerTask does not reset it, so a
     * restarted timer continues from the old count.
     */
    private var runTime = 0
    /**
     * With a SupervisorJob, one failed upload coroutine does not cancel the scope or the other
     * uploads.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Tick counter for connection checks, reset to zero when it reaches 150, so at the 1000 ms
     * interval a check runs about every 150 seconds.
     */
    var connectCount = 0;
    /**
     * Epoch millis of the last prompt posted for a device with no recorded temperature time, used
     * to keep those prompts at least 140000 ms apart.
     */
    var lastTime = 0L;
    /**
     * Returns at once if a timer already exists, so repeated calls do not stack timers.
     */
    fun startTimer() {
        if (task != null) {
            return
        }
        task = TimerTaskTools(
            TEST_DATA_INTERVAL,
            object : java.util.TimerTask() {
                // Runs on the timer's thread once per TEST_DATA_INTERVAL.
                override fun run() {
                    // Both counters advance on every tick, even while the refresh token is empty,
                    // so the thresholds below may already be passed when a login appears.
                    runTime++
                    connectCount++
                    //登录后才开始上传数据
                    if (SpMMKV.loginUserInfo.refreshToken.isNotEmpty()) {
                        // 离线数据上传
                        if (runTime >= 25 && runTime % 5 == 0) {
                            // Fires from the 25th tick on, then on every fifth tick (25, 30, 35
                            // and so on), which is about every 5 s after a 25 s delay. Each call
                            // launches its own coroutine.
                            uploadHistoryTempData()
                        }
                        // 每150次检测一次设备连接状态
                        if (connectCount >= 150) {
                            connectCount = 0;
                            checkDeviceConnectStatus()
                        }
                    }

                }
            }
        ).also {
            it.start()
        }
    }


    // 上传历史温度数据到服务器
    private fun uploadHistoryTempData() {
        // Launching in scope keeps the network and database work off the timer thread.
        scope.launch {
            if (!NetworkUtils.isConnected()) {
                android.util.Log.i(TAG, "uploadHistoryTempData 网络未连接，无法上传离线数据")
                return@launch
            }
            
            // 获取所有离线温度数据
            val allOfflineData = DataBaseImpl.appDB.hisTemperatureRepository.getAllTemperatures401()
            if (allOfflineData.isEmpty()) {
                android.util.Log.i(TAG, "uploadHistoryTempData 没有历史温度数据需要上传")
                return@launch
            }
            
            android.util.Log.i(TAG, "uploadHistoryTempData 发现历史温度数据总数: ${allOfflineData.size}")
            
            // 按每400个记录一批分批处理
            val batchSize = 400
            // Ceiling division, so 401 rows give (401 + 399) / 400 = 2 batches, and the second
            // batch holds one row.
            val totalBatches = (allOfflineData.size + batchSize - 1) / batchSize // 向上取整计算总批次数
            
            // Set to false by the upload callback when a response fails, and checked before each
            // new batch starts.
            var allSuccess = true // 跟踪所有批次的成功状态
            
            for (batchIndex in 0 until totalBatches) {
                // 如果之前的批次失败了，停止处理后续批次
                if (!allSuccess) {
                    break
                }
                
                val startIndex = batchIndex * batchSize
                val endIndex = minOf(startIndex + batchSize, allOfflineData.size)
                // subList is a view of allOfflineData. With 401 rows, batch index 1 covers
                // startIndex 400 to endIndex 401.
                val batchData = allOfflineData.subList(startIndex, endIndex)
                
                android.util.Log.i(TAG, "uploadHistoryTempData 处理第 ${batchIndex + 1}/${totalBatches} 批，数据范围: $startIndex-$endIndex，数量: ${batchData.size}")
                
                // 将离线数据转换为ReceiveDataBean格式
                val receiveDataList = batchData.map { offlineData ->
                    val temperatureValue = offlineData.temperatureVal?.toFloat() ?: 25.00f
                    // A missing temperature becomes 25.00f before formatting, and a null rssi
                    // becomes 0.
                    val receiveDataBean = ReceiveDataBean()
                    receiveDataBean.eventId = offlineData.eventId
                    receiveDataBean.deviceMac = offlineData.deviceMac
                    receiveDataBean.dataTime  = offlineData.dataTime
                    receiveDataBean.dataInterval = offlineData.dataInterval
                    receiveDataBean.collectType = offlineData.collectType
                    receiveDataBean.batteryLevel = offlineData.batteryLevel
                    // The single reading is formatted by DecimalUtil and sent as a one-element
                    // dataList.
                    receiveDataBean.dataList = listOf(DecimalUtil.float2FloatString(temperatureValue.toFloat()))
                    receiveDataBean.testMemberId = offlineData.testMemberId
                    receiveDataBean.rssi = offlineData.rssi ?: 0
                    receiveDataBean
                }
                
                // 构建集合对象
                val collectorDataBean = CollectorDataBean()
                android.util.Log.i(TAG, "uploadHistoryTempData collectorDataBeans size:" + receiveDataList.size)
                collectorDataBean.dataType = "COLLECTOR-DATA-TYPE-TEMPERATURE"
                collectorDataBean.receiveData = receiveDataList.toMutableList()
                // 在同步方式之前应该先去判断数据是否为空
                if (collectorDataBean.receiveData?.isNotEmpty() == true) {
                    // 发送给后台
                    requestUploadCollectorData(dataBean = collectorDataBean) {
                        // Deletion only follows a successful response, so rows from a failed batch
                        // stay stored and are read again by the next upload's query.
                        if (it.isSuccess) {
                            android.util.Log.i(TAG, "uploadHistoryTempData 第 ${batchIndex + 1} 批数据上传成功，删除本地数据")
                            // 上传成功后删除本地数据（开启新协程）
                            scope.launch {
                                // Runs in a separate coroutine in the same scope, so stopTimerTask
                                // can cancel it too.
                                DataBaseImpl.appDB.hisTemperatureRepository.deleteMultipleTemperatures(batchData)
                            }
                        } else {
                            android.util.Log.e(TAG, "uploadHistoryTempData 第 ${batchIndex + 1} 批数据上传失败，终止后续上传")
                            allSuccess = false // 标记失败，停止后续批次处理
                        }
                    }
                } else {
                    android.util.Log.i(TAG, "uploadHistoryTempData 第 ${batchIndex + 1} 批数据为空，跳过上传")
                }
            }
            
            android.util.Log.i(TAG, "uploadHistoryTempData 所有批次处理完毕")

        }
    }
    
    // 检查设备连接状态
    private fun checkDeviceConnectStatus() {
        // Devices with a null MAC are skipped.
        if (ControlCenterClient.bindingDeviceList.isNotEmpty()) {
            ControlCenterClient.bindingDeviceList.forEach {
                if (it.deviceMac != null) {
                    // When no last temperature time exists for the MAC, a prompt is posted at most
                    // once per 140000 ms. That interval is shared by all devices through lastTime,
                    // and the device is then skipped.
                    val temperatureTime =
                        TemperatureManager.lastTemperatureTimeMap[it.deviceMac]
                            ?: run {
                                //  强制弹窗
                                if (lastTime + 140000L <= System.currentTimeMillis() && it != null) {
                                    lastTime = System.currentTimeMillis();
                                    EventBus.getDefault().post(
                                        ConnectErrorTipMessageEvent(
                                            it.deviceMac,
                                            it.nickname
                                        )
                                    )
                                }
                                return@forEach
                            }

                    // A device whose last reading is 140000 ms old or older gets a
                    // ConnectErrorTipMessageEvent on every check without the lastTime throttle.
                    // For example, a reading at time t and a check at t + 150000 posts an event.
                    if (temperatureTime <= System.currentTimeMillis() - 140000L) {
                        if (it != null) {
                            //  强制弹窗
                            EventBus.getDefault().post(
                                ConnectErrorTipMessageEvent(
                                    it.deviceMac,
                                    it.nickname
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传温度
     */
    private suspend fun requestUploadCollectorData(
        showLoading: MutableLiveData<Boolean>? = null,
        dataBean: CollectorDataBean,
        callBck: (ResponseMsgModel) -> Unit
    ) {
        // The request body is built once, before the retrofit call.
        val reqInfo = RequestInfoBuilder.buildRequestBody(dataBean)
        // callBck receives true only when onSuccess sees isSuccess(). A failure passes the
        // wrapper's code, which may be null, and the exception message.
        RequestHttp.retrofit<Boolean>(showLoading, dsl = {
            api {
                App.appApiService.requestCollectorData(reqInfo)
            }
            onSuccess {
                if (it.isSuccess()) {
                    callBck(ResponseMsgModel(true, it.code, it.msg))
                } else {
                    callBck(ResponseMsgModel(false, it.code, it.msg))
                }
            }
            onFailed {
                callBck(
                    ResponseMsgModel(
                        false,
                        it.responseWrapper?.code,
                        it.message
                    )
                )
            }
        })
    }

    // 停止定时器
    fun stopTimerTask() {
        // After stop, the reference is cleared so that the startTimer guard allows a new timer.
        task?.stop()
        task = null
        // Only the running uploads are cancelled. The scope stays usable, so after stopTimerTask,
        // startTimer builds a new timer and its uploads run again.
        scope.coroutineContext.cancelChildren()
    }
    
    companion object {
        // 定义常量TAG用于日志记录
        const val TAG = "TimerTaskManager"
        
        // 设置定时器执行间隔为1000毫秒（1秒）
        const val TEST_DATA_INTERVAL = 1000L
        
        // 单例实例
        @Volatile
        private var instance: TimerTask? = null
        
        /**
         * 获取TimerTaskManager单例实例
         */
        fun getInstance(): TimerTask {
            // The volatile field is read first without a lock, then again inside
            // synchronized(this), so concurrent first calls create only one instance.
            return instance ?: synchronized(this) {
                instance ?: TimerTask().also { instance = it }
            }
        }
    }

}
