/*
 * Room row in device_test_users linking one device MAC address to a test user's id and name and to
 * a user id. Kotlin property names are mapped to snake_case column names.
 */
package com.solderia.rebox.ble.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique device_mac index allows at most one row per device, so a second insert for the same
 * MAC conflicts. The user_id index is not unique.
 */
@Entity(
    tableName = "device_test_users",
    indices = [
        Index(value = ["device_mac"], unique = true),
        Index(value = ["user_id"])
    ]
)
data class DeviceTestUser(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val dbId: Long = 0,
    @ColumnInfo(name = "device_mac")
    val deviceMac: String = "",
    @ColumnInfo(name = "test_user_id")
    val testUserId: Long? = null,
    @ColumnInfo(name = "test_user_name")
    val testUserName: String? = null,
    @ColumnInfo(name = "user_id")
    val userId: Long? = null
)
