/*
 * Draws a fixed grid for 35 to 41 ℃ with labels on the left and a centred hint text, without any
 * data. Its height is 200 dp, or less if the parent offers less, or whatever size an exact parent
 * spec requires. initPreviewChart only installs the click callback and redraws.
 */
package com.solderia.rebox.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Temperature chart of the preview home page (no account, no device): an empty chart frame with
 * the temperature scale; a tap on it runs the callback given to initPreviewChart.
 */
class TemperatureChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E0E0E0")
        strokeWidth = density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 11 * density
    }
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = 14 * density
        textAlign = Paint.Align.CENTER
    }

    fun initPreviewChart(onClick: () -> Unit) {
        setOnClickListener { onClick() }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (200 * density).toInt()
        // The height is resolved and then passed on as an exact spec: at density 3 under
        // wrap_content with 800 px available, the height becomes 600 px.
        super.onMeasure(widthMeasureSpec, resolveSize(h, heightMeasureSpec).let {
            MeasureSpec.makeMeasureSpec(it, MeasureSpec.EXACTLY)
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = 36 * density
        val top = 12 * density
        val bottom = height - 12 * density
        // 35℃ .. 41℃, one line per degree
        for (i in 0..6) {
            // Lines run from bottom to top. With height 600 and density 3, top is 36 and bottom is
            // 564, so each degree is 88 px, 35 ℃ sits at 564 and 41 ℃ at 36.
            val y = bottom - (bottom - top) * i / 6
            canvas.drawLine(left, y, width.toFloat(), y, gridPaint)
            // Labels sit in the 36 dp left margin, with the baseline lowered by a third of the
            // text size to roughly centre each label on its line.
            canvas.drawText("${35 + i}℃", 0f, y + textPaint.textSize / 3, textPaint)
        }
        // The hint is centred over the plotting area to the right of the labels.
        canvas.drawText("登录后查看体温曲线", (left + width) / 2, (top + bottom) / 2, hintPaint)
    }
}
