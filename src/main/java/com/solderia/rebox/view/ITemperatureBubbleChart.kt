/*
 * Contract that the home chart manager implements for setup, plotting and clearing.
 */
package com.solderia.rebox.view

interface ITemperatureBubbleChart {
    fun initChart()
    fun initDataSet(name: String, color: Int)
    fun addEntry(xValue: Float, yValue: Float, filterFlag: Boolean)
    fun clearALL()
}
