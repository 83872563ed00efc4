// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (library not served by any
// registry here), written from the app's callers: a Chart whose data sets are drawn as lines joining their
// points in x order, with a circle (and a white hole in it) on each point and its value above it where the set
// asks for them, each point in its own colours where the set gives a list of them.
// Sizes are in dp.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        int saved = canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : getData().getDataSets()) {
            YAxis axis = getAxis(set.getAxisDependency());
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = pixelX(e.getX()), py = pixelY(axis, e.getY());
                if (i == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
            }
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = pixelX(e.getX()), py = pixelY(axis, e.getY());
                if (!inContent(px, py)) continue;
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, dp(set.getCircleRadius()) / 2, paint);
                    }
                }
                // Values are drawn however many points there are, while MPAndroidChart by default
                // skips them once the data holds 100 or more entries.
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.getValueTextColor(i));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    String text = set.getValueFormatter() != null ? set.getValueFormatter().getPointLabel(e) : label(axis, e.getY());
                    canvas.drawText(text == null ? "" : text, px, py - dp(set.getCircleRadius()) - dp(2), textPaint);
                }
            }
        }
        canvas.restoreToCount(saved);
    }
}
