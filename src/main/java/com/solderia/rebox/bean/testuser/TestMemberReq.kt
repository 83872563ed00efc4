/*
 * Request values; every optional field starts as null.
 */
package com.solderia.rebox.bean.testuser

/**
 * The timestamp defaults to construction-time milliseconds.
 */
data class TestMemberReq(
    val data: Data = Data(0),
    var userId: String? = null,
    var systemType: String? = null,
    var language: String? = null,
    var userType: Int? = null,
    var seq: String? = null,
    val timestamp: Long = System.currentTimeMillis()
)
