// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart (library not served by any registry
// here), written from the app's callers: the View every chart type is - it draws the X axis and the left/right
// Y axes with the labels of their formatters, grid and limit lines, the legend below and the description in
// the bottom right corner of the data area, and the data sets as its subclass draws them; after a tap selects
// the nearest point it tells the listener and draws the marker there. It can show a window of the x range
// (setVisibleXRangeMaximum, moveViewToX). Sizes and offsets set by the app are in dp.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * This is a plain View in this stub, while the library's Chart is a ViewGroup, and it has no drag
 * or zoom gestures, only taps.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer leftTransformer = new Transformer(this, YAxis.AxisDependency.LEFT);
    private final Transformer rightTransformer = new Transformer(this, YAxis.AxisDependency.RIGHT);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = viewPortHandler.getContentRect();
    private T data;
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private Entry highlightedEntry;
    private boolean drawGridBackground;
    private boolean drawBorders;
    // This stand-in has no zoom gestures, so the chart always behaves as with scaling off; the flags are kept.
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    /**
     * This flag is only stored: the y bounds here always span all the data, while the library
     * refits them to the entries in view as the chart scrolls.
     */
    private boolean autoScaleMinMax;
    private float extraBottomOffset;
    /** At most this much of the x range is shown at once; the shown part starts at viewLeftX. */
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewLeftX = -Float.MAX_VALUE;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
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

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    public Transformer getTransformer(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public T getData() {
        return data;
    }

    /** Shows new data: the selection is dropped and the axis bounds not set by the app follow the data. */
    public void setData(T data) {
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

    /** Keeps the data object but removes its data sets, and the selection. */
    public void clearValues() {
        if (data != null) data.clearValues();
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

    /** Shows at most this much of the x range at once (the rest is reached by moveViewToX). */
    public void setVisibleXRangeMaximum(float range) {
        this.visibleXRangeMaximum = range;
        invalidate();
    }

    /** Shows the x range from x on (as far as the data reaches). */
    public void moveViewToX(float x) {
        // Only this call moves the shown window here, while the library also lets the user drag
        // it.
        this.viewLeftX = x;
        invalidate();
    }

    /** The pixel of a data point, drawn against the given Y axis. */
    public MPPointF getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        // This returns an MPPointF here, while the library's method returns an MPPointD.
        return new MPPointF(pixelX(x), pixelY(getAxis(axis), y));
    }

    /** Draws the data sets into the data area. */
    protected abstract void drawDataSets(Canvas canvas);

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
            // Borders are gray and 1 pixel wide here, while the library's default border is black
            // and 1 dp wide.
            stroke(Color.GRAY, 1f, null);
            canvas.drawRect(content, paint);
        }
        drawLegendAndDescription(canvas);
        if (highlightedEntry != null && marker != null) {
            marker.refreshContent(highlightedEntry, highlight);
            marker.draw(canvas, pixelX(highlightedEntry.getX()), pixelY(getAxis(dataSetAt(highlight.getDataSetIndex()).getAxisDependency()), highlightedEntry.getY()));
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

    private IDataSet dataSetAt(int index) {
        return data.getDataSets().get(index);
    }

    /**
     * Every drawn entry within 500 dp competes here by straight-line distance, and tapping the
     * selected point keeps it selected. The library first narrows the choice to the entries at the
     * x value closest to the tap and clears the selection when the same point is tapped again.
     */
    private void select(float x, float y) {
        computeContent();
        highlight = null;
        highlightedEntry = null;
        float best = dp(500);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IDataSet set = dataSetAt(s);
            YAxis axis = getAxis(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = pixelX(e.getX()), py = pixelY(axis, e.getY());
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
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            float h = textHeight(xAxis) + dp(xAxis.getYOffset());
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += h;
            else top += h;
        }
        if (legend.isEnabled()) bottom += textHeight(legend) + dp(5);
        content.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private void drawGridLines(Canvas canvas) {
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            stroke(xAxis.getGridColor(), 1f, xAxis);
            for (float v : xAxis.getLabelValues()) {
                float px = pixelX(v);
                if (!inContent(px, content.top)) continue;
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
        if (xAxis.isEnabled() && xAxis.isDrawLimitLinesBehindDataEnabled() == behindData) {
            // X limit lines draw no label here, while the library draws one beside the line.
            for (LimitLine line : xAxis.getLimitLines()) {
                float px = pixelX(line.getLimit());
                if (!inContent(px, content.top)) continue;
                stroke(line.getLineColor(), line.getLineWidth(), null);
                paint.setPathEffect(line.getDashPathEffect());
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
        }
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
            float[] values = xAxis.isDrawLabelsEnabled() ? xAxis.getLabelValues() : new float[0];
            for (int i = 0; i < values.length; i++) {
                if (!inContent(pixelX(values[i]), content.top)) continue;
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
            if (!axis.isDrawLabelsEnabled()) continue;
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
            for (IDataSet set : data.getDataSets()) {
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

    protected float pixelX(float x) {
        float min = xAxis.getAxisMinimum(), max = xAxis.getAxisMaximum();
        if (max - min > visibleXRangeMaximum) {
            min = Math.max(min, Math.min(viewLeftX, max - visibleXRangeMaximum));
            max = min + visibleXRangeMaximum;
        }
        return content.left + (x - min) / (max - min) * content.width();
    }

    protected float pixelY(YAxis axis, float y) {
        return content.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
    }

    protected boolean inContent(float px, float py) {
        return viewPortHandler.isInBounds(px, py);
    }

    protected String label(AxisBase axis, float value) {
        String s = axis.getValueFormatter().getAxisLabel(value, axis);
        return s == null ? "" : s;
    }

    private float labelWidth(YAxis axis) {
        float width = 0;
        if (axis.isDrawLabelsEnabled()) {
            text(axis, axis.getTextColor(), Paint.Align.LEFT);
            for (float v : axis.getLabelValues()) width = Math.max(width, textPaint.measureText(label(axis, v)));
        }
        return Math.min(Math.max(width, dp(axis.getMinWidth())), dp(axis.getMaxWidth()));
    }

    private float textHeight(ComponentBase component) {
        textPaint.setTextSize(dp(component.getTextSize()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    protected void text(ComponentBase component, int color, Paint.Align align) {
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

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
