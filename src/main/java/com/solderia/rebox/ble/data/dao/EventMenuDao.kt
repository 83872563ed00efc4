/*
 * Room data access for event_menu entries, filtered by userId, type, key or edit flag, with most
 * lists sorted by the order column ascending; queryAllFlow re-emits after each change.
 */
package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solderia.rebox.ble.data.model.EventMenuBean
import kotlinx.coroutines.flow.Flow

@Dao
interface EventMenuDao {

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(menu: EventMenuBean)

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertAll(menus: List<EventMenuBean>)

    @Update
    suspend fun update(menu: EventMenuBean)

    @Delete
    suspend fun delete(menu: EventMenuBean)

    @Delete
    suspend fun deleteList(menus: List<EventMenuBean>)

    @Query("DELETE FROM event_menu WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * order is backquoted because ORDER is an SQL keyword; without the quotes the statement does
     * not parse.
     */
    @Query("SELECT * FROM event_menu ORDER BY `order` ASC")
    fun queryAllFlow(): Flow<List<EventMenuBean>>


    @Query("SELECT * FROM event_menu ORDER BY `order` ASC")
    suspend fun queryAll(): List<EventMenuBean>

    @Query("SELECT * FROM event_menu WHERE userId = :userId ORDER BY `order` ASC")
    suspend fun queryByUserId(userId: String): List<EventMenuBean>

    @Query("SELECT * FROM event_menu WHERE userId = :userId AND type = :type ORDER BY `order` ASC")
    suspend fun queryByUserIdAndType(userId: String, type: Int): List<EventMenuBean>


    /**
     * LIMIT 1 means the returned list holds at most one entry and is empty when nothing matches.
     */
    @Query("SELECT * FROM event_menu WHERE type = :type AND userId = :userId LIMIT 1")
    suspend fun queryByCompositeConditions(type: Int, userId: String): List<EventMenuBean>


    /**
     * Room expands the list into the IN clause; an empty list matches no rows.
     */
    @Query("SELECT * FROM event_menu WHERE key IN (:keys)")
    suspend fun queryByKeys(keys: List<String>): List<EventMenuBean>

    /**
     * Room binds the Boolean as 1 or 0 for SQLite.
     */
    @Query("SELECT * FROM event_menu WHERE isEdit = :isEdit")
    suspend fun queryByEditState(isEdit:Boolean): List<EventMenuBean>
}
