/*
 * Stores the dialog result on the activity first, then runs initTestUsers on the activity.
 */
package com.solderia.rebox.main.eventRecord.activity

import com.solderia.rebox.main.eventRecord.bean.AddEventDialogEntity

internal suspend fun EditEventActivity.applyAddEventInfo(addEventInfo: AddEventDialogEntity) {
    this.addEventInfo = addEventInfo
    initTestUsers()
}
