// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.ChartAnimator (library not served by
// any registry here): the share of a chart's data drawn in x and y; the app runs no chart animations, so
// all of it is drawn.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
