/*
 * Request body for adding a test member with its user data.
 */
package com.solderia.rebox.bean.testuser

/**
 * timestamp defaults to the current epoch milliseconds when the request is constructed.
 */
data class TestMemberAddReq(val data: UserDataInfo?=null, var userId:String?=null,var systemType:String?=null,var language:String?=null, var userType:Int?=null, var seq: String? = null,val timestamp: Long= System.currentTimeMillis())
