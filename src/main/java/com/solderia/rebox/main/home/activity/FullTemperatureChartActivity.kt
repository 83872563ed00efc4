/*
 * Shows a bound device's recorded temperatures as a scatter chart over a chosen window that ends
 * at the current time, with icons marking recorded events on a strip beneath the chart. initData
 * reads the window index and device from the intent extras, builds the duration labels, sets up
 * the shared chart manager and calls refreshChartView. Picking another duration in the popup
 * updates selectIndex and calls refreshChartView again. refreshChartView computes the window,
 * loads readings and events on the IO dispatcher inside lifecycleScope, thins the points for
 * windows longer than ten minutes, and passes them to setData, which sorts them by temperature
 * into seven colored sets.
 */
package com.solderia.rebox.main.home.activity

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseViewModel
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.ble.data.model.BindingDevice
import com.solderia.rebox.databinding.ActivityFullTemperatureChartBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.main.home.help.HistoryChartHelper
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.TempValueUtil
import com.solderia.rebox.view.HomeTemperatureChartManager
import com.solderia.rebox.view.TemperatureMarkerViewData
import com.solderia.rebox.view.TemperatureValueUtils
import com.solderia.rebox.widget.MoreListPopup
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.util.ArrayList
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FullTemperatureChartActivity :
    BaseVmActivity<ActivityFullTemperatureChartBinding, BaseViewModel>(
        ActivityFullTemperatureChartBinding::inflate, BaseViewModel::class.java
    ), View.OnClickListener {

    /**
     * Only the back button and the duration label are routed; clicks from any other view are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> closeNow()
            binding.tvDuration.id -> showSelectTimeDialog()
        }
    }

    /**
     * Used both as the index into durationList and as the case picked in refreshChartView, so the
     * label order built in initTimeDialogData must match the case order there.
     */
    private var selectIndex = 0
    private val durationList: MutableList<MoreListPopup.ItemBean> = mutableListOf()

    override fun initView() {
        super.initView()
        // Registers this activity as the click handler that onClick dispatches from.
        setViewsClickListener(this, binding.ivBack, binding.tvDuration)
    }

    private var bindingDevice: BindingDevice? = null

    private var userId: Long? = null
    override fun initData() {
        super.initData()
        // Must run before durationList[selectIndex] is read below, because the list starts empty
        // and indexing it would throw.
        initTimeDialogData()
        // A missing or non-Int extra falls back to 0, the ten-minute window.
        selectIndex = this@FullTemperatureChartActivity.intent?.extras?.get("KEY_DATA") as? Int ?:0
        userId = this@FullTemperatureChartActivity.intent?.extras?.get("KEY_TEST_USER_ID") as? Long ?:0L

        // If reading the device extra fails, bindingDevice stays null and refreshChartView's
        // coroutine returns before any query, leaving the chart empty.
        try {
            bindingDevice =
                this@FullTemperatureChartActivity.intent?.extras?.get("KEY_BINDING_DEVICE_VALUE") as? BindingDevice
        } catch (e: Exception) {
            bindingDevice = null
            e.printStackTrace()
        }
        binding.tvDuration.text = durationList[selectIndex].text
        HomeTemperatureChartManager.instance.setData(
            binding.homeTermometerChart,
            "chart",
            Color.BLUE,
            this
        )
        // The Y range applies to values produced by TemperatureValueUtils.toChartValue in setData,
        // not to raw degrees.
        HomeTemperatureChartManager.instance.setLeftAxisRange(0f, 10.1f)
        // X labels are blank until setData installs a formatter based on the loaded points.
        binding.homeTermometerChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(
                value: Float,
                axis: AxisBase?,
            ): String? {
                return ""
            }
        }
        refreshChartView()
    }

    /**
     * Bounds of the current window, recomputed on each refresh; endTime is always the current
     * clock time.
     */
    internal var startTime: Long = 0
    internal var endTime: Long = 0
    private fun refreshChartView() {
        startTime = 0
        endTime = System.currentTimeMillis()
        // Any index outside 0 to 4 leaves startTime at 0, so the window would reach back to the
        // epoch.
        when (selectIndex) {
            0 -> {
                //10分钟
                startTime = DateUtil.getBeforeTimeByMin(endTime, 10)
            }

            1 -> {
                //3小时
                startTime = DateUtil.getBeforeTimeByHour(endTime, 3)
            }

            2 -> {
                //6小时
                startTime = DateUtil.getBeforeTimeByHour(endTime, 6)
            }

            3 -> {
                //12小时
                startTime = DateUtil.getBeforeTimeByHour(endTime, 12)
            }

            4 -> {
                //24小时
                startTime = DateUtil.getBeforeTimeByHour(endTime, 24)
            }
        }
        lifecycleScope.launch {
            // With no device nothing is queried and the previous chart content stays as it was.
            bindingDevice ?: return@launch
            val device = bindingDevice ?: return@launch
            // Readings are requested from the later of the device's event creation time and the
            // window start. For example, with a 09:00 to 12:00 window and an event created at
            // 10:30, the query covers 10:30 to 12:00 and the points start halfway along the axis.
            val zoneSessionStartTime =
                if (device.eventCreateTime > startTime) device.eventCreateTime else startTime
            val temperatureList = withContext(Dispatchers.IO) {
                DataBaseImpl.appDB.temperatureRepo.getAllTemperatureDataByPage(
                    device.userId,
                    zoneSessionStartTime,
                    endTime,
                    device.deviceMac,
                    device.eventId,
                    device.testUserId,
                )
            }

            val valueList = ArrayList<Float>()
            val valueTimeList = ArrayList<Long>()
            // Readings at or below 25 are raised to 25 so they fall into the lowest bucket in
            // setData instead of matching none.
            for (ble in temperatureList) {
                if (ble.temperatureVal <= 25) {
                    valueList.add(25f)
                } else {
                    valueList.add(ble.temperatureVal)
                }
                valueTimeList.add(ble.createTime)
            }
            var valueTimeListDownSample: MutableList<Long> = valueTimeList
            var valueListDownSample: MutableList<Float> = valueList
            // Thinning is skipped for the ten-minute window and for empty results. A null result
            // from the helper keeps the full lists, whose first and second parts are times and
            // values.
            if (selectIndex != 0 && valueTimeList.isNotEmpty()) {
                val list = withContext(Dispatchers.IO) {
                    HistoryChartHelper.chancePointDensity(valueTimeList, valueList)
                }
                if (list != null) {
                    valueTimeListDownSample = list.first.toMutableList()
                    valueListDownSample = list.second.toMutableList()
                }
            }
            // When the start is not before the end, the start moves 1000 ms earlier so positions
            // are computed over a non-zero span.
            val markerViewStartTime = if (startTime>=endTime){
                endTime - 1000
            }else startTime
            // Points and event icons both use markerViewStartTime as their origin, so they share
            // one time scale.
            setData(
                valueListDownSample,
                valueTimeListDownSample,
                0,
                markerViewStartTime,
                endTime
            )

            /**
             * 事件
             */
            val width = binding.layoutEventRecord.width
            // Events are queried over the full window from startTime, by user id and test user id
            // as strings, and not from the session start used for readings.
            val eventList = withContext(Dispatchers.IO) {
                DataBaseImpl.appDB.eventRecordRepository.queryRangeDataByUserId(
                    bindingDevice!!.userId.toString(),
                    bindingDevice!!.testUserId.toString(),
                    startTime,
                    endTime
                )
            }
            // The strip width is read after the readings load; if the strip has not been measured
            // yet it is 0, and every icon would sit at offset 0.
            val listScale = ArrayList<Int>()

            for (item in eventList) {
                // Icon offset example: for a 09:00 to 12:00 window, an event at 10:30 gives a
                // scale of 0.5, so a 1000 px strip puts the icon 500 px from its start.
                if (markerViewStartTime <= item.recordTime && item.recordTime <= endTime) {
                    val range = endTime - markerViewStartTime
                    val scale = if (range > 0) {
                        (item.recordTime - markerViewStartTime).toFloat() / range
                    } else {
                        0f
                    }
                    val dx = scale * width
                    val realDx = dx.toInt()
                    listScale.add(realDx)
                }
            }
            // Clears icons from the previous refresh so that changing the duration does not stack
            // old markers.
            binding.layoutEventRecord.removeAllViews()
            for (item in listScale) {
                val ivEventPosition = ImageView(this@FullTemperatureChartActivity)
                ivEventPosition.setImageResource(R.mipmap.ic_event_temperature)
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // The offset places the icon's leading edge, so an event at endTime starts its
                // icon at the strip's far edge.
                layoutParams.marginStart = item
                ivEventPosition.layoutParams = layoutParams
                binding.layoutEventRecord.addView(ivEventPosition)
            }
        }
    }

    /**
     * Builds five labels whose position i matches case i in refreshChartView.
     */
    private fun initTimeDialogData() {
        for (i in 0 until 5) {
            val s = when (i) {
                0 -> {
                    "10分钟"
                }
                1 -> {
                    "3小时"
                }
                2 -> {
                    "6小时"
                }
                3 -> {
                    "12小时"
                }
                4 -> {
                    "24小时"
                }
                else -> {
                    ""
                }
            }
            durationList.add(MoreListPopup.ItemBean(0, s, i.toString()))
        }
    }

    /**
     * The popup opens with the current selection marked and is offset by -15 dp converted to
     * pixels. Choosing an item updates the index and the label, then reloads the chart and the
     * events.
     */
    fun showSelectTimeDialog() {
        val builder = MoreListPopup.Builder(this@FullTemperatureChartActivity, selectIndex)
        builder.setList(durationList)
        builder.setListener(object : MoreListPopup.OnListener<MoreListPopup.ItemBean> {
            override fun onSelected(
                popupWindow: PopupWindow,
                position: Int,
                t: MoreListPopup.ItemBean,
            ) {
                selectIndex = position
                binding.tvDuration.text = t.text
                refreshChartView()
            }
        })
        builder.showAsDropDown(
            binding.tvDuration, SizeUtils.dp2px(-15F)
        )

    }

    /**
     * Maps a timestamp to a 0 to 1 fraction of the window: with start 0 and end 1000, 250 gives
     * 0.25. Times before the start clamp to 0, times after the end clamp to 1, and an empty or
     * reversed window gives 0.
     */
    private fun getReportEventPercentagePosition(
        startTimestamp: Long,
        endTimestamp: Long,
        reportEventTimestamp: Long,
    ): Float {
        if (endTimestamp <= startTimestamp) return 0.0f
        val totalDuration = endTimestamp - startTimestamp
        val reportEventDuration = reportEventTimestamp - startTimestamp
        return (reportEventDuration.toFloat() / totalDuration.toFloat()).coerceIn(0f, 1.0f)
    }

    /**
     * Builds one circle-shaped set with value labels hidden, resolving the color resource against
     * this activity.
     */
    private fun createSet(
        entries: List<Entry>,
        colorRes: Int,
        label: String = "体温",
        shapeSize: Float = 8f,
    ): ScatterDataSet {
        return ScatterDataSet(entries, label).apply {
            this.color = ContextCompat.getColor(this@FullTemperatureChartActivity, colorRes)
            this.scatterShape = ScatterChart.ScatterShape.CIRCLE
            this.setDrawValues(false)
            this.scatterShapeSize = shapeSize
        }
    }

    /**
     * 按温度区间绘制散点图
     *
     * @param valueList     温度值
     * @param valueTimeList 对应的时间戳
     */
    private fun setData(
        valueList: MutableList<Float>,
        valueTimeList: MutableList<Long>,
        dataType: Int,
        startTime:Long,
        endTime:Long
    ) {
        // Seven temperature buckets, each turned into its own colored data set below.
        val entries1: LinkedList<Entry> = LinkedList<Entry>()
        val entries2: LinkedList<Entry> = LinkedList<Entry>()
        val entries3: LinkedList<Entry> = LinkedList<Entry>()
        val entries4: LinkedList<Entry> = LinkedList<Entry>()
        val entries5: LinkedList<Entry> = LinkedList<Entry>()
        val entries6: LinkedList<Entry> = LinkedList<Entry>()
        val entries7: LinkedList<Entry> = LinkedList<Entry>()
        // Holds the X position of the last plotted point and is read by the axis label formatter.
        var markerViewEndTime = 0f
        var index = 0
        for (item in valueList) {
            //获取对应的时间轴
            val position = getReportEventPercentagePosition(
                startTime,
                endTime,
                valueTimeList[index]
            )
            // Skipped points still advance index so that times stay aligned with values.
            if (position.isNaN() || position.isInfinite()) {
                index++
                continue
            }
            // Stops once either list runs out, so the two lists pair up only as far as the shorter
            // one.
            if (valueTimeList.size <= index || valueList.size <= index) break
            val data = TemperatureMarkerViewData(valueTimeList[index], valueList[index])
            val entry = Entry(
                position,
                TemperatureValueUtils.toChartValue(item),
                data
            )
            // Buckets are 25 to 36, 36 to 37.5, 37.5 to 38, 38 to 38.5, 38.5 to 39, 39 to 45, and
            // 45 and above; for example, 37.5 goes to entries3 and 39.0 goes to entries6.
            if (item.toDouble() in 25.0..35.9999999999) {
                entries1.add(entry)
            } else if (item.toDouble() in 36.0..37.4999999999) {
                entries2.add(entry)
            } else if (item.toDouble() >= 37.5 && item.toDouble() < 38) {
                entries3.add(entry)
            } else if (item.toDouble() >= 38 && item.toDouble() < 38.5) {
                entries4.add(entry)
            } else if (item.toDouble() >= 38.5 && item.toDouble() < 39) {
                entries5.add(entry)
            } else if (item.toDouble() >= 39 && item.toDouble() < 45) {
                entries6.add(entry)
            } else if (item.toDouble() >= 45 && item.toDouble() <= Double.MAX_VALUE) {
                entries7.add(entry)
            }
            markerViewEndTime = position
            index++
        }
        val set1 = createSet(
            entries = entries1,
            colorRes = R.color.chart_dot_25_36
        )
        val set2 = createSet(
            entries = entries2,
            colorRes = R.color.chart_dot_36_375
        )
        val set3 = createSet(
            entries = entries3,
            colorRes = R.color.chart_dot_375_38
        )
        val set4 = createSet(
            entries = entries4,
            colorRes = R.color.chart_dot_38_385
        )
        val set5 = createSet(
            entries = entries5,
            colorRes = R.color.chart_dot_385_39
        )
        val set6 = createSet(
            entries = entries6,
            colorRes = R.color.chart_dot_39_45
        )
        // Readings of 45 and above use the same color resource as the 39 to 45 bucket.
        val set7 = createSet(
            entries = entries7,
            colorRes = R.color.chart_dot_39_45
        )
        val dataSets = listOf(set1, set2, set3, set4, set5, set6, set7)
        val scatterData = ScatterData(dataSets)
        // Labels left of the last plotted point show the start time, and the rest show the end
        // time. With the last point at 0.8, a label at 0.3 shows the start and one at 0.9 shows
        // the end. If no point was plotted, all labels show the end time.
        binding.homeTermometerChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(
                value: Float,
                axis: AxisBase?,
            ): String? {
                try {
                    return if (value < markerViewEndTime) {
                        DateUtil.formatDate1(startTime)
                    } else {
                        DateUtil.formatDate1(endTime)
                    }
                } catch (e: Exception) {
                    return ""
                }
            }
        }

        binding.homeTermometerChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
            override fun onValueSelected(
                e: Entry,
                h: Highlight?,
            ) {
                // Every entry built in this method carries TemperatureMarkerViewData, which the
                // cast relies on.
                val data = e.data as TemperatureMarkerViewData
                val time = DateUtil.formatDate1(data.dataTime)
                val value = TempValueUtil.getTemperatureStyle(data.value) + "     " +
                        TempValueUtil.getTemperatureType(data.value)
                binding.tvTimeShow.text = time
                binding.tvTempShow.text = value
                // The text color is picked from the raw temperature, matching the bucket colors
                // only as far as TemperatureValueUtils.getColor agrees with them.
                binding.tvTempShow.setTextColor(getColor(TemperatureValueUtils.getColor(data.value)))
            }

            override fun onNothingSelected() {
            }
        })

        // The data is replaced as a whole on each refresh, and invalidate forces the chart to
        // redraw with it.
        binding.homeTermometerChart.setData(scatterData)
        binding.homeTermometerChart.invalidate() // 刷新图表

    }

    override fun onDestroy() {
        // The chart manager is a shared instance, so this chart is released from it while the
        // binding is still usable, before the base class tears down.
        HomeTemperatureChartManager.instance.release(binding.homeTermometerChart)
        super.onDestroy()
    }
}
