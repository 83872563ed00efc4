/*
 * Room row in push_alarm_bean holding one alarm's threshold, switch, ringing and vibration flags,
 * ringtone path and position index. An id of 0 lets Room assign the key.
 */
package com.solderia.rebox.ble.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push_alarm_bean")
data class AlarmBean(
    @PrimaryKey(autoGenerate = true)
    val id:Long = 0,//主键id
    val value: Float = 0f,  // 报警阈值
    val switch: Boolean = false,     // 报警开关状态
    val isRinging: Boolean = false,   // 是否正在响铃
    val ringTone: String? = null, // 铃声路径
    val isVibrate: Boolean = false, // 是否震动
    val isSet : Boolean = false,
    val position: Int = 0,          // 位置索引

)
