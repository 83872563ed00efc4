package com.solderia.rebox.common.utils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The home temperature chart's renderer: its readings as dots, as V3's home chart draws them.
 */
public class CustomScatterChartRenderer extends ScatterChartRenderer {

    public CustomScatterChartRenderer(ScatterChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        // Adds nothing to ScatterChartRenderer. All drawing is the library's own.
        super(chart, animator, viewPortHandler);
    }
}
