/*
 * Fills an MPAndroidChart ScatterChart with temperature readings through one shared instance.
 * setData turns each reading's timestamp into a 0–1 fraction of the start–end window and sorts the
 * points into seven temperature bands, each drawn as its own colored circle data set. A
 * transparent set gets points only when there are no readings, so the chart keeps fixed axes. It
 * also installs an x-axis formatter that prints the start or end time, depending on where the last
 * processed reading fell, then hands all sets to the chart and redraws it. No data is kept between
 * calls.
 */
package com.solderia.rebox.view

import android.graphics.Color
import android.util.Log
import androidx.core.content.ContextCompat
import com.solderia.rebox.R
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import java.util.LinkedList

/**
 * Instances come only from instance; the class holds no per-chart fields, so one object serves
 * every chart.
 */
class TempScatterChart private constructor() {


    // 线程安全的懒加载单例
    companion object {
        const val TAG = "TempScatterChart"

        /**
         * Created on first access under a lock, so concurrent first calls share one object.
         */
        val instance: TempScatterChart by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TempScatterChart()
        }

        const val CHART_DATA_TYPE_REALTIME = 1
        const val CHART_DATA_TYPE_HISTORY = 2
    }


    /**
     * 计算某个时间在线段上的百分比位置
     *
     * @param startTime 起始时间（毫秒级时间戳）
     * @param endTime 结束时间（毫秒级时间戳）
     * @param timestamp 目标时间（毫秒级时间戳）
     * @return 返回0.0到1.0之间的浮点数，表示目标时间在线段上的位置百分比；起始时间不小于结束时间时返回0.0
     */
    private fun getReportEventPercentagePosition(startTime: Long, endTime: Long, timestamp: Long): Float {
        // 1. 输入验证：确保起始时间小于结束时间
        val lifeSecond = endTime - startTime
        // An empty or reversed window maps every reading to x = 0.
        if (lifeSecond <= 0L) {
            return 0.0f
        }

        // 2. 计算百分比位置并限制在0.0-1.0范围之间
        val percentagePosition = (timestamp - startTime).toFloat() / lifeSecond
        // Start 1000, end 5000: timestamp 3000 gives 2000 / 4000 = 0.5; timestamp 6000 gives 1.25,
        // clamped to 1.0.
        return percentagePosition.coerceIn(0.0f, 1.0f)
    }
    /**
     * times is read at each reading's index, so valueTimeList needs at least as many entries as
     * valueList, or the loop throws IndexOutOfBoundsException.
     */
    fun setData( scatterChart: ScatterChart,valueList : List<Float>, valueTimeList: List<Long>,startTime:Long,endTime:Long) {
        // 创建副本
        val temps         = valueList.toList()
        val times         = valueTimeList.toList()
        val context       = scatterChart.context
        // Set by every branch, so it ends as the position of the last reading in list order, not
        // the largest: positions 0.2, 0.9, 0.5 leave 0.5.
        var endPositionEx = 0.0f
        // 最低温 [25.0, 36.0)
        val tempLowList = LinkedList<Entry>()
        // 低温 [36.0,37.5)
        val tempLow37List = LinkedList<Entry>()
        // 中温 [37.5,38.0)
        val tempMiddleList = LinkedList<Entry>()
        // 轻度发烧  [38.0, 38.5)
        val tempMiddle38List = LinkedList<Entry>()
        // 中度发烧 中度 [38.5, 39.0)
        val tempHigh385List = LinkedList<Entry>()
        // 中度发烧 高烧[39.0, 45.0)
        val tempHigh39List = LinkedList<Entry>()
        // 死亡温度 [45.0]
        val tempDeathList = LinkedList<Entry>()
        // 示空数据
        val tempEmptyList = LinkedList<Entry>()
        // 按温度范围分类
        temps.forEachIndexed { index, temp ->

            val positionEx = getReportEventPercentagePosition(startTime,endTime,times[index])
            if (positionEx.isNaN() || positionEx.isInfinite()) {
                // 跳过无效数据
                return@forEachIndexed
            }
            // Carries the raw time and temperature with each entry, while the y value holds the
            // converted chart value.
            val markerViewData = TemperatureMarkerViewData(times[index],temps[index] );
           when{
                // Each band includes its lower bound and excludes its upper, so 36.0 goes to the
                // second band and 39.0 to the sixth.
                temp >= 25.0f && temp < 36.0f -> {
                    tempLowList.add(Entry(
                        positionEx, // x: 时间在区间内的百分比位置
                        TemperatureValueUtils.toChartValue(temp),
                        markerViewData
                    ));
                    endPositionEx = positionEx
                }
                temp >= 36.0f && temp < 37.5 -> {
                    tempLow37List.add(Entry(
                        positionEx, // x: 时间在区间内的百分比位置
                        TemperatureValueUtils.toChartValue(temp),
                        markerViewData
                    ));
                    endPositionEx = positionEx
                }

                temp >= 37.5 && temp < 38.0f -> {
                    tempMiddleList.add(Entry(
                        positionEx, // x: 时间在区间内的百分比位置
                        TemperatureValueUtils.toChartValue(temp),
                        markerViewData
                    ));
                    endPositionEx = positionEx
                }

                temp >= 38.0f && temp < 38.5 -> {
                    tempMiddle38List.add(Entry(
                        positionEx, // x: 时间在区间内的百分比位置
                        TemperatureValueUtils.toChartValue(temp),
                        markerViewData
                    ));
                    endPositionEx = positionEx
                }

                temp >= 38.5 && temp < 39.0f -> {
                    tempHigh385List.add(Entry(
                        positionEx, // x: 时间在区间内的百分比位置
                        TemperatureValueUtils.toChartValue(temp),
                        markerViewData
                    ));
                    endPositionEx = positionEx
                }

                temp >= 39.0f && temp < 45.0f -> {
                    tempHigh39List.add(Entry(
                        positionEx, // x: 时间在区间内的百分比位置
                        TemperatureValueUtils.toChartValue(temp),
                        markerViewData
                    ));
                    endPositionEx = positionEx
                }

                temp >= 45.0f -> {
                    tempDeathList.add(Entry(
                        positionEx, // x: 时间在区间内的百分比位置
                        TemperatureValueUtils.toChartValue(temp),
                        markerViewData
                    ));
                    endPositionEx = positionEx
                }

                else -> {
                    // Readings below 25 (or NaN) get no point but still move endPositionEx.
                    endPositionEx = positionEx
                }
            }
        }
        // Two invisible points and fixed 0–10 by 0–1 axes give an empty chart a stable frame; axis
        // limits are set only in this branch.
        if (temps.isEmpty()) {
                tempEmptyList.add(Entry(0.0f, 0.0f ))
                tempEmptyList.add(Entry(1.0f, 10.0f ))
                scatterChart.getAxisLeft().axisMinimum = 0.0f;
                scatterChart.getAxisLeft().axisMaximum =10.0f;
                scatterChart.getXAxis().axisMinimum = 0.0f;
                scatterChart.getXAxis().axisMaximum = 1.0f;
        }

        // Transparent, so its placeholder points stay invisible; with data present it has no
        // entries.
        var tempEmptySet = ScatterDataSet(tempEmptyList, "体温")
            tempEmptySet.color = Color.TRANSPARENT
            tempEmptySet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            tempEmptySet.setDrawValues(false)
            tempEmptySet.scatterShapeSize = 8f
        // 设置点的样式
        var tempLowSet = ScatterDataSet(tempLowList, "体温")
            tempLowSet.color = ContextCompat.getColor(context, R.color.chart_dot_25_36)
            tempLowSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            tempLowSet.setDrawValues(false) // 不显示数值标签
            tempLowSet.scatterShapeSize = 8f
        // 设置37低温点的样式
        var tempLow37Set = ScatterDataSet(tempLow37List, "体温")
            tempLow37Set.color = ContextCompat.getColor(context, R.color.chart_dot_36_375)
            tempLow37Set.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            tempLow37Set.setDrawValues(false) // 不显示数值标签
            tempLow37Set.scatterShapeSize = 8f

        // 设置38中温点的样式
        var tempMiddleSet = ScatterDataSet(tempMiddleList, "体温")
            tempMiddleSet.color = ContextCompat.getColor(context, R.color.chart_dot_375_38)
            tempMiddleSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            tempMiddleSet.setDrawValues(false) // 不显示数值标签
            tempMiddleSet.scatterShapeSize = 8f
        // 设置38低烧点的样式
        var tempMiddle38Set = ScatterDataSet(tempMiddle38List, "体温")
            tempMiddle38Set.color = ContextCompat.getColor(context, R.color.chart_dot_38_385)
            tempMiddle38Set.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            tempMiddle38Set.setDrawValues(false) // 不显示数值标签
            tempMiddle38Set.scatterShapeSize = 8f
        // 设置38.5中烧点的样式
        var tempHigh385Set = ScatterDataSet(tempHigh385List, "体温")
            tempHigh385Set.color = ContextCompat.getColor(context, R.color.chart_dot_385_39)
            tempHigh385Set.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            tempHigh385Set.setDrawValues(false) // 不显示数值标签
            tempHigh385Set.scatterShapeSize = 8f
        // 设置39中烧点的样式
        var tempHigh39Set = ScatterDataSet(tempHigh39List, "")
            tempHigh39Set.color = ContextCompat.getColor(context, R.color.chart_dot_39_45)
            tempHigh39Set.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            tempHigh39Set.setDrawValues(false) // 不显示数值标签
            tempHigh39Set.scatterShapeSize = 8f
        // 设置45及以上温度点的样式
        var tempDeathSet = ScatterDataSet(tempDeathList, "")
            // Readings of 45 and above share the 39–45 color resource, so both bands look the
            // same.
            tempDeathSet.color = ContextCompat.getColor(context, R.color.chart_dot_39_45)
            tempDeathSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            tempDeathSet.setDrawValues(false)
            tempDeathSet.scatterShapeSize = 8f

        // 将数据集添加到列表中
        val dataSets = ArrayList<IScatterDataSet>()
            // Sets are drawn in list order, so where points overlap, hotter bands cover cooler
            // ones.
            dataSets.add(tempEmptySet)
            dataSets.add(tempLowSet)
            dataSets.add(tempLow37Set)
            dataSets.add(tempMiddleSet)
            dataSets.add(tempMiddle38Set)
            dataSets.add(tempHigh385Set)
            dataSets.add(tempHigh39Set)
            dataSets.add(tempDeathSet)

        // 创建X轴格式化器
        scatterChart.xAxis.valueFormatter = object : ValueFormatter() {
            // Reads endPositionEx after the loop has finished, since the lambda captures the
            // variable, not its value at creation.
            override fun getAxisLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase): String {
                try {

                    // 最后一个有效点及之前显示起始时间，之后显示结束时间
                    val msg =  if (value  <= endPositionEx ) {
                        // A new formatter per label, using the device's default time zone and
                        // locale.
                        java.text.SimpleDateFormat("HH:mm").format(
                            startTime
                        )
                    } else {
                        java.text.SimpleDateFormat("HH:mm").format(
                            endTime
                        )
                    }
                    return msg;
                } catch (e: IllegalArgumentException) {
                    // A failing label is logged and drawn as empty text instead of stopping the
                    // chart from rendering.
                    Log.d(TAG,"error: ${e.message}")
                    return ""
                } catch (e: NullPointerException) {
                    Log.d(TAG,"error: ${e.message}")
                    return ""
                }

            }
        }
        // 设置数据并刷新图表
            scatterChart.setData(ScatterData( dataSets))
            // setData replaces any earlier data sets; invalidate asks for a redraw with them.
            scatterChart.invalidate()

    }

}
