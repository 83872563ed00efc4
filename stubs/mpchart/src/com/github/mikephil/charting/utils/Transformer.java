// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Transformer (library not served by any
// registry here): turns data values into pixels of a chart's data area, against one of its Y axes.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;

public class Transformer {
    private final Chart<?> chart;
    private final YAxis.AxisDependency axis;

    public Transformer(Chart<?> chart, YAxis.AxisDependency axis) {
        this.chart = chart;
        this.axis = axis;
    }

    /** pts holds x, y pairs of values; each becomes its pixel, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            MPPointF p = chart.getPixelForValues(pts[i], pts[i + 1], axis);
            pts[i] = p.x;
            pts[i + 1] = p.y;
        }
    }
}
