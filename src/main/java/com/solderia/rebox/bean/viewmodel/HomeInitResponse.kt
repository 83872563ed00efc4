/*
 * Groups several independent results into one mutable holder: two app-upgrade entries, three
 * firmware-upgrade entries and four lists.
 */
package com.solderia.rebox.bean.viewmodel

import com.solderia.rebox.bean.device.AppDeviceEntity
import com.solderia.rebox.bean.eventrecord.CustomDataBeanResp
import com.solderia.rebox.main.mine.bean.TestUserBean

/**
 * Every field defaults to null, so a section that is never set stays null rather than empty.
 */
data class HomeInitResponse(
    var appAndroidSXCW: AppUpgradeInfo? = null,
    var appIosSXCW: AppUpgradeInfo? = null,
    var otaP20HD: FirmwareUpgradeInfo? = null,
    var otaP20XTC: FirmwareUpgradeInfo? = null,
    var otaP22: FirmwareUpgradeInfo? = null,
    var coolingMeasures: List<CustomDataBeanResp>? = null,
    var memberSymptom: List<CustomDataBeanResp>? = null,
    var deviceTemps: List<AppDeviceEntity>? = null,
    var tempTestMemberPos: List<TestUserBean>? = null
)
