package com.solderia.rebox.view

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.charts.ScatterChart
import com.solderia.rebox.R
import com.solderia.rebox.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The temperature chart draws the readings it is given, and a tap on a point shows that reading. Only the
 * chart views are used, so a plain Application stands in for the app's start-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemperatureChartTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val start = 1_700_000_000_000L
    private val end = start + 10 * 60_000L

    private fun chart(temps: List<Float>, times: List<Long>) = ScatterChart(context, null).apply {
        legend.isEnabled = false // as the screens' chart manager sets it
        TempScatterChart.instance.setData(this, temps, times, start, end)
        // Without an exact measure and layout the chart has no size and draws nothing. 400x300
        // matches the bitmap in draw.
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 300)
    }

    /**
     * Real pixels come only because the class runs in NATIVE graphics mode. Each call draws into a
     * fresh bitmap.
     */
    private fun draw(chart: ScatterChart) =
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }

    /** Centre of the pixels painted in exactly the colour of the given resource; there must be some. */
    private fun centre(bitmap: Bitmap, colorRes: Int): PointF {
        val color = ContextCompat.getColor(context, colorRes)
        var n = 0; var sx = 0f; var sy = 0f
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            // Only an exact colour match counts, so blended edge pixels are left out of the
            // average.
            if (bitmap.getPixel(x, y) == color) { n++; sx += x; sy += y }
        }
        // Checked before dividing, since n = 0 would give NaN coordinates.
        assertTrue("nothing drawn in that colour", n > 0)
        return PointF(sx / n, sy / n)
    }

    @Test
    fun readingsAreDrawnInTheirBandColourAtTheirTimeAndValue() {
        // 25.0 at the start, 37.75 half way, 45.0 at the end: chart values 0, 5.5 and 10.
        val bitmap = draw(chart(listOf(25.0f, 37.75f, 45.0f), listOf(start, start + 5 * 60_000L, end)))

        val low = centre(bitmap, R.color.chart_dot_25_36)
        val mid = centre(bitmap, R.color.chart_dot_375_38)
        val high = centre(bitmap, R.color.chart_dot_39_45)
        assertTrue(low.x < mid.x && mid.x < high.x)
        // Canvas y grows downward, so a higher reading has a smaller y.
        assertTrue(low.y > mid.y && mid.y > high.y)
        // Five of the ten minutes puts the middle dot half way along, within 2 px.
        assertEquals((low.x + high.x) / 2, mid.x, 2f)
        // Chart value 5.5 on a 0-10 scale puts the middle dot 55% of the way from the low dot to
        // the high one.
        assertEquals(low.y + (high.y - low.y) * 0.55f, mid.y, 2f)
    }

    @Test
    fun tapOnAPointShowsItsReadingInTheMarker() {
        val time = start + 3 * 60_000L
        val chart = chart(listOf(36.75f), listOf(time))
        val marker = TemperatureMarkerView(context).apply { chartView = chart }
        chart.marker = marker
        // Drawn before the tap, both to find the dot and to compare the area above it later.
        val before = draw(chart)
        val point = centre(before, R.color.chart_dot_36_375)

        // A down and an up at the same spot make a tap. Each event gets the current uptime.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, action, point.x, point.y, 0))
        }
        val after = draw(chart)

        assertEquals("36.75℃", marker.findViewById<TextView>(R.id.value).text.toString())
        assertEquals("正常", marker.findViewById<TextView>(R.id.state).text.toString())
        assertEquals(DateUtil.formatDate1(time), marker.findViewById<TextView>(R.id.time).text.toString())
        // The bubble is drawn above the point.
        assertTrue(before.getPixel(point.x.toInt(), point.y.toInt() - 15) != after.getPixel(point.x.toInt(), point.y.toInt() - 15))
    }
}
