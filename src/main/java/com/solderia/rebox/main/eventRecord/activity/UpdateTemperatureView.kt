package com.solderia.rebox.main.eventRecord.activity

internal suspend fun EditEventActivity.updateTemperatureView() {
    // 更新界面
    if (addEventInfo?.temperature?.contains("0.0") == true) {
        binding.tvTemperature.setText("--")
    } else {
        binding.tvTemperature.text = "${addEventInfo?.temperature}${addEventInfo?.temperatureUnit}"
    }
}
