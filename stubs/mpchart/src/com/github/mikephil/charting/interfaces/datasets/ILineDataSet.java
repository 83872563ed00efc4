// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.ILineDataSet (library not
// served by any registry here): what LineData and LineChart read from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet {
    float getLineWidth();

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor();

    /** The colour of the circle on the point at index. */
    int getCircleColor(int index);

    /** Whether a circle gets a white hole in its middle. */
    boolean isDrawCircleHoleEnabled();

    /** The colour of the value text of the point at index. */
    int getValueTextColor(int index);

    /** Turns a point into its value text; null draws the value through the axis' formatter. */
    ValueFormatter getValueFormatter();

    float getValueTextSize();

    /** Removes the entry at index; false when there is none. */
    boolean removeEntry(int index);
}
