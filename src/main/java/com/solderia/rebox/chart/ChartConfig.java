package com.solderia.rebox.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.provider.LineChartDataProvider;
import lecho.lib.hellocharts.renderer.LineChartRenderer;
import lecho.lib.hellocharts.view.Chart;

/**
 * The renderer of V1's temperature charts: the library's line chart, plus a ring on each point
 * marked with an event and, while the chart is touched, a vertical line at the finger.
 */
public class ChartConfig extends LineChartRenderer {

    /** Marked points drawn by the latest pass; a screen sets it back to 0 before new data. */
    public static int counter = 0;

    /**
     * The same object as the chart, kept so every draw reads the chart's current lines.
     */
    private final LineChartDataProvider dataProvider;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touchActive;
    private float touchX;

    public <T extends Chart & LineChartDataProvider> ChartConfig(Context context, T chart) {
        super(context, chart, chart);
        this.dataProvider = chart;
        indicatorPaint.setColor(Color.GRAY);
        // Widths scale with screen density: a 1 dp indicator line and a 2 dp ring.
        indicatorPaint.setStrokeWidth(density);
        markPaint.setColor(Color.rgb(255, 140, 0));
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
    }

    public void setTouchIndicator(boolean active, float x, float y) {
        // y is not kept, because the indicator always spans the full content height at x.
        touchActive = active;
        touchX = x;
    }

    @Override
    public void draw(Canvas canvas) {
        // The parent draws first, so rings and the indicator sit on top of the lines.
        super.draw(canvas);
        int marked = 0;
        for (Line line : dataProvider.getLineChartData().getLines()) {
            for (PointValue value : line.getValues()) {
                // Plain PointValues are never ringed, and neither are MarkedPointValues left
                // unmarked.
                if (value instanceof MarkedPointValue && ((MarkedPointValue) value).isMarked()) {
                    // The ring radius is 5 dp, for example 15 px at density 3.
                    canvas.drawCircle(computator.computeRawX(value.getX()), computator.computeRawY(value.getY()),
                            5 * density, markPaint);
                    marked++;
                }
            }
        }
        // Overwritten on every draw, so it holds only the latest pass. Being static, it is shared
        // by every chart using this renderer.
        counter = marked;
        if (touchActive) {
            Rect content = computator.getContentRectMinusAllMargins();
            // The line runs at the raw touch x, from the top to the bottom of the content area
            // inside the margins.
            canvas.drawLine(touchX, content.top, touchX, content.bottom, indicatorPaint);
        }
    }
}
