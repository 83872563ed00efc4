// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (library not served by any
// registry here), written from the app's callers: an axis range (set, or taken from the data), its labels
// with their formatter, grid lines, axis line and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {};

    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private DashPathEffect gridDash;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean customMin, customMax;
    private float axisMinimum, axisMaximum = 1f;
    private float spaceMin, spaceMax;
    private boolean drawLabels = true;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean drawLimitLinesBehindData;

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        this.drawLimitLinesBehindData = behind;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    /** Whether the axis's labels are drawn (its grid lines are drawn either way). */
    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter == null ? DEFAULT_FORMATTER : valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDash;
    }

    /** force: exactly count labels spread evenly from minimum to maximum; else at most about count, at round steps. */
    public void setLabelCount(int count, boolean force) {
        // No upper cap here; MPAndroidChart clamps the count to 2..25.
        this.labelCount = Math.max(force ? 2 : 1, count);
        this.forceLabels = force;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    /** Extra room below the smallest data value when the minimum is taken from the data. */
    public float getSpaceMin() {
        return spaceMin;
    }

    public void setSpaceMin(float space) {
        this.spaceMin = space;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    public void setSpaceMax(float space) {
        this.spaceMax = space;
    }

    /** Takes the bounds that were not set from the data range; an empty range is widened so it has a size. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMin) axisMinimum = dataMin - spaceMin;
        if (!customMax) axisMaximum = dataMax + spaceMax;
        if (axisMaximum > axisMinimum) return;
        // MPAndroidChart widens both bounds by 1 on an empty range, even bounds that were set, and
        // leaves a reversed range as it is.
        if (!customMin && !customMax) {
            axisMinimum -= 1f;
            axisMaximum += 1f;
        } else if (customMax && !customMin) {
            axisMinimum = axisMaximum - 1f;
        } else {
            axisMaximum = axisMinimum + 1f;
        }
    }

    /** The axis values that get a label (and a grid line). */
    public float[] getLabelValues() {
        float min = axisMinimum, max = axisMaximum;
        if (forceLabels) {
            float[] values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) values[i] = min + (max - min) * i / (labelCount - 1);
            return values;
        }
        double raw = (max - min) / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        long digit = Math.round(raw / magnitude);
        double step = (digit > 5 ? 10 : digit) * magnitude;
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) values[i] = (float) (first + i * step);
        return values;
    }
}
