/*
 * Stores analytics events in a local repository and uploads them as one batch once 30 rows are
 * stored, or when flush is called. For page timing, markPageStart keeps a start time per type key,
 * markPagePause adds the elapsed time to a running total, and markPageEnd adds both together,
 * converts the sum to whole seconds and records it. The night-mode start time is saved through
 * SpMMKV, and only sessions longer than 3600 s are recorded. Inserts and uploads run on an IO
 * coroutine scope, and an atomic flag allows only one upload at a time.
 */
package com.solderia.rebox.util

import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BuriedPointEntity
import com.solderia.rebox.bean.CollectorDataBean
import com.solderia.rebox.bean.ReceiveDataBean
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.network.RequestInfoBuilder
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 基于 Room 实现的埋点管理器，满阈值批量上传。
 */
object BuriedPointManager {
    private val isUploading = AtomicBoolean(false)
    /**
     * This is checked against the stored row count after each insert, and reaching it triggers
     * uploadData.
     */
    private const val MAX_RECORDS = 30 // 满 30 条批量上报

    private const val DATA_TYPE_BURIED_POINT = "COLLECTOR-DATA-TYPE-TEMP-SYSTEM-BURIED-POINT" // 上报 dataType

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    // 记录各个页面 (按 BuriedPointType) 进入的开始时间
    private val pageStartTimes = mutableMapOf<String, Long>()
    // 记录被切入后台的前置累积停留时长
    private val accumulatedTimes = mutableMapOf<String, Long>()

    /**
     * SupervisorJob keeps one failed insert or upload coroutine from cancelling the scope for the
     * coroutines that come after it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * 开始记录页面计时 或 前后台恢复计时
     */
    fun markPageStart(bpType: BuriedPointType) {
        // Only the first start is kept, so calling start twice without a pause does not reset the
        // clock and lose time already counted.
        if (!pageStartTimes.containsKey(bpType.type)) {
            pageStartTimes[bpType.type] = System.currentTimeMillis()
            AppLog.d("BuriedPointManager", "开始/恢复计时: ${bpType.description}")
        }
    }

    /**
     * 暂停页面前后台切走，将其时长汇入临时存活池
     */
    fun markPagePause(bpType: BuriedPointType) {
        // Removing the start time marks the page as paused, and a pause with no earlier start adds
        // nothing.
        val startTime = pageStartTimes.remove(bpType.type)
        if (startTime != null) {
            val duration = System.currentTimeMillis() - startTime
            val totalSoFar = accumulatedTimes.getOrDefault(bpType.type, 0L)
            accumulatedTimes[bpType.type] = totalSoFar + duration
            AppLog.d("BuriedPointManager", "暂停计时（存入累积）: ${bpType.description}, 本次增量: ${duration / 1000}s")
        }
    }

    /**
     * 页面彻底结束离开时，总结计时并打点上报
     */
    fun markPageEnd(bpType: BuriedPointType) {
        val startTime = pageStartTimes.remove(bpType.type)
        // If the page was already paused, only the accumulated time counts. For example, 90 000 ms
        // accumulated plus 45 500 ms current is 135 500 ms, which integer division turns into 135
        // s.
        val currentDuration = if (startTime != null) System.currentTimeMillis() - startTime else 0L

        val accumulated = accumulatedTimes.remove(bpType.type) ?: 0L
        val totalDurationSec = (accumulated + currentDuration) / 1000
        
        record(bpType, totalDurationSec.toString())
        AppLog.d("BuriedPointManager", "彻底结束计时: ${bpType.description}, 总汇总时长: ${totalDurationSec}s")
    }

    /**
     * 记录一条埋点日志，满 30 条触发上报（异步化到 Repository 插入）
     */
    fun record(
        bpType: BuriedPointType,
        toData: String = "1",
        testMemberId: Long? = null,
        eventId: Long? = null,
    ) {
        // The timestamp is formatted on the calling thread when record is called, not when the
        // coroutine later runs.
        val entity = BuriedPointEntity(
            dataTime = dateFormat.format(Date()),
            dataType = bpType.type,
            toData = toData,
            clientType = "android",
            testMemberId = testMemberId,
            eventId = eventId
        )
        scope.launch {
            try {
                val repo = App.dbDao.buriedPointRepo
                repo.insert(entity)
                // The count is read after the insert, so the 30th record starts the upload. Failed
                // uploads keep their rows, so while the count stays at 30 or more, every new
                // record tries the upload again.
                val count = repo.getCount()
                if (count >= MAX_RECORDS) {
                    uploadData()
                }
            } catch (e: Exception) {
                AppLog.e("BuriedPointManager", "记录埋点失败", e)
            }
        }
    }

    /**
     * 夜间模式开始时间
     */
    fun markNightModeStart() {
        SpMMKV.putNightModeStartTime(System.currentTimeMillis())
    }

    /**
     * 夜间模式结束时间
     */
    fun markNightModeEnd() {
        val startTime = SpMMKV.getNightModeStartTime()
        // Zero means no start is stored, because it is reset after each end, so an end without a
        // start is ignored.
        if (startTime == 0L) {
            return
        }
        val durationMs = System.currentTimeMillis() - startTime
        val durationSec = durationMs / 1000
        // The check is strictly greater, so exactly 3600 s is not recorded. For example, 3 600 999
        // ms becomes 3600 s and is skipped.
        if ( durationSec > 3600) {
            record(BuriedPointType.NIGHT_MODE, durationSec.toString())
            AppLog.i("BuriedPointManager", "夜间模式使用达标，记录时长: ${durationSec}s")
        } else {
            AppLog.i(
                "BuriedPointManager",
                "夜间模式时长不足3600s (${durationSec}s)，不记录"
            )
        }
        // 清空时间记录
        SpMMKV.putNightModeStartTime(0L)
    }

    /**
     * 上报全部埋点，成功后删除对应数据（异步化到 Repository 操作及并发保护）
     */
    fun uploadData() {
        // Only the caller that switches the flag from false to true goes on, and any call made
        // during an upload returns at once without queuing another.
        if (!isUploading.compareAndSet(false, true)) {
            return
        }
        scope.launch {
            try {
                val repo = App.dbDao.buriedPointRepo
                val pending = repo.getAll()
                // Returning here still runs the finally block, so the flag is reset.
                if (pending.isEmpty()) {
                    return@launch
                }

                val receiveDataList = pending.map {
                    ReceiveDataBean(
                        dataTime = it.dataTime,
                        dataType = it.dataType,
                        testMemberId = it.testMemberId,
                        clientType = it.clientType,
                        toData = it.toData,
                        eventId = it.eventId
                    )
                }

                val collectorDataBean = CollectorDataBean()
                collectorDataBean.dataType = DATA_TYPE_BURIED_POINT
                collectorDataBean.receiveData = receiveDataList.toMutableList()
                AppLog.i("BuriedPointManager", "上报参数: ${collectorDataBean.toJson()}")
                val requestInfoBean = RequestInfoBuilder.buildRequestBody(collectorDataBean)
                // 上报，失败不删除，下次继续尝试
                val dataBeanApiWrapper = App.appApiService.requestCollectorData(requestInfoBean)
                if (dataBeanApiWrapper.isSuccess()) {
                    // Only the rows read above are deleted, so rows inserted during the request
                    // stay for the next batch.
                    val ids = pending.map { it.dbId }
                    repo.deleteByIds(ids)
                    AppLog.i("BuriedPointManager", "上报成功: ${pending.size} 条")
                }
            } catch (e: Exception) {
                AppLog.e("BuriedPointManager", "上报异常", e)
            } finally {
                // This runs on success, failure and exception alike, so one failed attempt never
                // blocks later uploads.
                isUploading.set(false)
            }
        }
    }

    /**
     * 立即上报
     */
    fun flush() {
        uploadData()
    }

    fun init() {

    }
}
