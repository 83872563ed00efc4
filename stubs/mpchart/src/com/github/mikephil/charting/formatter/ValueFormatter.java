// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (library not served by
// any registry here), written from the app's callers: turns an axis value, or a line's point, into the label drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import java.text.DecimalFormat;

public abstract class ValueFormatter {
    /** Without an override: the value with at most one decimal, e.g. 7 gives "7" and 2.25 gives "2.3". */
    public String getAxisLabel(float value, AxisBase axis) {
        // MPAndroidChart's default gives String.valueOf(value), e.g. "7.0".
        return new DecimalFormat("0.#").format(value);
    }

    /** The text drawn above a point of a line; without an override its value, as getAxisLabel writes it. */
    public String getPointLabel(Entry entry) {
        return getAxisLabel(entry.getY(), null);
    }
}
