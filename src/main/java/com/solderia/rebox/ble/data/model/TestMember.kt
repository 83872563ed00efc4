/*
 * Room entity for one member row in table testmembers; dbId is the local primary key and is
 * separate from the id field.
 */
package com.solderia.rebox.ble.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A dbId of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "testmembers")
data class TestMember(
    @PrimaryKey(autoGenerate = true)
    var dbId: Long = 0,

    var birth: String = "",
    var createTime: String = "",
    var createUserId: String = "",
    var id: Long = 0,
    var name: String = "",
    var photo: String = "",
    var sex: Int = -1,
    var updateTime: String = "",
    var updateUserId: String = "",
    var userId: String = "",
    var userType: Int = -1,
    var vaild: Int = -1,
    var mac: String = ""
)
