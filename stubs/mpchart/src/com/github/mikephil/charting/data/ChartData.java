// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ChartData (library not served by any
// registry here): the data sets a chart draws and their value range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a chart's data sets and recomputes one x and y range over all their entries after each
 * change.
 */
public abstract class ChartData<T extends IDataSet> {
    private final List<T> dataSets;
    private float xMin, xMax, yMin, yMax;

    protected ChartData(List<T> dataSets) {
        // This stub copies the given list, unlike MPAndroidChart, which keeps the caller's list
        // itself.
        this.dataSets = new ArrayList<>(dataSets);
        notifyDataChanged();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void addDataSet(T set) {
        if (set == null) return;
        dataSets.add(set);
        notifyDataChanged();
    }

    /** The index of the given data set, -1 when it is not in this data. */
    public int getIndexOfDataSet(T set) {
        return dataSets.indexOf(set);
    }

    /** Adds the entry to the data set at dataSetIndex; an index with no set is ignored. */
    public void addEntry(Entry e, int dataSetIndex) {
        if (dataSetIndex < 0 || dataSetIndex >= dataSets.size()) return;
        dataSets.get(dataSetIndex).addEntry(e);
        notifyDataChanged();
    }

    /** Removes every data set. */
    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    /** Recomputes the x and y range over all entries (0..0 when there are none). */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) xMin = xMax = yMin = yMax = 0f;
    }

    /** The number of entries of all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) count += set.getEntryCount();
        return count;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
