// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IScatterDataSet (library not
// served by any registry here): what ScatterData and ScatterChart read from a scatter data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet {
    String getLabel();

    int getColor();

    ScatterChart.ScatterShape getScatterShape();

    float getScatterShapeSize();

    float getScatterShapeHoleRadius();

    boolean isDrawValuesEnabled();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    void addEntry(Entry e);
}
