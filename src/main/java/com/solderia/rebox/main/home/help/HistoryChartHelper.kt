/*
 * Drives the temperature history chart card shown for each bound device on the home screen.
 * chanceUI marks the selected time-range button and wires the button clicks. It then loads
 * temperature rows for that range from the database, thins them and passes them to the chart
 * helpers, and draws event icons along a strip. A range click only saves the new index with
 * isChanceHistoryChart set to true. A later chanceUI or refresh call sees that flag, clears it in
 * the database and reloads. Two maps keyed by device MAC hold shared state: the running 10-minute
 * refresh loop and the time that loop first started. clearAllJobs empties both.
 */
package com.solderia.rebox.main.home.help

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.databinding.ItemChartHistoryBinding
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.extensions.setTextColorRes
import com.solderia.rebox.main.home.HomeFragment
import com.solderia.rebox.main.home.activity.FullTemperatureChartActivity
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.view.HomeTemperatureChartManager
import com.solderia.rebox.view.TempScatterChart
import com.solderia.rebox.view.TemperatureMarkerView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("SetTextI18n", "RestrictedApi")
object HistoryChartHelper {
    private val tag = "HistoryChartHelper"
    /**
     * Holds at most one live 10-minute refresh coroutine per device MAC. An entry is replaced when
     * the loop restarts, and it is cancelled and removed when a fixed range is loaded.
     */
    private val autoScrollJobMap = mutableMapOf<String, Job>()
    /**
     * Keeps per MAC the moment the 10-minute mode was first started. getOrPut reuses it, so
     * restarting the loop keeps the same window start; only clearAllJobs resets it.
     */
    private val realtimeSessionMap = mutableMapOf<String, Long>()

    /**
     * 打开全屏拉伸图表 Activity
     * @param device 当前展示的设备对象
     * @param selectPosition 当前选中的时间范围索引
     */
    fun gotoActivityByFullChart(
        f: HomeFragment,
        device: BindingDevice,
        selectPosition: Int,
    ) {
        // Any exception is printed and swallowed, so the screen stays as it was when the launch
        // fails. One example is requireActivity throwing on a detached fragment.
        try {
            val activity = f.requireActivity()
            val intent = Intent(activity, FullTemperatureChartActivity::class.java)
            intent.putExtraSmart("KEY_DATA", selectPosition)
            intent.putExtraSmart("KEY_TEST_USER_ID", SpMMKV.loginUserInfo.userId)
            intent.putExtraSmart("KEY_BINDING_DEVICE_VALUE", device)
            activity.startActivity(intent)
            // Zero for both animations suppresses the transition, so the full-screen chart appears
            // without an animation.
            activity.overridePendingTransition(0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Thins samples so that kept points are at least five minutes apart, measured from the last
     * kept point and not from the previous sample. Example with times in minutes 0, 2, 5, 6, 11:
     * keep 0, skip 2, keep 5 (window 1..9), skip 6 (one minute after 5), keep 11. The current
     * sample always lies in its own window at distance zero, so the chosen point has the current
     * timestamp.
     */
    fun chancePointDensity(
        realValueTimeList: MutableList<Long>,
        realValueList: MutableList<Float>
    ): Pair<List<Long>, List<Float>>? {
        // Fewer than two samples, or lists of different lengths, yield null, and the caller then
        // draws an empty chart.
        if (realValueTimeList.size < 2 || realValueTimeList.size != realValueList.size) {
            return null
        }
        // 将时间戳和温度绑定在一起，然后按时间排序
        val sortedPairs = realValueTimeList.zip(realValueList).sortedBy { it.first }
        val resultProcessedTimeList = mutableListOf<Long>()
        val resultProcessedRealValueList = mutableListOf<Float>()
        // -1 is a sentinel meaning no point has been kept yet, so the first sorted sample is
        // always kept.
        var lastAddedTimestamp = -1L // 记录上一个被添加点的时间戳

        for ((timestamp, temperature) in sortedPairs) {
            if (lastAddedTimestamp == -1L) {
                // 第一个元素，直接添加
                resultProcessedTimeList.add(timestamp)
                resultProcessedRealValueList.add(temperature)
                lastAddedTimestamp = timestamp
                continue
            }

            // The difference is taken from the last kept timestamp, so a run of closely spaced
            // samples collapses to one point every five minutes or more.
            val timeDiff = timestamp - lastAddedTimestamp

            // 检查时间间隔是否达到 5 分钟
            if (timeDiff >= 5 * 60 * 1000) {
                // 寻找窗口 (targetTimestamp +/- 4 分钟)
                val windowStart = timestamp - 4 * 60 * 1000
                val windowEnd = timestamp + 4 * 60 * 1000

                // 找到窗口内时间戳最接近 timestamp 的点
                val pointToAdd = sortedPairs
                    .filter { it.first in windowStart..windowEnd }
                    .minByOrNull { abs(it.first - timestamp) }

                // 如果找到了合适的点，就添加它，并更新上一个点的时间戳
                if (pointToAdd != null) {
                    resultProcessedTimeList.add(pointToAdd.first)
                    resultProcessedRealValueList.add(pointToAdd.second)
                    lastAddedTimestamp = pointToAdd.first // 更新为实际添加的点的时间戳
                }
            }
        }

        // 返回处理后的结果
        return Pair(resultProcessedTimeList, resultProcessedRealValueList)
    }

    /**
     * 刷新图表数据
     * @param f 当前 HomeFragment 实例
     * @param v item视图绑定对象
     * @param item 当前绑定设备
     * @param isNeedChance 是否需要强制刷新而非直接显示缓存
     */
    fun refresh(
        f: HomeFragment,
        v: ItemChartHistoryBinding,
        item: BindingDevice,
        isNeedChance: Boolean = true
    ) {
        // Reuses the device's stored range index as the position that is later passed on to the
        // full-screen chart.
        chanceUI(f, v, item, item.selectIndexByHistoryChart, isNeedChance)
    }

    /**
     * 更新 UI，设置时间切换按钮状态，并加载对应时间范围的数据
     * @param f 当前 HomeFragment 实例
     * @param v item视图绑定对象
     * @param item 当前绑定设备
     * @param position 跳转全屏图表时传递的时间范围索引
     * @param isNeedChance 是否需要强制刷新而非直接显示缓存
     */
    fun chanceUI(
        f: HomeFragment,
        v: ItemChartHistoryBinding,
        item: BindingDevice,
        position: Int,
        isNeedChance: Boolean = false
    ) {
        // with(f) lets lifecycleScope, setViewsClickListener and this resolve on the fragment, so
        // coroutines launched below are tied to its lifecycle.
        with(f) {
            // 重置所有按钮状态
            val buttons = listOf(
                v.btn10m,
                v.btn3h,
                v.btn6h,
                v.btn12h,
                v.btn24h
            )

            // Every button is reset first so that only the one matching the stored index ends up
            // highlighted.
            buttons.forEach { button ->
                button.isSelected = false
                button.setTextColorRes(R.color.temp_measume_chart_time_switch_text_color)
            }

            val chartTitle = buildString {
                append(item.testUserName)
                append("温度动态曲线")
            }

            v.tvChartTitle.text = chartTitle

            // Indexes 0 to 4 map to 10m, 3h, 6h, 12h and 24h; any other value leaves no button
            // selected.
            when (item.selectIndexByHistoryChart) {
                0 -> {
                    v.btn10m.isSelected = true
                    v.btn10m.setTextColorRes(R.color.temp_measume_chart_time_switch_text_color_press)
                }

                1 -> {
                    v.btn3h.isSelected = true
                    v.btn3h.setTextColorRes(R.color.temp_measume_chart_time_switch_text_color_press)
                }

                2 -> {
                    v.btn6h.isSelected = true
                    v.btn6h.setTextColorRes(R.color.temp_measume_chart_time_switch_text_color_press)
                }

                3 -> {
                    v.btn12h.isSelected = true
                    v.btn12h.setTextColorRes(R.color.temp_measume_chart_time_switch_text_color_press)
                }

                4 -> {
                    v.btn24h.isSelected = true
                    v.btn24h.setTextColorRes(R.color.temp_measume_chart_time_switch_text_color_press)
                }
            }

            // 使用统一的点击事件处理器
            val listener = View.OnClickListener { view: View? ->
                when (view?.id) {
                    // Range clicks only persist the index through updateSelection and do not
                    // redraw the chart here; the reload happens on the next chanceUI pass that
                    // sees the flag.
                    v.btn10m.id -> {
                        updateSelection(f, item, 0)
                    }

                    v.btn3h.id -> {
                        updateSelection(f, item, 1)
                    }

                    v.btn6h.id -> {
                        updateSelection(f, item, 2)
                    }

                    v.btn12h.id -> {
                        updateSelection(f, item, 3)
                    }

                    v.btn24h.id -> {
                        updateSelection(f, item, 4)
                    }

                    // Passes the position argument, not the stored index. Through refresh the two
                    // are equal.
                    v.ivFullTemperatureChart.id -> {
                        // 跳转到全屏图表
                        gotoActivityByFullChart(
                            this,
                            item,
                            position
                        )
                    }
                }
            }

            val views = arrayOf<View>(
                v.btn10m,
                v.btn3h,
                v.btn6h,
                v.btn12h,
                v.btn24h,
                v.ivFullTemperatureChart
            )
            setViewsClickListener(listener, *views)
            // Cached path: when neither the device flag nor the caller asks for a change, load for
            // the stored range without writing to the database. Otherwise, clear the flag first
            // and then load.
            if (!item.isChanceHistoryChart && !isNeedChance) {
                lifecycleScope.launch {
                    loadLocalChartData(
                        f,
                        v,
                        item,
                    )
                }
            } else {
                lifecycleScope.launch {
                    // Saves a copy with isChanceHistoryChart reset to false and the same index. A
                    // later call with isNeedChance false therefore takes the cached path.
                    App.dbDao.bindingDeviceDao().update(
                        item.copy(
                            selectIndexByHistoryChart = item.selectIndexByHistoryChart,
                            isChanceHistoryChart = false,
                        )
                    )

                    // All five start times derive from this single now, so the range and its end
                    // stay consistent.
                    val time = System.currentTimeMillis()
                    val startTimes = mutableListOf<Long>().apply {

                        // The array order matches the button indexes, so indexing by
                        // selectIndexByHistoryChart picks the range start. This loop variable
                        // shadows the outer time.
                        for (time in arrayOf(
                            DateUtil.getBeforeTimeByMin(time, 10),
                            DateUtil.getBeforeTimeByHour(time, 3),
                            DateUtil.getBeforeTimeByHour(time, 6),
                            DateUtil.getBeforeTimeByHour(time, 12),
                            DateUtil.getBeforeTimeByHour(time, 24),
                        )) {
                            add(time)
                        }
                    }
                    // An index outside 0..4 throws IndexOutOfBoundsException here, inside the
                    // coroutine.
                    val startTime = startTimes[item.selectIndexByHistoryChart]
                    if (item.selectIndexByHistoryChart == 0) {
                        // 10 分钟
                        startAutoRefreshFor10mMode(
                            f,
                            v,
                            item
                        )
                    } else {
                        // Stops any running 10-minute loop for this MAC so that it cannot
                        // overwrite the fixed-range chart three seconds later.
                        autoScrollJobMap[item.deviceMac]?.cancel()
                        autoScrollJobMap.remove(item.deviceMac)
                        // 3h, 6h, 12h, 24h：固定范围
                        loadChartData(
                            f,
                            v,
                            item,
                            startTime,
                            time,
                            startTime,
                            time
                        )
                    }
                }
            }
        }
    }

    /**
     * 从数据库加载数据并展示在图表中
     */
    private suspend fun loadLocalChartData(
        fragment: HomeFragment,
        viewBinding: ItemChartHistoryBinding,
        curBindingDevice: BindingDevice
    ) {
        // Uses the same range selection as the reload branch of chanceUI, without touching the
        // database.
        val time = System.currentTimeMillis()
        val startTimes = mutableListOf<Long>().apply {
            for (t in arrayOf(
                DateUtil.getBeforeTimeByMin(time, 10),
                DateUtil.getBeforeTimeByHour(time, 3),
                DateUtil.getBeforeTimeByHour(time, 6),
                DateUtil.getBeforeTimeByHour(time, 12),
                DateUtil.getBeforeTimeByHour(time, 24),
            )) {
                add(t)
            }
        }
        val startTime = startTimes[curBindingDevice.selectIndexByHistoryChart]
        if (curBindingDevice.selectIndexByHistoryChart == 0) {
            // 10 分钟
            startAutoRefreshFor10mMode(
                fragment,
                viewBinding,
                curBindingDevice
            )
        } else {
            autoScrollJobMap[curBindingDevice.deviceMac]?.cancel()
            autoScrollJobMap.remove(curBindingDevice.deviceMac)
            // 3h, 6h, 12h, 24h：固定范围
            loadChartData(
                fragment,
                viewBinding,
                curBindingDevice,
                startTime,
                time,
                startTime,
                time
            )
        }
    }

    /**
     * 启动 10 分钟模式的自动刷新任务
     */
    private fun startAutoRefreshFor10mMode(
        fragment: HomeFragment,
        viewBinding: ItemChartHistoryBinding,
        curBindingDevice: BindingDevice
    ) {
        val macAddress = curBindingDevice.deviceMac
        // The previous loop is cancelled before its map entry is overwritten, so only the newest
        // loop keeps redrawing.
        autoScrollJobMap[macAddress]?.cancel()

        // The window start survives restarts. Returning to 10-minute mode within ten minutes
        // continues the same window instead of starting a fresh one.
        val initialWindowStartTime =
            realtimeSessionMap.getOrPut(macAddress) { System.currentTimeMillis() }

        // 启动新的协程
        autoScrollJobMap[macAddress] = fragment.lifecycleScope.launch {
            try {
                // The loop exits once the job is cancelled, for example by another range choice,
                // clearAllJobs or the fragment lifecycle ending.
                while (isActive) { // 关键：每次循环检查 Job 是否仍然存活
                    val currentTime = System.currentTimeMillis()
                    val windowDuration = 10 * 60 * 1000L

                    // Example with first start T: at T+4min the query and axis are T..T+10min, so
                    // points fill from left to right. At T+13min the window slides to
                    // T+3min..T+13min and keeps following the current time.
                    val (queryStartTime, queryEndTime) =
                        if (currentTime - initialWindowStartTime < windowDuration) {
                            Pair(initialWindowStartTime, initialWindowStartTime + windowDuration)
                        } else {
                            Pair(currentTime - windowDuration, currentTime)
                        }

                    loadChartData(
                        fragment,
                        viewBinding,
                        curBindingDevice,
                        queryStartTime,
                        queryEndTime,
                        queryStartTime,
                        queryEndTime
                    )
                    // Redraws every three seconds; cancellation during this wait ends the loop
                    // through the catch below.
                    delay(3000L) // 注意：delay 在 Job 被取消时会抛出 CancellationException
                }
            } catch (e: CancellationException) {
                // Only cancellation is caught and logged; any other exception from loading
                // propagates out of the coroutine.
                Log.d(tag, "Job cancelled for $macAddress")
            }
        }
    }

    /**
     * 获取指定时间范围内的数据并展示在图表中
     * @param fragment 当前 HomeFragment 实例
     * @param viewBinding item视图绑定对象
     * @param curBindingDevice 当前绑定设备
     * @param startTime 查询数据的起始时间戳
     * @param endTime 查询数据的结束时间戳
     * @param axisStartTime 图表 X 轴的起始时间戳
     * @param axisEndTime 图表 X 轴的结束时间戳
     */
    private suspend fun loadChartData(
        fragment: HomeFragment,
        viewBinding: ItemChartHistoryBinding,
        curBindingDevice: BindingDevice,
        startTime: Long,
        endTime: Long,
        axisStartTime: Long,
        axisEndTime: Long
    ) {
        // The query starts at the later of the event creation time and the range start, so rows
        // from before the event are not read. The axis still spans the full range.
        val realStartTime = curBindingDevice.eventCreateTime.takeIf { it > startTime } ?: startTime
        // 获取有效的温度数据
        val dataList = withContext(Dispatchers.IO) {
            // The database read runs on the IO dispatcher; the drawing later switches back to
            // Main.
            App.dbDao.temperatureRepo.getAllTemperatureDataByPage(
                curBindingDevice.userId,
                realStartTime,
                endTime,
                curBindingDevice.deviceMac,
                curBindingDevice.eventId,
                curBindingDevice.testUserId
            )
        }
        val valueList = mutableListOf<Float>()
        val xTimeList = mutableListOf<Long>()
        dataList.forEach {
            // Readings at or below 25 are drawn as 25; for example, 22.4 plots at 25.
            valueList.add(if (it.temperatureVal <= 25f) 25f else it.temperatureVal)
            xTimeList.add(it.createTime)
        }
        // Only the 3h to 24h ranges are thinned. When thinning returns null, for example with a
        // single reading, both lists stay cleared and the chart is drawn empty.
        if (curBindingDevice.selectIndexByHistoryChart != 0) {
            val data = withContext(Dispatchers.IO) {
                chancePointDensity(xTimeList, valueList)
            }
            xTimeList.clear()
            valueList.clear()
            data?.let {
                xTimeList.addAll(it.first)
                valueList.addAll(it.second)
            }
        }

        withContext(Dispatchers.Main) {
            // The chart is reconfigured through initHistoryChart on every load, before new data is
            // set.
            initHistoryChart(fragment, viewBinding, curBindingDevice)
            // 更新图表数据
            TempScatterChart.instance.setData(
                viewBinding.homeTermometerChart,
                valueList,
                xTimeList,
                axisStartTime,
                axisEndTime,
            )

            // 设置标记视图
            if (valueList.isNotEmpty()) {
                // A marker is attached only when there are points to show; otherwise it is
                // removed.
                viewBinding.homeTermometerChart.marker =
                    TemperatureMarkerView(fragment.requireContext()).apply {
                        chartView = viewBinding.homeTermometerChart
                    }
            } else {
                viewBinding.homeTermometerChart.marker = null
            }
            // Event icons use the requested range rather than realStartTime, so their positions
            // line up with the axis bounds.
            drawEventMarkers(fragment, viewBinding, curBindingDevice, startTime, endTime)
            viewBinding.homeTermometerChart.invalidate()
        }
    }

    /**
     * 更新当前选中的时间范围索引并更新 UI
     * @param fragment 当前 HomeFragment 实例
     * @param curBindingDevice 当前绑定设备
     * @param index 要设置的时间范围索引
     */
    private fun updateSelection(
        fragment: HomeFragment,
        curBindingDevice: BindingDevice,
        index: Int
    ) {
        fragment.lifecycleScope.launch {
            // Skips the write only when the same index is already pending a change. Otherwise it
            // stores the index with the flag set, which the next chanceUI pass reacts to.
            if (curBindingDevice.selectIndexByHistoryChart == index && curBindingDevice.isChanceHistoryChart) return@launch
            App.dbDao.bindingDeviceDao().update(
                curBindingDevice.copy(
                    selectIndexByHistoryChart = index,
                    isChanceHistoryChart = true,
                )
            )
        }
    }


    /**
     * 绘制事件标记
     * @param fragment 当前 HomeFragment 实例
     * @param viewBinding item视图绑定对象
     * @param curBindingDevice 当前测试的设备对象
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    private suspend fun drawEventMarkers(
        fragment: HomeFragment,
        viewBinding: ItemChartHistoryBinding,
        curBindingDevice: BindingDevice,
        startTime: Long,
        endTime: Long
    ) {
        val list = withContext(Dispatchers.IO) {
            DataBaseImpl.appDB.eventRecordRepository.queryRangeDataByUserId(
                curBindingDevice.userId.toString(),
                curBindingDevice.testUserId.toString(),
                startTime,
                endTime
            )
        }
        // With no events in range, the old icons are removed and nothing else is drawn.
        if (list.isEmpty()) {
            withContext(Dispatchers.Main) {
                // 移除之前的事件记录
                if (viewBinding.layoutEventRecord.childCount > 0) viewBinding.layoutEventRecord.removeAllViews()
            }
            return
        }
        // If the strip has not been laid out yet (width 0), the method returns and leaves any
        // previous icons in place.
        val parentWidth = viewBinding.layoutEventRecord.width.takeIf { it > 0 } ?: return
        val markerMargins = mutableListOf<Int>().apply {
            list.forEach {
                if (startTime <= it.recordTime && it.recordTime <= endTime) {
                    // The margin is proportional to the position in the range. Example: with a
                    // width of 900, a 3-hour range and a record at 1 hour, the margin is 900 × 1/3
                    // = 300.
                    add((parentWidth * ((it.recordTime - startTime).toFloat() / (endTime - startTime).toFloat())).toInt())
                }
            }
        }
        withContext(Dispatchers.Main) {
            // 移除之前的事件记录
            viewBinding.layoutEventRecord.removeAllViews()

            // 添加新的事件记录
            for (marginStartValue in markerMargins) {
                // Old icons are removed and new ones added in the same Main block, so the strip
                // never shows two sets of icons at once.
                ImageView(fragment.requireActivity()).apply {
                    setImageResource(R.mipmap.ic_event_temperature)
                    // The width of 28 is in raw pixels, because layout params take pixels.
                    layoutParams = FrameLayout.LayoutParams(28, ViewGroup.LayoutParams.WRAP_CONTENT)
                    (layoutParams as FrameLayout.LayoutParams).marginStart = marginStartValue
                }.also { imageView -> viewBinding.layoutEventRecord.addView(imageView) }
            }
        }
    }

    /**
     * 初始化历史温度折线图
     * @param f 当前 HomeFragment 实例
     * @param v item视图绑定对象
     * @param item 当前绑定设备
     */
    fun initHistoryChart(
        f: HomeFragment,
        v: ItemChartHistoryBinding,
        item: BindingDevice
    ) {
        // 使用HomeTemperatureChartManager设置图表数据
        HomeTemperatureChartManager.instance.setData(
            v.homeTermometerChart,
            "chart",
            Color.BLUE,
            f.requireActivity(),
        )

        // 设置Y轴范围
        HomeTemperatureChartManager.instance.setLeftAxisRange(0f, 10.1f)

        // 隐藏X轴标签
        v.homeTermometerChart.xAxis.valueFormatter = object : ValueFormatter() {
            // Returns an empty label for every value, which hides the X-axis text while the axis
            // itself keeps working.
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return ""
            }
        }
    }

    /**
     * 取消所有自动刷新任务并清空会话记录
     */
    fun clearAllJobs() {
        // Cancels every refresh loop and forgets all session starts, so the next 10-minute mode
        // begins a new window from the current time.
        autoScrollJobMap.values.forEach { it.cancel() }
        autoScrollJobMap.clear()
        realtimeSessionMap.clear()
    }
}
