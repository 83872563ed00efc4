/*
 * Contract for temperature chart helpers: set up the chart and data set, add points, clear
 * everything.
 */
package com.solderia.rebox.common.chart;

public interface ITemperatureBubbleChartManager {
    /**
     * 初始化图
     */
    void initChart();
    /**
     * 初始化数据集
     */
    void initDataSet(String label, int color);//初始化数据集

    void addEntry(float x, float y, boolean t);//添加点

    /**
     * 清空所有数据及图形
     */
    void clearALL();

}
