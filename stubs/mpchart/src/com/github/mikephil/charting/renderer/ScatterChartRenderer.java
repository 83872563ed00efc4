// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.ScatterChartRenderer (library not served
// by any registry here): draws a ScatterChart's data sets - each point in its set's colour and size (a ring
// where the set has a hole), its value above it where the set draws values. Sizes are in dp.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ScatterChartRenderer {
    protected final ScatterChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScatterChartRenderer(ScatterChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas c) {
        if (mChart.getData() == null) return;
        for (IScatterDataSet set : mChart.getData().getDataSets()) {
            drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, IScatterDataSet dataSet) {
        float density = mChart.getResources().getDisplayMetrics().density;
        float radius = dataSet.getScatterShapeSize() * density / 2, hole = dataSet.getScatterShapeHoleRadius() * density;
        YAxis axis = mChart.getAxis(dataSet.getAxisDependency());
        float[] pt = new float[2];
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry e = dataSet.getEntryForIndex(i);
            pt[0] = e.getX();
            pt[1] = e.getY() * mAnimator.getPhaseY();
            mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(pt);
            float px = pt[0], py = pt[1];
            if (!mViewPortHandler.isInBounds(px, py)) continue;
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setColor(dataSet.getColor());
            // Every point becomes a filled circle, or a ring when the hole is smaller than half
            // the size, whatever getScatterShape returns. MPAndroidChart instead draws each set's
            // own shape (square, triangle, cross and so on) through its shape renderer.
            if (hole > 0 && hole < radius) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(radius - hole);
                c.drawCircle(px, py, (radius + hole) / 2, mRenderPaint);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                c.drawCircle(px, py, radius, mRenderPaint);
            }
            if (dataSet.isDrawValuesEnabled()) {
                mValuePaint.setTextSize(axis.getTextSize() * density);
                mValuePaint.setColor(dataSet.getColor());
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                // In this stub the value text takes the axis' formatter and text size and the
                // set's main colour. MPAndroidChart takes the data set's own value formatter,
                // value text size and value text colour.
                String label = axis.getValueFormatter().getAxisLabel(e.getY(), axis);
                c.drawText(label == null ? "" : label, px, py - radius - 2 * density, mValuePaint);
            }
        }
    }
}
