/*
 * Extends the marker data of a time and temperature value with a flag and a label text, both set
 * at construction and read back through two getters.
 */
package com.solderia.rebox.common.chart;

public class TemperatureReportLineChartMarkerViewData extends TemperatureMarkerViewData {

    boolean mViewLabel;
    String mLabel;

    public TemperatureReportLineChartMarkerViewData(long dataTime, float value, boolean viewLabel, String label) {
        super(dataTime, value);
        mViewLabel = viewLabel;
        mLabel = label;
    }

    public boolean ismViewLabel() {
        return mViewLabel;
    }

    public String getmLabel() {
        return mLabel;
    }
}
