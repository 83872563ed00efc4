// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Transformer (library not served by any
// registry here): turns data values into pixels of the data area, after the axes' ranges.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.components.AxisBase;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final AxisBase xAxis;
    private final AxisBase yAxis;

    public Transformer(ViewPortHandler viewPortHandler, AxisBase xAxis, AxisBase yAxis) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    /** pts holds x, y pairs of values; each becomes its pixel, in place. */
    public void pointValuesToPixel(float[] pts) {
        android.graphics.RectF c = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = c.left + (pts[i] - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * c.width();
            pts[i + 1] = c.bottom - (pts[i + 1] - yAxis.getAxisMinimum()) / (yAxis.getAxisMaximum() - yAxis.getAxisMinimum()) * c.height();
        }
    }
}
