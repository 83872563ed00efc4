/*
 * Thin pass-through over AlarmBeanDao in which every method forwards to a single DAO call with no
 * caching or transformation, so rules such as which alarms count as enabled live in the DAO
 * queries.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.AlarmBeanDao
import com.solderia.rebox.ble.data.model.AlarmBean
import kotlinx.coroutines.flow.Flow

class AlarmRepository(private val alarmDao: AlarmBeanDao) {
    /**
     * Obtained once when the repository is built, so every collector shares this same DAO flow
     * rather than requesting a new one.
     */
    val allAlarms: Flow<List<AlarmBean>> = alarmDao.getAllFlow()

    suspend fun getAllAlarms(): List<AlarmBean> {
        return alarmDao.getAll()
    }

    suspend fun insert(alarm: AlarmBean) {
        alarmDao.insert(alarm)
    }

    suspend fun insertAll(alarms: List<AlarmBean>) {
        alarmDao.insertAll(alarms)
    }

    suspend fun update(alarm: AlarmBean) {
        alarmDao.update(alarm)
    }

    suspend fun delete(alarm: AlarmBean) {
        alarmDao.delete(alarm)
    }

    suspend fun getEnabledAlarms(): List<AlarmBean> {
        return alarmDao.getEnabledAlarms()
    }

    suspend fun getAlarmByPosition(position: Int): AlarmBean? {
        return alarmDao.getByPosition(position)
    }

    suspend fun getAllAlarmsOnce(): List<AlarmBean> {
        return alarmDao.getAllAlarmsOnce()
    }
}
