// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IScatterDataSet (library not
// served by any registry here): what ScatterData and ScatterChart read from a scatter data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.charts.ScatterChart;

public interface IScatterDataSet extends IDataSet {
    ScatterChart.ScatterShape getScatterShape();

    float getScatterShapeSize();

    float getScatterShapeHoleRadius();
}
