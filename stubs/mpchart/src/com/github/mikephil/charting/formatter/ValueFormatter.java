// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (library not served by
// any registry here), written from the app's callers: turns an axis value into the label drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import java.text.DecimalFormat;

public abstract class ValueFormatter {
    /** Without an override: the value with at most one decimal, e.g. 7 gives "7" and 2.25 gives "2.3". */
    public String getAxisLabel(float value, AxisBase axis) {
        return new DecimalFormat("0.#").format(value);
    }
}
