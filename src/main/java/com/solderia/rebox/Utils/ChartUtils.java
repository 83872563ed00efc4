package com.solderia.rebox.Utils;

import android.content.Context;

import com.solderia.rebox.chart.ChartConfig;

import java.util.ArrayList;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Sets up a temperature chart: V1's renderer, horizontal zoom, and empty data the screens fill in.
 */
public class ChartUtils {

    public static void initChart(Context context, LineChartView chartView) {
        chartView.setChartRenderer(new ChartConfig(context, chartView));
        // Zoom only along the time axis.
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setValueSelectionEnabled(false);
        ArrayList<Line> lines = new ArrayList<>();
        // One empty line the screens add points to, so the chart has data from the start.
        lines.add(new Line(new ArrayList<>()));
        chartView.setLineChartData(new LineChartData(lines));
    }
}
