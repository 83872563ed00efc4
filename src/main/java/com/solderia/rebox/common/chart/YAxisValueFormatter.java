/*
 * Turns an axis value into a label by truncating it to an index into the given array, so 2.7 shows
 * mLabels[2]; any failure, such as an out-of-range index, falls back to the first label.
 */
package com.solderia.rebox.common.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class YAxisValueFormatter extends ValueFormatter {
    private final String[] mLabels;

    public YAxisValueFormatter(String[] labels) {
        mLabels = labels;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        String label = "";
        try {
            label = mLabels[(int) value];
        } catch (Exception e) {
            label = mLabels[0];
        }

        return label;
    }
}
