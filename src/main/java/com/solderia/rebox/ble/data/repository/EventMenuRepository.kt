/*
 * Forwards EventMenuBean storage and queries to EventMenuDao through suspend calls. Menus can be
 * filtered by edit state, by type with a user id, or by a list of keys. observeAll emits the full
 * table but skips a list equal to the last one emitted.
 */
package com.solderia.rebox.ble.data.repository

import com.solderia.rebox.ble.data.dao.EventMenuDao
import com.solderia.rebox.ble.data.model.EventMenuBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class EventMenuRepository(private val eventMenuDao: EventMenuDao) {

    // 基础 CRUD
    suspend fun insert(menu: EventMenuBean) = eventMenuDao.insert(menu)

    suspend fun insertAll(menus: List<EventMenuBean>) = eventMenuDao.insertAll(menus)

    suspend fun update(menu: EventMenuBean) = eventMenuDao.update(menu)

    suspend fun deleteList(menus: List<EventMenuBean>) = eventMenuDao.deleteList(menus)

    suspend fun deleteById(id: String) = eventMenuDao.deleteById(id)

    // 基础查询
    suspend fun getByEditState(isEdit: Boolean): List<EventMenuBean> =
        eventMenuDao.queryByEditState(isEdit)

    // 通用查询
    fun observeAll(): Flow<List<EventMenuBean>> = eventMenuDao.queryAllFlow().distinctUntilChanged()


    suspend fun getFilteredEventMenus(type: Int, userId: String): List<EventMenuBean>{
        return eventMenuDao.queryByCompositeConditions(type, userId)
    }

    suspend fun getEventUserIdAndType(type: Int, userId: String): List<EventMenuBean> {
        // The caller gives type first, but the DAO receives userId first, so this call reorders
        // the two arguments.
        return eventMenuDao.queryByUserIdAndType(userId, type)
    }

    suspend fun queryByKeys(keys: List<String>): List<EventMenuBean>{
        // Uses a named argument, so the list binds to the DAO's keys parameter whatever its
        // position.
        return eventMenuDao.queryByKeys(keys = keys)
    }
}
