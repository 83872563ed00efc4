/*
 * Wraps EventIdDao in suspend calls that store, delete and look up EventId rows by device MAC,
 * user ids, event id and state. Most calls go straight to the DAO on the caller's context, but the
 * identifier and event-id lookups switch to Dispatchers.IO first. observeAll gives a Flow that
 * skips a list equal to the one emitted before it. updateEventStateByEventID changes state by
 * deleting the state-0 rows and then inserting changed copies, so the delete has to come before
 * the insert.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.EventIdDao
import com.solderia.rebox.ble.data.model.EventId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

class EventIdRepository(private val eventIdDao: EventIdDao) {
    suspend fun insert(eventId: EventId) = eventIdDao.insert(eventId)


    suspend fun insertAll(eventIds: List<EventId>) = eventIdDao.insertAll(eventIds)

    suspend fun update(eventId: EventId) = eventIdDao.update(eventId)

    suspend fun delete(eventId: EventId) = eventIdDao.delete(eventId)

    suspend fun deleteByEventId(eventId: Long) = eventIdDao.deleteByEventId(eventId)

    suspend fun deleteByDeviceMac(deviceMac: String) = eventIdDao.deleteByDeviceMac(deviceMac)

    suspend fun deleteAllData() = eventIdDao.deleteAllData()

    suspend fun getByUserId(userId: Long): List<EventId> = eventIdDao.queryByUserId(userId)

    suspend fun getByMac(mac: String, userId: Long): List<EventId> =
        eventIdDao.queryByDeviceMac(mac, userId)

    suspend fun getLastByMacAndId(mac: String, userId: Long): EventId? =
        eventIdDao.queryLastByDeviceMacAndId(mac, userId)

    suspend fun getLatestByMac(mac: String): EventId? = eventIdDao.queryLatestByDeviceMac(mac)


    // 通用查询
    fun observeAll(): Flow<List<EventId>> = eventIdDao.queryAllFlow().distinctUntilChanged()

    suspend fun getEventByIdentifiers(deviceMac: String, userId: Long, testUserId: Long): EventId? =
        withContext(Dispatchers.IO) {
            eventIdDao.getEventByIdentifiers(deviceMac, userId, testUserId)
        }

    suspend fun getEventByIdentifiersState(deviceMac: String, userId: Long, testUserId: Long, state: Int): EventId? =
        withContext(Dispatchers.IO) {
            eventIdDao.getEventByIdentifiersState(deviceMac, userId, testUserId, state)
        }


    /**
     * Passes state 0 explicitly, so only a row with that state can be returned.
     */
    suspend fun getEventIDByEventIDState(eventID: Long): EventId? = withContext(Dispatchers.IO){
        eventIdDao.getByEventIdAndState(eventID, 0)
    }

    suspend fun getEventIDByEventID(eventID: Long): EventId? = withContext(Dispatchers.IO){
        // Only the event id is passed here, so the DAO's default or its one-argument form decides
        // the state filter, unlike the state-0 lookup above.
        eventIdDao.getByEventIdAndState(eventID)
    }


    // Replaces the entries in state 0 for this event id with copies carrying the new state
    suspend fun updateEventStateByEventID(eventId: Long, eventState: Int) = withContext(Dispatchers.IO){
        val eventIds = eventIdDao.queryByEventIdAndState(eventId, 0)

        // If no row is in state 0, both the delete and the insert are skipped, so calling this
        // again after the rows have moved to another state does nothing.
        if(eventIds.isEmpty()){
            return@withContext
        }

        // This runs before the insert; copy changes only eventState, so each new row keeps every
        // other field value of the row it replaces.
        eventIdDao.deleteAll(eventIds)

        val newEventList = eventIds.map {
            it.copy(eventState = eventState)
        }

        eventIdDao.insertAll(newEventList)
    }
}
