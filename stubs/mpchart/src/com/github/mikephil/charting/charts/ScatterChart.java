// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.ScatterChart (library not served by any
// registry here), written from the app's callers: a Chart whose data sets are drawn as points, by its
// renderer (a ScatterChartRenderer unless the app sets its own).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;

/**
 * Only CIRCLE here; MPAndroidChart's enum also has SQUARE, TRIANGLE, CROSS and more.
 */
public class ScatterChart extends Chart<ScatterData> {
    /** The point shapes; the app draws circles. */
    public enum ScatterShape { CIRCLE }

    private ScatterChartRenderer renderer = new ScatterChartRenderer(this, getAnimator(), getViewPortHandler());

    public ScatterChart(Context context) {
        this(context, null);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(ScatterChartRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        renderer.drawData(canvas);
    }
}
