/*
 * Deletes an event record from the app database, passing its id to the DAO as a string.
 */
package com.solderia.rebox.main.eventRecord.activity

import com.solderia.rebox.base.App
import com.solderia.rebox.bean.eventrecord.EventRecordDataBean

internal suspend fun deleteEventRecord(eventRecordDataBean: EventRecordDataBean) {
    val eventDao = App.dbDao.eventRecordDao()
    eventDao.deleteById(eventRecordDataBean.id.toString())
}
