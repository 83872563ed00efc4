/*
 * Holds one chart point's timestamp and temperature for TemperatureMarkerView to display.
 */
package com.solderia.rebox.view

class TemperatureMarkerViewData(var dataTime: Long, var value: Float)
