/*
 * A single shared instance drives a scatter chart that plots readings against x values on a fixed
 * 0 to 10 y scale. setData binds a chart and caches its axes. initChart styles the chart, draws
 * background bands and reference lines, and maps y values to label strings. initDataSet runs only
 * when the chart has no data yet, and installs an invisible base set. addEntry attaches the
 * history set and the latest-point set on first use, then appends readings that fall inside the
 * range stored by setXAxisRange; release drops every reference, while clearALL empties values but
 * keeps the binding.
 */
package com.solderia.rebox.view

import android.content.Context
import android.graphics.Color
import com.solderia.rebox.R
import com.solderia.rebox.base.App
import com.solderia.rebox.util.mkkv.SpMMKV
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

/**
 * 首页温度图管理类
 */
class HomeTemperatureChartManager private constructor() : ITemperatureBubbleChart {
    private var scatterChart: ScatterChart? = null
    private var leftAxis: YAxis? = null
    private var rightAxis: YAxis? = null
    private var xAxis: XAxis? = null
    private var scatterDataSet: ScatterDataSet? = null
    private var scatterPointSet: ScatterDataSet? = null
    private var scatterData: ScatterData? = null

    private var mContext: Context? = null
    /**
     * These are the inclusive bounds that addEntry accepts. Both start at 0, so until
     * setXAxisRange runs, only x = 0 is plotted.
     */
    private var XMin = 0
    private var XMax = 0
    private var maxValueY = 0f
    private val tag = this.javaClass.simpleName

    /**
     * This is read from storage on every access, but initChart uses it only while styling, so a
     * theme change shows only after initChart runs again.
     */
    private val darkMode: Boolean
        get() = SpMMKV.onDarkMode

    companion object {
        /**
         * There is one manager per process, so each setData call rebinds it to the chart passed
         * most recently.
         */
        val instance: HomeTemperatureChartManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeTemperatureChartManager() }

        @JvmStatic
        private fun addLL(i: Int, manager: HomeTemperatureChartManager, max: Float,dashLine:Boolean=false) {
            val ll = LimitLine(max)
            ll.lineWidth = App.app.resources.getDimension(R.dimen.dp_0_5)
            ll.lineColor = i
            if (dashLine){
                ll.enableDashedLine(App.app.resources.getDimension(R.dimen.dp_1), App.app.resources.getDimension(R.dimen.dp_5), 0f)
            }
            manager.leftAxis?.addLimitLine(ll)
        }
    }
    fun setData(scatterChart: ScatterChart, name: String, color: Int, context: Context) {
        this.mContext = context
        this.scatterChart = scatterChart
        this.leftAxis = scatterChart.axisLeft
        this.rightAxis = scatterChart.axisRight
        this.xAxis = scatterChart.xAxis

        initChart()

        if (scatterChart.data == null) {
            initDataSet(name, color)
        }
    }

    /**
     * 释放资源。
     * 仅当传入的 chart 是当前持有的 scatterChart 时才释放。
     */
    fun release(expectedChart: ScatterChart? = null) {
        // When a chart is passed that is not the bound one, nothing is released, so an older view
        // cannot tear down a newer binding. Passing null always releases.
        if (expectedChart != null && scatterChart !== expectedChart) return
        scatterChart?.clear()
        scatterChart = null
        mContext = null
        leftAxis = null
        rightAxis = null
        xAxis = null
        scatterData = null
        scatterDataSet = null
        scatterPointSet = null
    }

    /**
     * Swaps reversed bounds with XOR. For example, (5, 2) becomes start 2 and end 5. setData
     * reruns initChart, which resets the x axis limits, so call this after setData for the axis
     * range to hold.
     */
    fun setXAxisRange(xMin: Int, xMax: Int) {
        var sortedStart = xMin
        var sortedEnd = xMax
        if (xMin>xMax){
            sortedStart = xMin xor xMax
            sortedEnd = xMax xor sortedStart
            sortedStart = sortedStart xor sortedEnd
        }

        XMin = sortedStart
        XMax = sortedEnd
        // Each stored bound is scaled by 1.2 for display only, so 5 becomes 6.0; addEntry still
        // filters on the unscaled XMin and XMax.
        this.xAxis?.axisMinimum = (sortedStart * 1.2).toFloat()
        this.xAxis?.axisMaximum = (sortedEnd * 1.2).toFloat()
    }

    fun setLeftAxisRange(leftMin: Float, leftMax: Float) {
        this.leftAxis?.axisMinimum = leftMin
        this.leftAxis?.axisMaximum = leftMax
    }

    override fun initChart() {
        // Without a bound chart no styling happens, so this depends on setData having run first.
        val chart = scatterChart ?: return
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)


        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.isAutoScaleMinMaxEnabled = false //手势取消自动调整的最佳范围

        chart.legend.isEnabled = false

        // 根据深色模式选择颜色
        val axisTextColor = if (darkMode) Color.WHITE else Color.parseColor("#9B9897")
        val dynamicLineColor = Color.parseColor(if (darkMode) "#333333" else "#ECEEEE")

        chart.description.apply {
            isEnabled = true
            text = "time"
            textSize = 12f
            textColor = axisTextColor
            yOffset = 10f
        }

        xAxis?.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setLabelCount(2, true)
            setAxisLineColor(dynamicLineColor)
            textColor = axisTextColor
            setDrawAxisLine(false)

            gridColor = dynamicLineColor
            enableGridDashedLine(1f, 4f, 0f)

            setDrawGridLines(false)
            yOffset = 10f

            // This pads the 0 to 1 span by half of one of RECORD_SIZE slots, which is 1/120, on
            // each side.
            axisMinimum = 0f - (1.0f / RECORD_SIZE / 2)
            axisMaximum = 1f + (1.0f / RECORD_SIZE / 2)
            setAvoidFirstLastClipping(true)
        }

        leftAxis?.apply {
            // initChart reruns on every setData, so without this step the bands and reference
            // lines would pile up on the shared axis.
            removeAllLimitLines()

            setLabelCount(10, false)
            setAxisLineColor(dynamicLineColor)
            setDrawTopYLabelEntry(true)
            textColor = axisTextColor
            setDrawAxisLine(false)

            gridColor = dynamicLineColor
            enableGridDashedLine(1f, 4f, 0f)

            setDrawGridLines(true)
            spaceMax = 10f
            spaceMin = 10f
            setDrawLimitLinesBehindData(true)
        }


        val backgroundLimitColor  = Color.parseColor(if (darkMode) "#181818" else "#F8F8F8")
        val limitLineColor  = Color.parseColor(if (darkMode) "#808080" else "#D8D8D8")

        // Adds 20 wide bands in the background colour at y = 2.2, 2.34 and so on, up to 2.2 + 19 ×
        // 0.14 = 4.86.
        var limitValue = 2.2f
        for (i in 0..19) {
            val ll = LimitLine(limitValue, "")
            ll.lineColor =backgroundLimitColor 
            ll.lineWidth=10f
            leftAxis?.addLimitLine(ll)
            limitValue += 0.14f
        }

        // Solid lines go at 0 and 7, and dashed lines at 2, 5, 6, 8 and 10.
        addLL(limitLineColor, this, 0f)
        addLL(limitLineColor, this, 7f)
        addLL(limitLineColor, this, 8f, true)
        addLL(limitLineColor, this, 6f, true)
        addLL(limitLineColor, this, 2f, true)
        addLL(limitLineColor, this, 5f, true)
        addLL(limitLineColor, this, 10f, true)

        val arrayStrings =
            arrayOf<String?>("25", "", "36", "", "", "37.5", "38", "38.5", "39", "", "45")

        chart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String? {
                // Values below 1 use index 0, values from 1 up to 10 use their integer part, and
                // larger values use index 10. For example, 5.5 gives "37.5", 0 gives "25" and 12
                // gives "45"; empty entries leave that grid step unlabelled.
                var idx = 0
                if (value < 1.0) {
                    idx = 0
                } else if (value >= 1.0 && value < 10.0) {
                    idx = value.toInt()
                } else {
                    idx = 10
                }
                if (idx >= 0 && idx < arrayStrings.size) {
                    return arrayStrings[idx]
                }
                return ""
            }
        }

        rightAxis?.isEnabled = false
        chart.extraBottomOffset = 10f
        chart.marker = null
    }

    override fun initDataSet(name: String, color: Int) {
        scatterDataSet = ScatterDataSet(
            null,
            name
        )

        scatterDataSet!!.scatterShape = ScatterChart.ScatterShape.CIRCLE
        scatterDataSet!!.scatterShapeHoleRadius = 0f
        scatterDataSet!!.scatterShapeSize = 10f
        scatterDataSet!!.color = Color.parseColor("#007AFF")
        scatterDataSet!!.setDrawValues(false)

        scatterPointSet = ScatterDataSet(
            null,
            name
        )
        scatterPointSet!!.scatterShape = ScatterChart.ScatterShape.CIRCLE
        scatterPointSet!!.scatterShapeHoleRadius = 0f
        scatterPointSet!!.scatterShapeSize = 8f
        scatterPointSet!!.color = Color.parseColor("#E04057")
        scatterPointSet!!.setDrawValues(false)

        // Two transparent, zero-size points at (0,0) and (1,10) make the data span cover x 0 to 1
        // and y 0 to 10 even before any reading arrives.
        val baseScatterDataSet = ScatterDataSet(
            listOf<Entry>(Entry(0f, 0f), Entry(1f, 10f)), ""
        )
        baseScatterDataSet.color = Color.TRANSPARENT
        baseScatterDataSet.scatterShapeSize = 0f
        baseScatterDataSet.setDrawValues(false)

        scatterData = ScatterData(baseScatterDataSet)
        scatterChart?.data = scatterData
        scatterChart?.invalidate()
    }

    override fun addEntry(xValue: Float, yValue: Float, filterFlag: Boolean) {
        // Readings outside the stored range are dropped silently.
        if (xValue > XMax || xValue < XMin) {
            return
        }
        // There is nothing to add to until initDataSet has built the data.
        val data = scatterData ?: return

        // An empty history set is treated as not yet attached, so the first reading adds both
        // sets. After clearALL empties them, the next reading re-adds them.
        if ((scatterDataSet != null && scatterDataSet!!.entryCount == 0)) {
            data.addDataSet(scatterDataSet)
            data.addDataSet(scatterPointSet)
        }


        if (abs(yValue.toDouble()) > maxValueY) {
            maxValueY = abs(yValue.toDouble()).toFloat()
        }

        val entry = Entry(xValue, yValue)
        // The same Entry object goes into both sets; clearing the point set before adding means
        // the point set keeps only the latest point.
        val point = entry
        //数据集合中添加数据集(scatterDataSet)
        data.addEntry(entry, data.getIndexOfDataSet(scatterDataSet))
        scatterPointSet?.clear()

        //数据集合中添加数据集(scatterPointSet)
        data.addEntry(point, data.getIndexOfDataSet(scatterPointSet))


        data.notifyDataChanged()

        // After the data object recomputes its bounds, the chart must refresh its own cached
        // ranges before the redraw.
        scatterChart?.notifyDataSetChanged()
        scatterChart?.invalidate()


    }

    /**
     * This leaves XMin, XMax and the chart binding in place, so addEntry can resume straight away
     * without another setup.
     */
    override fun clearALL() {
        scatterData?.clearValues()
        scatterDataSet?.clear()
        scatterPointSet?.clear()
    }

    /**
     * Sets the slot count that initChart uses to pad the x axis.
     */
    private val RECORD_SIZE = 60
}
