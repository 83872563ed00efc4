/*
 * Room entity for one temperature reading tied to a user, an event and a test member, with its
 * time, state, remarks, a multi-device flag and member status, symptom and appetite text.
 */
package com.solderia.rebox.ble.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * dbId defaults to 0 so Room generates it on insert. The nullable string id is a separate column
 * and is not the table's key.
 */
@Keep
@Entity(tableName = "EventRecordBean")
data class EventRecordBean (
    @PrimaryKey(autoGenerate = true) val dbId:Long = 0,
    val id: String? = null,
    val userId:String? = null,
    val eventId:Long? = null,
    val testMemberId:Long = 0,
    val temp: Float = 0.0F,
    val recordTime:Long = 0,
    val state:Int = 0,
    val remarks:String? = null,
    val isMultiDevice:Boolean = false,
    val memberStatus:Int = 0,
    val memberSymptom:String? = null,
    val memberAppetite:String? = null,
    val memberCollingDeal:String? = null,
    val ex1:String? = null,
    val ex2:String? = null,
    val ex3:String? = null
)
