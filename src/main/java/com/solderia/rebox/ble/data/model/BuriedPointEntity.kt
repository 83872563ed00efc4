/*
 * Room row in buried_point holding one logged record: minute-resolution time, type, JSON payload
 * and client type. eventId is a var, so it can be set after creation.
 */
package com.solderia.rebox.ble.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "buried_point")
data class BuriedPointEntity(
    @PrimaryKey(autoGenerate = true)
    val dbId: Long = 0,
    val dataTime: String,         // yyyy-MM-dd HH:mm
    val dataType: String,         // CONNCECT, DISCONNECT 等
    val toData: String,           // JSON格式
    val clientType: String = "ANDROID",
    val testMemberId: Long? = null,
    var eventId: Long? = null,
)
