/*
 * Restores the symptom and handling menu views from the stored record when those values are
 * present, then fills the remark field, using an empty string when the record or its remarks are
 * null.
 */
package com.solderia.rebox.main.eventRecord.activity

internal suspend fun EditEventActivity.restoreEventMenus() {
    val symptomMenuBean = eventRecordDataBean?.memberSymptom
    if (symptomMenuBean != null) {
        initSymptomMenuView(symptomMenuBean)
    }
    val dealMenuBean = eventRecordDataBean?.memberCollingDeal
    if (dealMenuBean != null) {
        initDealMenuView(dealMenuBean)
    }
    val eventRecordDataBean = eventRecordDataBean
    // 设置备注
    val remarks = eventRecordDataBean?.remarks ?: ""
    binding.etRemark.setText(remarks)
}
