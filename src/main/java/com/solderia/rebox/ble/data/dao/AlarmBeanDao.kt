package com.solderia.rebox.ble.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solderia.rebox.ble.data.model.AlarmBean
import kotlinx.coroutines.flow.Flow

/**
 * 闹钟数据访问对象
 * 
 * 提供对AlarmBean实体的数据库操作。
 */
@Dao
interface AlarmBeanDao {
    
    /**
     * 将所有闹钟作为Flow获取
     * @return 所有闹钟的Flow
     */
    @Query("SELECT * FROM alarm ORDER BY alarmPosition ASC")
    fun getAllFlow(): Flow<List<AlarmBean>>
    
    /**
     * 获取所有闹钟（一次性获取）
     * @return 闹钟列表
     */
    @Query("SELECT * FROM alarm ORDER BY alarmPosition ASC")
    suspend fun getAll(): List<AlarmBean>
    
    /**
     * 根据ID获取闹钟
     * @param id 数据库ID
     * @return 闹钟信息
     */
    @Query("SELECT * FROM alarm WHERE dbId = :id")
    suspend fun getById(id: Long): AlarmBean?
    
    /**
     * 根据温度值获取闹钟
     * @param tempValue 温度值
     * @return 闹钟列表
     */
    @Query("SELECT * FROM alarm WHERE tempValue = :tempValue ORDER BY alarmPosition ASC")
    suspend fun getByTempValue(tempValue: Float): List<AlarmBean>
    
    /**
     * 获取已启用的闹钟
     * @return 已启用的闹钟列表
     */
    @Query("SELECT * FROM alarm WHERE isSet = 1 ORDER BY alarmPosition ASC")
    suspend fun getEnabledAlarms(): List<AlarmBean>
    
    /**
     * 插入闹钟
     * @param alarm 闹钟信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(alarm: AlarmBean)
    
    /**
     * 插入多个闹钟
     * @param alarms 闹钟列表
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(alarms: List<AlarmBean>)
    
    /**
     * 更新闹钟
     * @param alarm 闹钟信息
     */
    @Update
    suspend fun update(alarm: AlarmBean)
    
    /**
     * 删除闹钟
     * @param alarm 闹钟信息
     */
    @Delete
    suspend fun delete(alarm: AlarmBean)
    
    /**
     * 根据ID删除闹钟
     * @param id 数据库ID
     */
    @Query("DELETE FROM alarm WHERE dbId = :id")
    suspend fun deleteById(id: Long)
    
    /**
     * 删除所有闹钟
     */
    @Query("DELETE FROM alarm")
    suspend fun deleteAll()
    
    /**
     * 获取闹钟数量
     * @return 闹钟数量
     */
    @Query("SELECT COUNT(*) FROM alarm")
    suspend fun getCount(): Int
    
    /**
     * 更新闹钟启用状态
     * @param id 数据库ID
     * @param isSet 启用状态
     */
    @Query("UPDATE alarm SET isSet = :isSet WHERE dbId = :id")
    suspend fun updateAlarmStatus(id: Long, isSet: Boolean)
    
    /**
     * 根据时间位置获取闹钟
     * @param position 时间位置
     * @return 闹钟信息
     */
    @Query("SELECT * FROM alarm WHERE alarmPosition = :position")
    suspend fun getByPosition(position: Int): AlarmBean?
    
    /**
     * 检查指定时间位置的闹钟是否存在
     * @param position 时间位置
     * @return 该位置的闹钟数量
     */
    @Query("SELECT COUNT(*) FROM alarm WHERE alarmPosition = :position")
    suspend fun existsByPosition(position: Int): Int

    /**
     * 获取所有闹钟（一次性获取）
     */
    @Query("SELECT * FROM alarm ORDER BY alarmPosition ASC")
    suspend fun getAllAlarmsOnce(): List<AlarmBean>

}
