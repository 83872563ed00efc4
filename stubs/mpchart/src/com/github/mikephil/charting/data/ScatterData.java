// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ScatterData (library not served by any
// registry here), written from the app's callers: the data sets a ScatterChart draws and their value range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.Arrays;
import java.util.List;

public class ScatterData extends ChartData<IScatterDataSet> {

    public ScatterData(IScatterDataSet... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public ScatterData(List<IScatterDataSet> dataSets) {
        super(dataSets);
    }
}
