// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.ScatterChart (library not served by any
// registry here), written from the app's callers: a View that draws its ScatterData on Android's Canvas -
// each data set's points in its colour, shape and size, the X axis and the left/right Y axes with the labels
// of their formatters, grid and limit lines, the legend below and the description in the bottom right corner
// of the data area - and, after a tap selects the nearest point, tells the listener and draws the marker
// there. Sizes and offsets set by the app are in dp.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class ScatterChart extends View {
    /** The point shapes; the app draws circles. */
    public enum ScatterShape { CIRCLE }

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private ScatterData data;
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private Entry highlightedEntry;
    private boolean drawGridBackground;
    private boolean drawBorders;
    // This stand-in has no zoom gestures, so the chart always behaves as with scaling off; the flags are kept.
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    private float extraBottomOffset;

    public ScatterChart(Context context) {
        this(context, null);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ScatterData getData() {
        return data;
    }

    /** Shows new data: the selection is dropped and the axis bounds not set by the app follow the data. */
    public void setData(ScatterData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        notifyDataSetChanged();
    }

    /** Drops the data; the chart then draws nothing. */
    public void clear() {
        data = null;
        highlight = null;
        highlightedEntry = null;
        invalidate();
    }

    /** Takes the axis ranges from the data again, after its entries changed. */
    public void notifyDataSetChanged() {
        if (data == null) return;
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return autoScaleMinMax;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        this.extraBottomOffset = offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        computeContent();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawGridLines(canvas);
        drawLimitLines(canvas, true);
        drawDataSets(canvas);
        drawLimitLines(canvas, false);
        drawAxes(canvas);
        if (drawBorders) {
            stroke(Color.GRAY, 1f, null);
            canvas.drawRect(content, paint);
        }
        drawLegendAndDescription(canvas);
        if (highlightedEntry != null && marker != null) {
            marker.refreshContent(highlightedEntry, highlight);
            marker.draw(canvas, pixelX(highlightedEntry.getX()), pixelY(axisLeft, highlightedEntry.getY()));
        }
    }

    /** A tap selects the drawn point nearest to it (or none) and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            select(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    private void select(float x, float y) {
        computeContent();
        highlight = null;
        highlightedEntry = null;
        float best = dp(500);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IScatterDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = pixelX(e.getX()), py = pixelY(axisLeft, e.getY());
                float d = (float) Math.hypot(px - x, py - y);
                if (inContent(px, py) && d < best) {
                    best = d;
                    highlightedEntry = e;
                    highlight = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (selectionListener != null) {
            if (highlight != null) selectionListener.onValueSelected(highlightedEntry, highlight);
            else selectionListener.onNothingSelected();
        }
        invalidate();
    }

    private void computeContent() {
        float left = dp(5), right = dp(5), top = dp(5), bottom = dp(5) + dp(extraBottomOffset);
        if (axisLeft.isEnabled()) left += labelWidth(axisLeft) + dp(5);
        if (axisRight.isEnabled()) right += labelWidth(axisRight) + dp(5);
        if (axisLeft.isEnabled() || axisRight.isEnabled()) top += textHeight(axisLeft) / 2;
        if (xAxis.isEnabled()) {
            float h = textHeight(xAxis) + dp(xAxis.getYOffset());
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += h;
            else top += h;
        }
        if (legend.isEnabled()) bottom += textHeight(legend) + dp(5);
        content.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private void drawDataSets(Canvas canvas) {
        for (IScatterDataSet set : data.getDataSets()) {
            float radius = dp(set.getScatterShapeSize()) / 2, hole = dp(set.getScatterShapeHoleRadius());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = pixelX(e.getX()), py = pixelY(axisLeft, e.getY());
                if (!inContent(px, py)) continue;
                paint.setPathEffect(null);
                paint.setColor(set.getColor());
                if (hole > 0 && hole < radius) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(radius - hole);
                    canvas.drawCircle(px, py, (radius + hole) / 2, paint);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(px, py, radius, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    text(axisLeft, set.getColor(), Paint.Align.CENTER);
                    canvas.drawText(label(axisLeft, e.getY()), px, py - radius - dp(2), textPaint);
                }
            }
        }
    }

    private void drawGridLines(Canvas canvas) {
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            stroke(xAxis.getGridColor(), 1f, xAxis);
            for (float v : xAxis.getLabelValues()) {
                float px = pixelX(v);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            stroke(axis.getGridColor(), 1f, axis);
            for (float v : axis.getLabelValues()) {
                float py = pixelY(axis, v);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) continue;
            for (LimitLine line : axis.getLimitLines()) {
                float py = pixelY(axis, line.getLimit());
                stroke(line.getLineColor(), line.getLineWidth(), null);
                paint.setPathEffect(line.getDashPathEffect());
                canvas.drawLine(content.left, py, content.right, py, paint);
                if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                    text(axis, line.getLineColor(), Paint.Align.RIGHT);
                    canvas.drawText(line.getLabel(), content.right - dp(2), py - line.getLineWidth() - dp(2), textPaint);
                }
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? content.bottom : content.top;
            if (xAxis.isDrawAxisLineEnabled()) {
                stroke(xAxis.getAxisLineColor(), 1f, null);
                canvas.drawLine(content.left, lineY, content.right, lineY, paint);
            }
            float[] values = xAxis.getLabelValues();
            for (int i = 0; i < values.length; i++) {
                Paint.Align align = Paint.Align.CENTER;
                if (xAxis.isAvoidFirstLastClippingEnabled() && values.length > 1) {
                    if (i == 0) align = Paint.Align.LEFT;
                    else if (i == values.length - 1) align = Paint.Align.RIGHT;
                }
                text(xAxis, xAxis.getTextColor(), align);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float baseline = bottom ? lineY + dp(xAxis.getYOffset()) - fm.ascent : lineY - dp(xAxis.getYOffset()) - fm.descent;
                canvas.drawText(label(xAxis, values[i]), pixelX(values[i]), baseline, textPaint);
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis == axisLeft;
            float lineX = left ? content.left : content.right;
            if (axis.isDrawAxisLineEnabled()) {
                stroke(axis.getAxisLineColor(), 1f, null);
                canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
            }
            text(axis, axis.getTextColor(), left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float[] values = axis.getLabelValues();
            int count = axis.isDrawTopYLabelEntryEnabled() ? values.length : values.length - 1;
            for (int i = 0; i < count; i++) {
                float baseline = pixelY(axis, values[i]) - (fm.ascent + fm.descent) / 2;
                canvas.drawText(label(axis, values[i]), left ? lineX - dp(5) : lineX + dp(5), baseline, textPaint);
            }
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        if (legend.isEnabled()) {
            text(legend, legend.getTextColor(), Paint.Align.LEFT);
            float size = textPaint.getTextSize(), x = dp(5), baseline = getHeight() - dp(5) - textPaint.getFontMetrics().descent;
            for (IScatterDataSet set : data.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, paint);
                x += size;
                canvas.drawText(set.getLabel(), x, baseline, textPaint);
                x += textPaint.measureText(set.getLabel()) + size;
            }
        }
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            text(description, description.getTextColor(), Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right - dp(5), content.bottom - dp(description.getYOffset()), textPaint);
        }
    }

    private float pixelX(float x) {
        return content.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    private float pixelY(YAxis axis, float y) {
        return content.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
    }

    private boolean inContent(float px, float py) {
        return px >= content.left - 1 && px <= content.right + 1 && py >= content.top - 1 && py <= content.bottom + 1;
    }

    private String label(AxisBase axis, float value) {
        String s = axis.getValueFormatter().getAxisLabel(value, axis);
        return s == null ? "" : s;
    }

    private float labelWidth(AxisBase axis) {
        text(axis, axis.getTextColor(), Paint.Align.LEFT);
        float width = 0;
        for (float v : axis.getLabelValues()) width = Math.max(width, textPaint.measureText(label(axis, v)));
        return width;
    }

    private float textHeight(ComponentBase component) {
        textPaint.setTextSize(dp(component.getTextSize()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private void text(ComponentBase component, int color, Paint.Align align) {
        textPaint.setTextSize(dp(component.getTextSize()));
        textPaint.setColor(color);
        textPaint.setTextAlign(align);
    }

    private void stroke(int color, float width, AxisBase gridOf) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setPathEffect(gridOf == null ? null : gridOf.getGridDashPathEffect());
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
