/*
 * Saves an event record to the local database with its state set to the given value, keeping the
 * old state when that value is null, and then logs the record.
 */
package com.solderia.rebox.main.home.viewmodel

import com.solderia.rebox.ble.data.model.EventId
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.log.AppLog

suspend fun HomeViewModel.updateEventDb(event: EventId, eventState: Int?) {
    // 1. 先根据参数更新本地实体
    val updateEventIdBean = event.copy(
        eventState = eventState ?: event.eventState   //保险：state为null时也不崩
    )
    // 2. 防网络回调此时 eventId 为空，没法 upsert
    val eventId = updateEventIdBean.eventId
    // When eventId is null, the database is skipped, but the log below still runs.
    if (eventId != null) {
        // Deleting before inserting acts as a replace keyed by eventId, so no duplicate rows are
        // left for one event.
        DataBaseImpl.appDB.eventIdRepo.deleteByEventId(eventId)
        DataBaseImpl.appDB.eventIdRepo.insert(
            updateEventIdBean
        )
    }
    AppLog.i(
        TAG,
        ("BindingDeviceEventManager updateDbByEventIdHome eventIdBean=" + updateEventIdBean.toJson() + " ")
    )
}
