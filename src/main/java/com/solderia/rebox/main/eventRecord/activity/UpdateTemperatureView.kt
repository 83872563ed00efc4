/*
 * Shows "--" when the added temperature parses to zero, otherwise the raw temperature text
 * followed by its unit.
 */
package com.solderia.rebox.main.eventRecord.activity

internal suspend fun EditEventActivity.updateTemperatureView() {
    // 更新界面
    if (addEventInfo?.temperature?.toDoubleOrNull() == 0.0) {
        binding.tvTemperature.setText("--")
    } else {
        binding.tvTemperature.text = "${addEventInfo?.temperature}${addEventInfo?.temperatureUnit}"
    }
}
