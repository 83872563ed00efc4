/*
 * Room entity that stores a device MAC string with event and user ids, an event state and a
 * creation time.
 */
package com.solderia.rebox.ble.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "EventId")
data class EventId (
    @PrimaryKey(autoGenerate = true) val dbId: Long = 0,
    val deviceMac:String? = null,
    val eventId:Long? = null,
    val testUserId:Long? = null,
    val userId:Long? = null,
    val eventState:Int? = null,
    val createTime:Long = 0
)
