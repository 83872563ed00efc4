// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (library not served by any
// registry here): when enabled, the chart draws a colour square and the label of each labelled data set.
package com.github.mikephil.charting.components;

/**
 * No settings beyond ComponentBase, unlike MPAndroidChart's Legend.
 */
public class Legend extends ComponentBase {
}
