// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (library not served by any
// registry here), written from the app's callers: a vertical axis (left or right), the bounds of its label width.
package com.github.mikephil.charting.components;


public class YAxis extends AxisBase {
    /** The side of the chart an axis stands on, and the axis a data set is drawn against. */
    public enum AxisDependency { LEFT, RIGHT }

    private boolean drawTopYLabelEntry = true;
    /**
     * Starts at 0 here; MPAndroidChart's default minimum width is 10 dp.
     */
    private float minWidth;
    private float maxWidth = Float.POSITIVE_INFINITY;

    /** Whether the highest label is drawn. */
    public void setDrawTopYLabelEntry(boolean enabled) {
        this.drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    /** The narrowest the axis's label area may be, in dp. */
    public void setMinWidth(float width) {
        this.minWidth = width;
    }

    public float getMinWidth() {
        return minWidth;
    }

    /** The widest the axis's label area may be, in dp. */
    public void setMaxWidth(float width) {
        this.maxWidth = width;
    }

    public float getMaxWidth() {
        return maxWidth;
    }
}
