/*
 * Room entity for a menu entry with a name, resource and state ids, an edit flag, a type, spare
 * text fields and an owning user id string.
 */
package com.solderia.rebox.ble.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column has a default, so a row can be built with no arguments. The nullable isVaild column
 * is stored as null until it is set.
 */
@Keep
@Entity(tableName = "EventMenuBean")
data class EventMenuBean (
    @PrimaryKey(autoGenerate = true) val dbId:Long = 0,
    val id: String? = null ,
    val name: String? = null ,
    val resId: Int = 0 ,
    val stateId: Int = 0 ,
    val isEdit: Boolean = false ,
    val type: Int = 0,
    val ex1: String? = null,
    val ex2: String? = null,
    val userId: String? = null,
    val isVaild:Boolean? = null
)
