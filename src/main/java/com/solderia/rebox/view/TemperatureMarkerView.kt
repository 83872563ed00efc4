/*
 * Shows a popup over a touched chart point. It reads the point's TemperatureMarkerViewData and
 * fills one of two panels: the normal panel for readings below 39, or the high-location panel for
 * 39 and above. Each panel gets the formatted temperature, the formatted time and a band label.
 * refreshContent fills the text first, then getOffsetForDrawingAtPoint shifts the marker so it
 * stays inside the chart, returning one shared point object that is overwritten on every call.
 */
package com.solderia.rebox.view

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solderia.rebox.R
import com.solderia.rebox.util.DateUtil
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.text.DecimalFormat

class TemperatureMarkerView(context: Context) : MarkerView(context, R.layout.layout_marker_view) {
    /**
     * Rebuilt on every getOffset call from the current measured width and height, so it only holds
     * a useful value once the view has been laid out.
     */
    private lateinit var mOffset: MPPointF
    /**
     * Single reused point returned by getOffsetForDrawingAtPoint; each call overwrites it, so a
     * caller must read it before the next call.
     */
    private val mOffset2 = MPPointF()
    private val value: TextView
    private val state: TextView
    private val time: TextView
    private val shijian: TextView
    private val shijiantime: TextView
    /**
     * Panel for readings below 39; markHighLocation and its three text views form the panel for 39
     * and above, and exactly one of the two is visible after a successful refresh.
     */
    private val mark: ConstraintLayout
    private val eventMark: ConstraintLayout
    private var isEvent = false

    private val markHighLocation: ConstraintLayout
    private val markHighLocationValue: TextView
    private val markHighLocationState: TextView
    private val markHighLocationTime: TextView

    init {
        value = findViewById(R.id.value)
        state = findViewById(R.id.state)
        time = findViewById(R.id.time)
        shijian = findViewById(R.id.shijian)
        shijiantime = findViewById(R.id.shijiantime)
        mark = findViewById(R.id.mark)
        eventMark = findViewById(R.id.eventMark)
        //当点隐藏需要隐藏事件描点
        eventMark.visibility = View.GONE
        markHighLocation = findViewById(R.id.mark_highLocation)
        markHighLocationValue = findViewById(R.id.mark_highLocation_value)
        markHighLocationState = findViewById(R.id.mark_highLocation_state)
        markHighLocationTime = findViewById(R.id.mark_highLocation_time)
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        try {
            // A failed cast jumps straight to the catch before any view is cleared, so the marker
            // keeps whatever the previous entry showed.
            val temperatureMarkerViewData = e.data as TemperatureMarkerViewData
            //全部清除
            shijian.text = ""
            shijiantime.text = ""
            eventMark.visibility = View.GONE
            mark.visibility = View.GONE
            markHighLocation.visibility = View.GONE
            // Strict less-than puts exactly 39 in the high panel: 38.9 fills mark, while 39.0
            // fills markHighLocation.
            if (temperatureMarkerViewData.value < 39) {
                //低于39°都在曲线上，正常描点
                mark.visibility = View.VISIBLE
                markHighLocation.visibility = View.GONE

                value.text = getTemperatureStyle(temperatureMarkerViewData.value).toString()
                time.text = DateUtil.formatDate1(temperatureMarkerViewData.dataTime).toString()
                state.text = getTemperatureType(temperatureMarkerViewData.value).toString()
            } else {
                mark.visibility = View.GONE
                //高于线上的点为特殊描点
                markHighLocation.visibility = View.VISIBLE
                markHighLocationValue.text =
                    getTemperatureStyle(temperatureMarkerViewData.value).toString()
                markHighLocationTime.text =
                    DateUtil.formatDate1(temperatureMarkerViewData.dataTime).toString()
                markHighLocationState.text =
                    getTemperatureType(temperatureMarkerViewData.value).toString()
            }


        } catch (e: Exception) {
            //可能是对象转换失败
        }
        // Sits outside the try, so the base class refresh runs whether the cast succeeded or
        // failed.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centers the marker horizontally on the point and puts its bottom edge on it: a 200 by
        // 100 marker gives (-100, -100).
        mOffset = MPPointF(-(width / 2).toFloat(), -height.toFloat())
        return mOffset
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Copies the centered-above offset into mOffset2 so the adjustments below never change
        // mOffset.
        val offset = getOffset()
        mOffset2.x = offset.x
        mOffset2.y = offset.y
        // chartView may be null; then only the left and top edges are checked.
        val chart = chartView
        val width = width.toFloat()
        val height = height.toFloat()

        // With isEvent false, the else branch keeps the marker inside the chart. For posX 30 and
        // width 200, 30 - 100 is negative, so x becomes -30 and the left edge sits at 0. For posX
        // 1050 on a 1080-wide chart, 1150 overflows, so x becomes -170 and the right edge sits at
        // 1080. A point closer to the top than the marker height gets y = -posY, putting the
        // marker's top at 0 over the point.
        if (isEvent) {
            // 预测描点的位置
            if (posX + mOffset2.x < 0) {
                //超出屏幕左侧，则以描点为左点显示描点
                mOffset2.x = -posX
            } else if (chart != null && posX + width + mOffset2.x > chart.width) {
                //超出屏幕右侧，则以描点为右点显示描点
                mOffset2.x = chart.width - posX
            }
            // 预测描点的位置
            if (posY + mOffset2.y < 0) {
                //超出屏幕上方，则以描点为上点显示描点
                mOffset2.y = posY / 6;
            } else if (chart != null && posY + height + mOffset2.y > chart.height) {
                //超出屏幕下方，则以描点为下点显示描点
                mOffset2.y = chart.height - posY
            }
        } else {
            // 预测描点的位置
            if (posX + mOffset2.x < 0) {
                //超出屏幕左侧，则以描点为左点显示描点
                mOffset2.x = -posX
            } else if (chart != null && posX + width + mOffset2.x > chart.width) {
                //超出屏幕右侧，则以描点为右点显示描点
                mOffset2.x = chart.width - posX - width
            }
            // 预测描点的位置
            if (posY + mOffset2.y < 0) {
                //超出屏幕上方，则以描点为上点显示描点
                mOffset2.y = -posY
            } else if (chart != null && posY + height + mOffset2.y > chart.height) {
                //超出屏幕下方，则以描点为下点显示描点
                mOffset2.y = chart.height - posY - height
            }
        }
        return mOffset2
    }

    private fun getEventTypeStr(eventType: Int): String {
        when (eventType) {
            1 -> return "饮食"
            2 -> return "运动"
            3 -> return "用药"
            4 -> return "胰岛素"
            5 -> return "指血"
            6 -> return "睡眠"
            7 -> return "身体状态"
            else -> return ""
        }
    }


    /**
     * Clamps the reading for display: below 24.5 shows 0, and above 45.5 shows 45.5. The pattern
     * keeps at least two integer digits and exactly two fraction digits, so 37.2 gives "37.20℃",
     * 20 gives "00.00℃" and 47 gives "45.50℃".
     */
    private fun getTemperatureStyle(temperature1: Float): String {
        var temperature = temperature1
        if (temperature < 24.5) {
            temperature = 0.0f
        } else if (temperature > 45.5) {
            temperature = 45.5f
        }
        val df = DecimalFormat("##00.00")
        val numFormat = df.format(temperature.toDouble())
        return numFormat + "℃"
    }

    /**
     * Uses half-open bands whose lower bounds are inclusive: 24.5, 30, 36, 37.5, 38, 39, 41 and
     * 45.5. The 30 to 36 and 36 to 37.5 bands return the same label, and 45.5 and above, including
     * NaN, fall through to the last label.
     */
    private fun getTemperatureType(temperature: Float): String {
        if (temperature < 24.5) {
            return "超下限"
        } else if (24.5 <= temperature && temperature < 30) {
            return "未贴合"
        } else if (30 <= temperature && temperature < 36) {
            return "正常"
        } else if (36 <= temperature && temperature < 37.5) {
            return "正常"
        } else if (37.5 <= temperature && temperature < 38) {
            return "低温"
        } else if (38 <= temperature && temperature < 39) {
            return "中温"
        } else if (39 <= temperature && temperature < 41) {
            return "高温"
        } else if (41 <= temperature && temperature < 45.5) {
            return "超高温"
        } else {
            return "超上限"
        }
    }


}
