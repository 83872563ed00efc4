/*
 * Immutable temperature record whose fields are never null: numbers default to zero, strings to
 * empty, and the reading is held as a Float.
 */
package com.solderia.rebox.ble.data.model

data class TemperatureValueBean(
    val dbId: Long = 0L,
    val userId: String = "",
    val testUserId: Long = 0L,
    val temperatureVal: Float = 0f, //体温
    val recordTime: Long = 0L,
    val createTime: Long = 0L,
    val recordDate: String = "",
    val eventID: Long = 0,  //事件id
    val mac: String = "",
    val dataSource: String = "" //数据来源

)
